/*
 * Shows a ring-sizing screen: a circle view sized to the selected ring, a seek bar and plus/minus
 * buttons that drive a shared MeasureViewModel, and a text readout in the stored measure type and
 * unit. User input goes into the view model, and its LiveData comes back through the observers set
 * up in onViewCreated to resize the ring, move the seek bar and toggle the history button. Opening
 * the size list first runs a rewarded ad, then calls measure with the ring history type and shows
 * SizeDialog; opening history runs an interstitial ad first.
 */
package dev.fenlavia.rings.droid.activities.main.measure.ring

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import dev.fenlavia.rings.App
import dev.fenlavia.rings.R
import dev.fenlavia.rings.databinding.FragmentMeasureRingBinding
import dev.fenlavia.rings.droid.activities._tools.ads.AdsTool
import dev.fenlavia.rings.droid.activities.main.measure.ChildOfMeasureFragment
import dev.fenlavia.rings.droid.activities.main.measure.MeasureViewModel
import dev.fenlavia.rings.droid.activities.main.measure.SizeDialog
import dev.fenlavia.rings.model.entities.MeasureType
import dev.fenlavia.rings.model.entities.MeasureUnit
import dev.fenlavia.rings.model.entities.Size
import dev.fenlavia.rings.model.storage.db.History
import dev.fenlavia.rings.tools.log.ALog
import dev.fenlavia.rings.uitools.SeekListener
import dev.fenlavia.rings.uitools.addAdsMarker
import dev.fenlavia.rings.uitools.devToast
import dev.fenlavia.rings.uitools.dp
import dev.fenlavia.rings.uitools.mm
import kotlin.math.roundToInt

class MeasureRingFragment : ChildOfMeasureFragment() {

    /**
     * Inflated once on first access and kept for the fragment's lifetime, so every onCreateView
     * call returns this same root view.
     */
    private val views: FragmentMeasureRingBinding by lazy { FragmentMeasureRingBinding.inflate(layoutInflater) }
    /**
     * Scoped to the parent fragment, so this screen shares one view model with it;
     * requireParentFragment throws if the fragment is not hosted as a child.
     */
    private val viewModel by viewModels<MeasureViewModel>(ownerProducer = { requireParentFragment() })
    private val miscStorage = App.model.miscStorage

    override fun onCreate(savedInstanceState: Bundle?) {
        ALog.log("MeasureRingFragment.onCreate")
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        ALog.log("MeasureRingFragment.onCreateView")
        return views.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ALog.log("MeasureRingFragment.onViewCreated")
        super.onViewCreated(view, savedInstanceState)

        views.showSizes.buttonText = getString(R.string.show_ring_size_button).addAdsMarker()
        views.showSizes.buttonBackgroundTintList = ColorStateList.valueOf(resources.getColor(R.color.black))

        // Seek changes go into changeSize, and the sizeIndex observer writes the index back to the
        // bar, keeping both in step.
        views.seek.setOnSeekBarChangeListener(SeekListener { viewModel.changeSize(it) })
        views.plus.setOnClickListener { viewModel.increment() }
        views.minus.setOnClickListener { viewModel.decrement() }
        views.showSizes.setButtonOnClickListener { showAdsThenSizes() }

        views.history.setOnClickListener {
            // Navigation waits for the callback, so it happens only after the ad flow hands
            // control back.
            AdsTool.interstitialAdsTool.show(requireActivity()) { measureFragment.goToHistory() }
        }

        // The observers are bound to viewLifecycleOwner, so they must be registered after the view
        // exists, which is why this runs here.
        observeViewModel()
    }

    override fun onResume() {
        ALog.log("MeasureRingFragment.onResume")
        super.onResume()
    }

    override fun onPause() {
        ALog.log("MeasureRingFragment.onPause")
        super.onPause()
    }

    override fun onDestroyView() {
        ALog.log("MeasureRingFragment.onDestroyView")
        super.onDestroyView()
    }

    override fun onDestroy() {
        ALog.log("MeasureRingFragment.onDestroy")
        super.onDestroy()
    }

    private fun observeViewModel() {
        viewModel.apply {
            size.observe(viewLifecycleOwner) {
                // A null size is skipped and leaves the previous ring size and text on screen.
                it ?: return@observe
                views.ring.updateLayoutParams {
                    // Width and height get the same value, the diameter passed through mm plus a 4
                    // dp margin, rounded; if mm gives 100.4 and 4.dp gives 10.5, both become 111.
                    width = (mm(it.diameter) + 4.dp).roundToInt()
                    height = (mm(it.diameter) + 4.dp).roundToInt()
                }

                val measurement = obtainMeasurement(it)
                views.indicatorView.setMeasurement(measurement, miscStorage.measureType)
            }

            sizeIndex.observe(viewLifecycleOwner) {
                // A null index is skipped and leaves the bar where it is.
                views.seek.progress = it ?: return@observe
            }

            // A null value keeps the current visibility; GONE also frees the button's layout
            // space.
            hasHistory.observe(viewLifecycleOwner) { hasHistory ->
                if (hasHistory ?: return@observe) {
                    views.history.visibility = View.VISIBLE
                } else {
                    views.history.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Picks one of four type and unit pairs: millimetres print two decimals and inches three, with
     * the value on the first line and the unit label below, so a diameter of 17.3 mm becomes
     * "17.30" then the mm label.
     */
    private fun obtainMeasurement(size: Size): String {
        ALog.log("MeasureRingFragment.obtainMeasurement")
        val measureType = miscStorage.measureType
        val measureUnit = miscStorage.measureUnit
        return when {
            measureType == MeasureType.Diameter && measureUnit == MeasureUnit.Millimeter -> {
                ("%.2f\n" + getString(R.string.measurements_results_mm)).format(size.diameter)
            }
            measureType == MeasureType.Diameter && measureUnit == MeasureUnit.Inch -> {
                ("%.3f\n" + getString(R.string.measurements_results_inch)).format(size.inchDiameter)
            }
            measureType == MeasureType.Circumference && measureUnit == MeasureUnit.Millimeter -> {
                ("%.2f\n" + getString(R.string.measurements_results_mm)).format(size.circumference)
            }
            measureType == MeasureType.Circumference && measureUnit == MeasureUnit.Inch -> {
                ("%.3f\n" + getString(R.string.measurements_results_inch)).format(size.inchCircumference)
            }
            else -> throw Exception("Impossible combination of $measureUnit and $measureType")
        }
    }

    private fun showAdsThenSizes() {
        ALog.log("MeasureRingFragment.showAdsThenSizes")
        // The button shows progress until the ad callback clears it.
        views.showSizes.setProgress(true)
        // The callback always clears progress and opens the sizes, whatever its argument holds;
        // the argument is only logged.
        AdsTool.rewardAdsTool.show(requireActivity()) {
            views.showSizes.setProgress(false)
            showSizes()
            ALog.log("Reward ads error: $it")
        }
    }

    private fun showSizes() {
        ALog.log("MeasureRingFragment.showSizes")
        // Without a current size nothing happens: measure is not called and no dialog opens.
        val size = viewModel.size.value ?: return
        viewModel.measure(History.Type.RING)
        SizeDialog(
            context = requireContext(),
            size = size,
            shareCallback = { devToast("share") },
            copyCallback = { App.model.clipboard.add(it.getText(requireContext())) },
        ).show()
    }
}
