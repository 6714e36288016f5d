/*
 * Shows the rings of one category, or the favorites, in a three-column grid and opens a ring when
 * its tile is tapped. The category travels as a Serializable in the fragment arguments, set by
 * newInstance and read back by the category getter. The adapter and view model are created once in
 * onCreate, and the views are wired in onViewCreated. Each onResume asks the view model to reload,
 * and the two observers switch between the progress, empty-list and list states and show errors.
 */
package dev.fenlavia.rings.droid.activities.main.rings_category

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import dev.fenlavia.rings.R
import dev.fenlavia.rings.databinding.FragmentRingsCategoryBinding
import dev.fenlavia.rings.droid.activities._tools.ads.AdsTool
import dev.fenlavia.rings.droid.activities.main.ChildOfMainFragment
import dev.fenlavia.rings.model.entities.RingKey
import dev.fenlavia.rings.model.entities.exception.ModelException
import dev.fenlavia.rings.model.usecases.rings_category.RingsCategoryFragmentUC
import dev.fenlavia.rings.tools.log.ALog
import dev.fenlavia.rings.uitools.AlertHelper

class RingsCategoryFragment : ChildOfMainFragment() {

    companion object {
        private const val CATEGORY_EXTRA_KEY = "CATEGORY_EXTRA_KEY"

        /**
         * Use this rather than the constructor, because the category getter calls requireArguments
         * and casts the stored value, so a fragment made without this bundle fails on its first
         * access.
         */
        fun newInstance(
            category: RingsCategoryFragmentUC.CategoryInfoVM,
        ): RingsCategoryFragment {
            val bundle = Bundle()
            bundle.putSerializable(
                CATEGORY_EXTRA_KEY,
                category,
            )
            return RingsCategoryFragment().also { it.arguments = bundle }
        }
    }

    private lateinit var vm: RingsCategoryFragmentVM
    private lateinit var adapter: RingsAdapter

    private val category: RingsCategoryFragmentUC.CategoryInfoVM
        get() = requireArguments().getSerializable(CATEGORY_EXTRA_KEY) as RingsCategoryFragmentUC.CategoryInfoVM

    /**
     * Set only between onCreateView and onDestroyView; mandatoryBinding throws outside that
     * window, so it must only be reached while the view exists.
     */
    private var binding: FragmentRingsCategoryBinding? = null
    private val mandatoryBinding: FragmentRingsCategoryBinding
        get() = binding!!


    private val adapterCallback = object : RingsAdapter.Callback {

        override fun onItemClick(ringKey: RingKey) {
            ALog.log("RingsCategoryFragment.adapterCallback.onItemClick $ringKey")
            // Navigation happens only inside the callback handed to show, so the ring screen opens
            // after the ad step and not directly on the click.
            AdsTool.interstitialAdsTool.show(requireActivity()) {
                mainFragment.goToRingFragment(ringKey)
            }
        }
    }

    override fun onAttach(context: Context) {
        ALog.log("RingsCategoryFragment.onAttach")
        super.onAttach(context)
    }

    override fun onDetach() {
        ALog.log("RingsCategoryFragment.onDetach")
        super.onDetach()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ALog.log("RingsCategoryFragment.onCreate")
        super.onCreate(savedInstanceState)

        // Created in onCreate, not with the view, so the same adapter and its data are reused when
        // the view is rebuilt.
        adapter = RingsAdapter(adapterCallback)

        // Scoped to this fragment, so the loaded list and any pending error outlive view
        // recreation.
        vm = ViewModelProvider(this)[RingsCategoryFragmentVM::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        ALog.log("RingsCategoryFragment.onCreateView")
        binding = FragmentRingsCategoryBinding.inflate(inflater, container, false)
        return mandatoryBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ALog.log("RingsCategoryFragment.onViewCreated")
        super.onViewCreated(view, savedInstanceState)

        mandatoryBinding.toolbar.setNavigationOnClickListener {
            mainFragment.onBackPressed()
        }
        category.let {
            // The favorites flag wins over categoryTitle, which is then ignored.
            if (it.favorites) {
                mandatoryBinding.toolbar.title = getString(R.string.favorites_title)
            } else {
                mandatoryBinding.toolbar.title = it.categoryTitle
            }
        }

        val layoutManager = GridLayoutManager(requireContext(), 3)
        mandatoryBinding.recyclerView.layoutManager = layoutManager
        mandatoryBinding.recyclerView.adapter = adapter
        // Margins are chosen by the adapter's item type detector, so the decoration must share
        // this adapter instance.
        mandatoryBinding.recyclerView.addItemDecoration(
            MarginsDecoration(
                requireContext(),
                adapter.itemTypeDetector
            )
        )

        // Bound to viewLifecycleOwner so updates stop at onDestroyView, before binding is cleared
        // and mandatoryBinding would throw.
        vm.ringsData.observe(viewLifecycleOwner, ::ringsObserver)
        vm.errorData.observe(viewLifecycleOwner, ::errorObserver)
    }

    override fun onResume() {
        ALog.log("RingsCategoryFragment.onResume")
        super.onResume()

        // Runs on every resume, so the list reloads each time the user returns and the progress
        // frame shows again meanwhile.
        vm.init(category)
    }

    override fun onPause() {
        ALog.log("RingsCategoryFragment.onPause")
        super.onPause()
    }

    override fun onDestroyView() {
        ALog.log("RingsCategoryFragment.onDestroyView")
        super.onDestroyView()

        binding = null
    }

    override fun onDestroy() {
        ALog.log("RingsCategoryFragment.onDestroy")
        super.onDestroy()
    }

    /**
     * Null means loading and shows only the progress frame; an empty list hides it and shows the
     * empty layout instead of an empty grid.
     */
    private fun ringsObserver(ringsData: List<RingsCategoryFragmentUC.RingVM>?) {
        if (ringsData == null) {
            mandatoryBinding.progressFrame.visibility = View.VISIBLE
        } else {
            mandatoryBinding.progressFrame.visibility = View.GONE
            adapter.setData(ringsData)
            mandatoryBinding.emptyListLayout.visibility =
                if (ringsData.isNotEmpty()) View.GONE else View.VISIBLE
        }
    }

    private fun errorObserver(ex: ModelException?) {
        if (ex != null) {
            ALog.log(ex)
            // Dismissing the alert clears the error; otherwise the LiveData would still hold it
            // and show the same alert again when a new view observes it.
            AlertHelper.alert(requireContext(), ex.message) { _, _ ->
                vm.resetError()
            }
        }
    }
}
