/*
 * Shows the printable sizer sheet and handles its two actions for whichever unit is stored at that
 * moment. Printing hands the unit straight to Printer. Sharing takes two steps: the view model
 * prepares the file for the unit, then its callback either passes the matching RingsFileProvider
 * URI to the share sheet or shows the error in an alert.
 */
package dev.fenlavia.rings.droid.activities.main.measure.offline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import dev.fenlavia.rings.App
import dev.fenlavia.rings.R
import dev.fenlavia.rings.databinding.FragmentMeasureOfflineBinding
import dev.fenlavia.rings.droid.activities.main.measure.ChildOfMeasureFragment
import dev.fenlavia.rings.droid.providers.RingsFileProvider
import dev.fenlavia.rings.model.entities.MeasureUnit
import dev.fenlavia.rings.model.storage.misc.MiscStorage
import dev.fenlavia.rings.model.utilities.Printer
import dev.fenlavia.rings.tools.log.ALog
import dev.fenlavia.rings.uitools.AlertHelper
import dev.fenlavia.rings.uitools.share.ShareHelper

/**
 * Printable ring sizer: a preview of the sheet in the unit chosen in the settings, and buttons to
 * print it or share it as a PDF.
 */
class MeasureOfflineFragment : ChildOfMeasureFragment() {

    /**
     * Created on first access, in onCreateView, and then reused for as long as this fragment
     * object lives.
     */
    private val views by lazy { FragmentMeasureOfflineBinding.inflate(layoutInflater) }
    /**
     * Scoped to this fragment, so it survives configuration changes.
     */
    private val viewModel by viewModels<MeasureOfflineFragmentVM>()
    private val miscStorage: MiscStorage = App.model.miscStorage

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        ALog.log("MeasureOfflineFragment.onCreateView")
        return views.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ALog.log("MeasureOfflineFragment.onViewCreated")
        super.onViewCreated(view, savedInstanceState)

        // Labels and listeners are set each time the view is created; the click lambdas call
        // through to print and share below.
        views.print.buttonText = getString(R.string.print_button)
        views.share.buttonText = getString(R.string.share_button)
        views.print.setButtonOnClickListener { print() }
        views.share.setButtonOnClickListener { share() }
    }

    override fun onResume() {
        ALog.log("MeasureOfflineFragment.onResume")
        super.onResume()
        // Read on every resume, so a unit changed in the settings shows on return.
        views.imagePreview.setImageResource(
            when (miscStorage.measureUnit) {
                MeasureUnit.Millimeter -> R.drawable.printable_ring_sizer_mm
                MeasureUnit.Inch -> R.drawable.printable_ring_sizer_inch
            }
        )
    }

    private fun print() {
        ALog.log("MeasureOfflineFragment.print")
        Printer().print(requireContext(), miscStorage.measureUnit)
    }

    private fun share() {
        ALog.log("MeasureOfflineFragment.share")
        // Read once, so the URI picked in the callback matches the file that was prepared even if
        // the setting changes in the meantime.
        val unit = miscStorage.measureUnit
        // The spinner stays on until the callback, which turns it off before either branch runs.
        views.share.setProgress(true)
        viewModel.prepareForShare(unit) { error ->
            views.share.setProgress(false)
            // A null error means the file is ready to share.
            if (error == null) {
                val uri = when (unit) {
                    MeasureUnit.Millimeter -> RingsFileProvider.printableRingsSizerMmUrl
                    MeasureUnit.Inch -> RingsFileProvider.printableRingsSizerInchUrl
                }
                ShareHelper.shareFromRingsFileProvider(requireContext(), uri)
            } else {
                // An exception with no message falls back to its toString text.
                AlertHelper.alert(requireContext(), error.message ?: error.toString())
            }
        }
    }
}
