/*
 * Shows one ring size as a table of regional sizes with inch and millimetre diameters. Share
 * renders the table to a bitmap, saves it in the file cache and shares it through the app's file
 * provider. Copy passes the size to copyCallback and switches the button label to a copied text
 * for three seconds. A main-thread handler holds the pending label reset, and dismissing the
 * dialog clears it.
 */
package dev.fenlavia.rings.droid.activities.main.measure

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.appcompat.app.AlertDialog
import androidx.core.view.drawToBitmap

import dev.fenlavia.rings.App
import dev.fenlavia.rings.R
import dev.fenlavia.rings.databinding.DialogSizeBinding
import dev.fenlavia.rings.droid.providers.RingsFileProvider
import dev.fenlavia.rings.model.entities.Size
import dev.fenlavia.rings.uitools.share.ShareHelper

class SizeDialog(
    context: Context,
    private val size: Size,
    private val shareCallback: (Size)->Unit,
    private val copyCallback: (Size)->Unit
) : AlertDialog(context, R.style.AppDialog) {

    private val handler = Handler(Looper.getMainLooper())

    private val views by lazy { DialogSizeBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Drops any pending label reset so that it cannot run after the dialog closes.
        setOnDismissListener {
            handler.removeCallbacksAndMessages(null)
        }
        super.onCreate(savedInstanceState)
        setContentView(views.root)
        views.close.setOnClickListener { cancel() }
        views.usa.text = size.usa
        views.gb.text = size.europe
        views.bg.text = size.australia
        views.jp.text = size.japan
        // Two decimals in the default locale, so 16.5 shows as 16.50, or 16,50 where a comma is
        // the separator.
        views.inch.text = "%.2f".format(size.inchDiameter)
        views.mm.text = "%.2f".format(size.diameter)
        views.share.setOnClickListener {
            val bitmap = views.table.drawToBitmap()
            App.model.fileCacheStorage.apply {
                saveMeasurementResultBitmapIntoCache(bitmap)
            }
            ShareHelper.shareFromRingsFileProvider(views.table.context, RingsFileProvider.measurementResult)
        }
        views.copy.setOnClickListener {
            showCopied(true)
            // Each tap posts its own reset, so the label returns three seconds after the first
            // tap.
            handler.postDelayed({
                showCopied(false)
            }, 3000)
            copyCallback(size)
        }
    }

    private fun formatSize(size: Size): String = "diametr = ${size.diameter}\n" +
            "usa = ${size.usa}\n" +
            "australia = ${size.australia}\n" +
            "europe = ${size.europe}\n" +
            "japan = ${size.japan}"

    private fun showCopied(visible: Boolean) {
        if (visible) {
            views.copy.setText(R.string.text_copied)
        } else {
            views.copy.setText(R.string.copy_button)
        }
    }
}
