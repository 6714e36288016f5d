/*
 * Prints a bundled PDF through the Android print framework. print chooses the asset file for the
 * given measure unit, asks for landscape ISO A4, and gives PrintManager an adapter that supplies
 * the document. The adapter ties PrintService to the print session: onStart starts the service and
 * onFinish stops it, so the foreground notification lasts as long as the job. onLayout reports one
 * document of unknown page count. onWrite then copies the asset's raw bytes into the destination
 * on an IO coroutine and reports the result to the framework's callback.
 */
package dev.fenlavia.rings.model.utilities

import android.content.Context
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.PrintManager
import dev.fenlavia.rings.model.entities.MeasureUnit
import dev.fenlavia.rings.tools.log.ALog
import dev.fenlavia.rings.tools.uncaught_exception.UNCAUGHT_COROUTINE_EXCEPTION_HANDLER
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class Printer {

    private val name = "Ring Sizes Table"

    fun print(context: Context, unit: MeasureUnit) {
        ALog.log("Printer.print")

        val printManager =
            context.getSystemService(Context.PRINT_SERVICE) as PrintManager
        val attrs: PrintAttributes =
            PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A4.asLandscape())
                .build()
        // This is an expression with no else branch, so the compiler needs a case for every
        // MeasureUnit value.
        val assetFileName = when (unit) {
            MeasureUnit.Millimeter -> "printable_ring_sizer_mm.pdf"
            MeasureUnit.Inch -> "printable_ring_sizer_inch.pdf"
        }
        printManager.print(
            name,
            SizesDocumentAdapter(context, assetFileName),
            attrs
        )

        ALog.log("Printer.print done")
    }

    /**
     * It is an inner class so it can read the outer name when building PrintDocumentInfo.
     */
    inner class SizesDocumentAdapter(
        val context: Context,
        val assetFileName: String
    ) : PrintDocumentAdapter() {
        override fun onStart() {
            ALog.log("SizesDocumentAdapter.onStart")
            PrintService.start(context)
            super.onStart()
        }

        override fun onFinish() {
            ALog.log("SizesDocumentAdapter.onFinish")
            super.onFinish()
            // The service stops only after the framework's own finish handling has run.
            PrintService.stop(context)
        }

        override fun onLayout(
            oldAttributes: PrintAttributes?,
            newAttributes: PrintAttributes,
            cancellationSignal: CancellationSignal,
            callback: LayoutResultCallback,
            extras: Bundle?
        ) {
            ALog.log("SizesDocumentAdapter.onLayout")
            if (cancellationSignal.isCanceled) {
                callback.onLayoutCancelled()
            } else {

                // Passing true marks the layout as changed, so the framework goes on to call
                // onWrite. No page count is set, so the count is left unknown.
                callback.onLayoutFinished(
                    PrintDocumentInfo.Builder(name)
                        .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                        .build(), true
                )
            }
            ALog.log("SizesDocumentAdapter.onLayout done")
        }

        override fun onWrite(
            pages: Array<out PageRange>?,
            destination: ParcelFileDescriptor,
            cancellationSignal: CancellationSignal,
            callback: WriteResultCallback
        ) {
            ALog.log("SizesDocumentAdapter.onWrite")
            // A new scope is made for each write. onWrite therefore returns at once, and the
            // callback is called later from the IO thread.
            val ioScope = CoroutineScope(Dispatchers.IO + UNCAUGHT_COROUTINE_EXCEPTION_HANDLER)
            ioScope.launch {
                launch {
                    ALog.log("SizesDocumentAdapter.onWrite async")
                    try {
                        // Copy the bundled PDF asset into the print destination
                        context.assets.open(assetFileName).use { inputStream ->
                            FileOutputStream(destination.fileDescriptor).use { outputStream ->
                                val bufferSize = 16 * 1024
                                val data = ByteArray(bufferSize)
                                var counter = 0
                                var bytesRead = 0
                                // read gives -1 at the end of the stream. For a 40000-byte asset
                                // the reads return 16384, 16384, 7232 and then -1, leaving counter
                                // at 40000.
                                while (inputStream.read(data).also { bytesRead = it } >= 0) {
                                    outputStream.write(data, 0, bytesRead)
                                    counter += bytesRead
                                    ALog.log("SizesDocumentAdapter.onWrite - ${bytesRead} bytes written. Total ${counter}")
                                }
                                ALog.log("SizesDocumentAdapter.onWrite - total of ${counter} bytes written")
                            }
                        }
                        destination.close()
                        // ALL_PAGES is reported because the whole file is written, whatever ranges
                        // were requested.
                        callback.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
                        ALog.log("SizesDocumentAdapter.onWrite done")
                    } catch (e: Exception) {
                        ALog.log("SizesDocumentAdapter.onWrite error ${e}")
                        callback.onWriteFailed("SizesDocumentAdapter.onWrite error ${e}")
                    }
                }
            }
            // This log line runs as soon as the coroutine is launched, usually before any bytes
            // have been copied.
            ALog.log("SizesDocumentAdapter.onWrite done")
        }
    }
}
