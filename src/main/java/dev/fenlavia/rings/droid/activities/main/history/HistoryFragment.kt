/*
 * Shows the saved ring measurements as a list, with a popup menu on each entry to share it, copy
 * it, comment on it or delete it. The view model's history LiveData feeds the adapter once the
 * view exists. Menu actions either go straight to the view model or open a dialog that writes back
 * through it. Sharing draws a size table offscreen into a bitmap, stores it in the file cache, and
 * then hands the provider's measurement-result entry to the share helper. Most lifecycle callbacks
 * only log and call through.
 */
package dev.fenlavia.rings.droid.activities.main.history

import android.app.Dialog
import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.PopupMenu
import androidx.core.view.drawToBitmap
import androidx.fragment.app.viewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dev.fenlavia.rings.App
import dev.fenlavia.rings.R
import dev.fenlavia.rings.databinding.DialogCommentBinding
import dev.fenlavia.rings.databinding.DialogSizeBinding
import dev.fenlavia.rings.databinding.FragmentMeasurementsHistoryBinding
import dev.fenlavia.rings.droid.activities.main.ChildOfMainFragment
import dev.fenlavia.rings.droid.providers.RingsFileProvider
import dev.fenlavia.rings.model.entities.Size
import dev.fenlavia.rings.model.storage.db.History
import dev.fenlavia.rings.tools.log.ALog
import dev.fenlavia.rings.uitools.share.ShareHelper

class HistoryFragment : ChildOfMainFragment() {

    /**
     * Inflated on first access, which happens in onCreateView; later calls reuse this same
     * binding.
     */
    private val views by lazy { FragmentMeasurementsHistoryBinding.inflate(layoutInflater) }
    private val viewModel: HistoryViewModel by viewModels()
    /**
     * The callback gets the tapped row view, which anchors the popup, and the history entry it
     * shows.
     */
    private val adapter = HistoryAdapter { view, item ->

        val menu = PopupMenu(requireContext(), view)
        menu.inflate(R.menu.history_options)

        menu.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.share -> share(item.size)
                R.id.print -> viewModel.copy(item)
                R.id.comment -> showCommentDialog(item)
                R.id.delete -> viewModel.delete(item)
            }
            // Returning true marks every click as handled, including ids not matched above.
            true
        }
        menu.show()
    }

    override fun onAttach(context: Context) {
        ALog.log("HistoryFragment.onAttach")
        super.onAttach(context)
    }

    override fun onDetach() {
        ALog.log("HistoryFragment.onDetach")
        super.onDetach()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ALog.log("HistoryFragment.onCreate")
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        ALog.log("HistoryFragment.onCreateView")
        return views.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ALog.log("HistoryFragment.onViewCreated")
        super.onViewCreated(view, savedInstanceState)

        views.toolbar.setNavigationOnClickListener {
            mainFragment.onBackPressed()
        }
        views.list.adapter = adapter

        // Observing with viewLifecycleOwner ties the observer to the view's lifetime. Each
        // emission replaces the adapter's whole array rather than merging into it.
        viewModel.history.observe(viewLifecycleOwner) {
            adapter.items = it.toTypedArray()
        }
    }

    override fun onResume() {
        ALog.log("HistoryFragment.onResume")
        super.onResume()
    }

    override fun onPause() {
        ALog.log("HistoryFragment.onPause")
        super.onPause()
    }

    override fun onDestroyView() {
        ALog.log("HistoryFragment.onDestroyView")
        super.onDestroyView()
    }
    override fun onDestroy() {
        ALog.log("HistoryFragment.onDestroy")
        super.onDestroy()
    }

    private fun showCommentDialog(item: History) {
        ALog.log("HistoryFragment.showCommentDialog")
        // Declared before the listener so the keyboard's Done action can close a dialog that is
        // only built further down. By the time the user can press Done, it has been assigned.
        var dialog: Dialog? = null
        val views = DialogCommentBinding.inflate(layoutInflater)
        views.comment.setText(item.comment)
        views.comment.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Done saves the comment just as OK does. cancel() closes the dialog without
                // running the positive-button handler, so the comment is saved only once.
                viewModel.addComment(item, views.comment.text.toString())
                dialog?.cancel()
                return@setOnEditorActionListener true
            }
            false
        }
        // Only OK or Done store the text. Any other way of closing the dialog leaves the comment
        // unchanged.
        dialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.history_popup_comment)
            .setView(views.root)
            .setPositiveButton(R.string.general_ok) { _, _ ->
                viewModel.addComment(item, views.comment.text.toString())
            }
            .create()
        dialog.show()
    }

    private fun share(size: Size) {
        ALog.log("HistoryFragment.share $size")
        val views = DialogSizeBinding.inflate(layoutInflater)

        views.usa.text = size.usa
        views.gb.text = size.europe
        views.bg.text = size.australia
        views.jp.text = size.japan
        // Two decimals in the default locale, so 17.346 becomes "17.35", or "17,35" where a comma
        // is the decimal separator.
        views.inch.text = String.format("%.2f", size.inchDiameter)
        views.mm.text = String.format("%.2f", size.diameter)

        // Measure and lay out the view.
        val height = (250 * resources.displayMetrics.density).toInt()
        val width = (250 * resources.displayMetrics.density).toInt()
        views.table.measure(
            /* widthSpec = */ View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            /* heightSpec = */ View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST)
        )
        // The table is never attached to a window, so it must be measured and laid out by hand.
        // drawToBitmap needs a laid-out view with a nonzero size.
        views.table.layout(0, 0, views.table.measuredWidth, views.table.measuredHeight)

        val result = views.table.drawToBitmap()

        // The bitmap is cached first so the provider entry passed to the share helper points at
        // this image.
        App.model.fileCacheStorage.saveMeasurementResultBitmapIntoCache(result)

        ShareHelper.shareFromRingsFileProvider(requireContext(), RingsFileProvider.measurementResult)
    }

    /**
     * Returns the default display's width and height in pixels, as a pair of x and y.
     */
    private fun screenSize(): Pair<Int, Int> {
        val size = Point()
        val display = requireActivity().windowManager.defaultDisplay
        display.getSize(size)
        return size.x to size.y
    }
}
