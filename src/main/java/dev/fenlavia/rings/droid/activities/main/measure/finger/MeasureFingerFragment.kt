/*
 * Shows the finger-measurement tab: a finger view whose height follows the chosen ring diameter, a
 * seek bar and plus/minus buttons that send size changes to a view model shared with the parent
 * fragment, and two indicators showing the diameter as text. User input goes into
 * MeasureViewModel, and its LiveData values come back through observeViewModel to resize the
 * finger, move the seek bar and show or hide the history button. The sizes button plays a rewarded
 * ad, then records a finger measurement and opens a SizeDialog.
 */
package dev.fenlavia.rings.droid.activities.main.measure.finger

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import dev.fenlavia.rings.App
import dev.fenlavia.rings.R
import dev.fenlavia.rings.databinding.FragmentMeasureFingerBinding
import dev.fenlavia.rings.droid.activities._tools.ads.AdsTool
import dev.fenlavia.rings.droid.activities.main.measure.ChildOfMeasureFragment
import dev.fenlavia.rings.droid.activities.main.measure.MeasureViewModel
import dev.fenlavia.rings.droid.activities.main.measure.SizeDialog
import dev.fenlavia.rings.model.entities.MeasureUnit
import dev.fenlavia.rings.model.storage.db.History
import dev.fenlavia.rings.model.storage.misc.MiscStorage
import dev.fenlavia.rings.tools.log.ALog
import dev.fenlavia.rings.uitools.SeekListener
import dev.fenlavia.rings.uitools.addAdsMarker
import dev.fenlavia.rings.uitools.devToast
import dev.fenlavia.rings.uitools.mm
import kotlin.math.roundToInt

class MeasureFingerFragment : ChildOfMeasureFragment() {

    /**
     * Inflated on first access and kept for the fragment's lifetime, so every onCreateView call
     * returns this same root.
     */
    private val views by lazy { FragmentMeasureFingerBinding.inflate(layoutInflater) }
    /**
     * Scoped to the parent fragment, so size state is shared with the parent rather than owned by
     * this tab.
     */
    private val viewModel: MeasureViewModel by viewModels({ requireParentFragment() })
    private val miscStorage: MiscStorage = App.model.miscStorage

    override fun onCreate(savedInstanceState: Bundle?) {
        ALog.log("MeasureFingerFragment.onCreate")
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        ALog.log("MeasureFingerFragment.onCreateView")
        return views.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ALog.log("MeasureFingerFragment.onViewCreated")
        super.onViewCreated(view, savedInstanceState)

        views.showSizes.buttonText = getString(R.string.show_ring_size_button).addAdsMarker()
        views.showSizes.buttonBackgroundTintList = ColorStateList.valueOf(resources.getColor(R.color.black))

        // Progress goes straight to changeSize; the sizeIndex observer writes the index back to
        // the bar, keeping the bar in step with the plus and minus buttons.
        views.seek.setOnSeekBarChangeListener(SeekListener {
            viewModel.changeSize(it)
        })
        views.plus.setOnClickListener {
            viewModel.increment()
        }
        views.minus.setOnClickListener {
            viewModel.decrement()
        }
        views.history.setOnClickListener {
            // Navigation to history runs only from the ad tool's completion callback.
            AdsTool.interstitialAdsTool.show(requireActivity()) {
                measureFragment.goToHistory()
            }
        }
        // Swallow all touches on the measurement area
        views.measurement.setOnTouchListener { _, _ -> true }
        views.showSizes.setButtonOnClickListener {
            showAdsThenSizes()
        }

        observeViewModel()

        // The first time the finger tab opens, the instructions show by themselves.
        if (!miscStorage.isFingerInstructionShown) {
            InstructionDialog(requireContext()).show()
            miscStorage.setFingerInstructionShown()
        }
    }

    override fun onResume() {
        ALog.log("MeasureFingerFragment.onResume")
        super.onResume()
    }

    override fun onPause() {
        ALog.log("MeasureFingerFragment.onPause")
        super.onPause()
    }

    override fun onDestroyView() {
        ALog.log("MeasureFingerFragment.onDestroyView")
        super.onDestroyView()
    }

    override fun onDestroy() {
        ALog.log("MeasureFingerFragment.onDestroy")
        super.onDestroy()
    }

    private fun observeViewModel() {
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed; null
        // values are skipped rather than clearing the display.
        viewModel.size.observe(viewLifecycleOwner) { size ->
            if (size == null) return@observe
            views.finger.updateLayoutParams<ViewGroup.LayoutParams> {
                // Diameter is converted by mm and rounded to whole pixels for the finger's height.
                height = mm(size.diameter).roundToInt()
            }
            // Formatting uses the default locale, so 17.3 mm shows as "17.30" plus the unit label,
            // or "17,30" where a comma is the decimal separator; inches get three decimals.
            val measurement = when (miscStorage.measureUnit) {
                MeasureUnit.Millimeter -> String.format("%.2f ${getString(R.string.measurements_results_mm)}", size.diameter)
                MeasureUnit.Inch -> String.format("%.3f ${getString(R.string.measurements_results_inch)}", size.inchDiameter)
            }
            views.indicator1.setMeasurement(measurement)
            views.indicator2.setMeasurement(measurement)
        }
        viewModel.sizeIndex.observe(viewLifecycleOwner) { sizeIndex ->
            if (sizeIndex == null) return@observe
            views.seek.progress = sizeIndex
        }
        viewModel.hasHistory.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            views.history.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    private fun showAdsThenSizes() {
        ALog.log("MeasureFingerFragment.showAdsThenSizes")
        views.showSizes.setProgress(true)
        // The callback gets an exception or null; in both cases the spinner is cleared and the
        // sizes open, so a failed ad still reaches the dialog.
        AdsTool.rewardAdsTool.show(requireActivity()) { e: Exception? ->
            views.showSizes.setProgress(false)
            showSizes()
            ALog.log("Reward ads error: $e")
        }
    }

    private fun showSizes() {
        ALog.log("MeasureFingerFragment.showSizes")

        // With no size yet, nothing is recorded and no dialog opens.
        val size = viewModel.size.value ?: return
        // The measurement is saved to history before the dialog appears.
        viewModel.measure(History.Type.FINGER)

        SizeDialog(
            requireContext(),
            size,
            {
                devToast("share")
            },
            {
                App.model.clipboard.add(it.getText(requireContext()))
            },
        ).show()
    }
}
