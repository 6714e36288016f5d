/*
 * Shows the splash screen until two separate signals are both true: model initialization and ad
 * initialization. onCreate gets the view model and starts ad setup, whose callback marks ads ready
 * in the view model. onViewCreated then subscribes observers to the view model's LiveData. Both
 * completion observers run the same check, which navigates only when both flags are true, so it
 * does not matter which finishes first. Errors appear in an alert, and dismissing it clears the
 * error in the view model.
 */
package dev.fenlavia.rings.droid.activities.splash

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import dev.fenlavia.rings.databinding.FragmentSplashBinding
import dev.fenlavia.rings.droid.activities.MainActivityFragment
import dev.fenlavia.rings.droid.activities._tools.ads.AdsTool
import dev.fenlavia.rings.model.entities.exception.ModelException
import dev.fenlavia.rings.tools.log.ALog
import dev.fenlavia.rings.uitools.AlertHelper

class SplashFragment : MainActivityFragment() {

    private var bindingInternal: FragmentSplashBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding: FragmentSplashBinding get() = bindingInternal!!

    lateinit var vm: SplashFragmentVM

    private val errorObserver: (ModelException?) -> Unit = { error ->
        if (error != null) {
            ALog.log("SplashFragment.errorObserver $error")
            // Dismissing the alert clears the error so a re-created view does not show the same
            // error again, since LiveData hands its current value to each new observer.
            AlertHelper.alert(
                requireContext(),
                error.message
            ) { _, _ -> vm.resetError() }
        }
    }
    private val progressObserver: (Boolean) -> Unit = { inProgress ->
        binding.progressFrame.visibility = if (inProgress) View.VISIBLE else View.GONE
    }

    /**
     * The emitted value is ignored because the check reads both flags itself. LiveData first
     * delivers the current value (false), which the check simply rejects.
     */
    private val initCompletionObserver = { _: Boolean ->
        ALog.log("SplashFragment.initCompletionObserver")
        checkAndGoToMainFragment()
    }

    private val adsInitCompletionObserver = { _: Boolean ->
        ALog.log("SplashFragment.adsInitCompletionObserver")
        checkAndGoToMainFragment()
    }

    override fun onAttach(context: Context) {
        ALog.log("SplashFragment.onAttach")
        super.onAttach(context)
    }

    override fun onDetach() {
        ALog.log("SplashFragment.onDetach")
        super.onDetach()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ALog.log("SplashFragment.onCreate")
        super.onCreate(savedInstanceState)
        // The provider is scoped to this fragment, so the same view model, and its one init run,
        // survives configuration changes.
        vm = ViewModelProvider(this).get(SplashFragmentVM::class.java)
        // Runs on every onCreate; the callback only sets the ads flag, which then reaches
        // adsInitCompletionObserver.
        AdsTool.initAds(requireContext()) { vm.setAdsInitCompleted() }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        ALog.log("SplashFragment.onCreateView")
        bindingInternal = FragmentSplashBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding to viewLifecycleOwner removes the observers when the view is destroyed, so they
        // never touch the binding after it is cleared.
        vm.errorData.observe(viewLifecycleOwner, errorObserver)
        vm.progressData.observe(viewLifecycleOwner, progressObserver)
        vm.initCompletedData.observe(viewLifecycleOwner, initCompletionObserver)
        vm.adsInitCompletedData.observe(viewLifecycleOwner, adsInitCompletionObserver)
    }

    override fun onResume() {
        ALog.log("SplashFragment.onResume")
        super.onResume()
    }

    override fun onPause() {
        ALog.log("SplashFragment.onPause")
        super.onPause()
    }

    override fun onDestroyView() {
        ALog.log("SplashFragment.onDestroyView")
        // Releases the view hierarchy; the fragment itself may outlive its view.
        bindingInternal = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        ALog.log("SplashFragment.onDestroy")
        super.onDestroy()
    }

    /**
     * Проверка того, что инициализация и реклама готовы, и переход в основной фрагмент
     */
    private fun checkAndGoToMainFragment() {
        // Compared with true because LiveData.value is nullable.
        if (vm.initCompletedData.value == true && vm.adsInitCompletedData.value == true) {
            getMainActivity().goToMainFragment()
        }
    }
}
