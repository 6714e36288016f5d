/*
 * Writes files into a FileCacheStorage folder under the app's internal files directory. It copies
 * two bundled PDF ring sizers, one in millimetres and one in inches, and saves a result bitmap as
 * PNG. Every write first makes sure the folder exists and then replaces the target file in full.
 * The companion exposes each file's path relative to filesDir so other code can open them.
 */
package dev.fenlavia.rings.model.storage.file_cache

import android.content.Context
import android.graphics.Bitmap

import dev.fenlavia.rings.tools.log.ALog

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

class FileCacheStorage(val context: Context) {
    companion object {
        private const val FolderName = "FileCacheStorage"
        private const val MeasurementResultImageFileName = "MeasurementResultImageFileName"
        private const val PrintableRingsSizerMmFileName = "PrintableRingsSizerMmFile"
        private const val PrintableRingsSizerInchFileName = "PrintableRingsSizerInchFile"
        private const val PrintableRingsSizerMmAssetFileName = "printable_ring_sizer_mm.pdf" // assets
        private const val PrintableRingsSizerInchAssetFileName = "printable_ring_sizer_inch.pdf" // assets

        /**
         * These paths are relative, so File(context.filesDir, PrintableRingsSizerMmFilePath)
         * points at the copied millimetre PDF.
         */
        val PrintableRingsSizerMmFilePath = FolderName + File.separator + PrintableRingsSizerMmFileName
        val PrintableRingsSizerInchFilePath = FolderName + File.separator + PrintableRingsSizerInchFileName
        val MeasurementResultImageFilePath = FolderName + File.separator + MeasurementResultImageFileName
    }

    fun preparePrintableRingsSizerMmFile() {
        prepareFileFromAssets(
            destFile = PrintableRingsSizerMmFileName,
            sourceAssetFile = PrintableRingsSizerMmAssetFileName,
        )
    }

    fun preparePrintableRingsSizerInchFile() {
        prepareFileFromAssets(
            destFile = PrintableRingsSizerInchFileName,
            sourceAssetFile = PrintableRingsSizerInchAssetFileName,
        )
    }

    /**
     * FileOutputStream truncates an existing file, so each call replaces the previous copy with
     * the asset's current bytes.
     */
    private fun prepareFileFromAssets(destFile: String, sourceAssetFile: String) {
        ALog.log("FileCacheStorage.prepareFileFromAssets from $sourceAssetFile to $destFile")
        createDir()
        val fos = FileOutputStream(File(File(context.filesDir, FolderName), destFile))
        val ins = context.assets.open(sourceAssetFile)
        ins.writeAllAndClose(fos)
        ALog.log("FileCacheStorage.prepareFileFromAssets done ok")
    }

    fun saveMeasurementResultBitmapIntoCache(bitmap: Bitmap) {
        ALog.log("FileCacheStorage.saveMeasurementResultBitmapIntoCache")
        createDir()
        val fos = FileOutputStream(File(File(context.filesDir, FolderName), MeasurementResultImageFileName))
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
        fos.close()
    }

    private fun createDir() {
        val folder = File(context.filesDir, FolderName)
        if (!folder.exists()) {
            // mkdir creates only this last directory level, which is enough because filesDir is
            // provided by the platform.
            folder.mkdir()
        }
    }

    /**
     * Copies the stream in 10 KiB chunks until read returns -1 at end of stream. The finally block
     * closes both streams even if reading or writing throws.
     */
    private fun InputStream.writeAllAndClose(out: OutputStream) {
        try {
            val bufferSize = 10 * 1024
            val buffer = ByteArray(bufferSize)
            while (true) {
                val readBytes = read(buffer)
                if (readBytes == -1) break
                out.write(buffer, 0, readBytes)
            }
        } finally {
            close()
            out.close()
        }
    }
}
