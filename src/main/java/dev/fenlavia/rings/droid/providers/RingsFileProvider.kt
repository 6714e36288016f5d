/*
 * Serves three fixed files from the app's internal files directory to other apps as read-only
 * content URIs. The caller's URI is matched by equality against the companion URIs. getType maps
 * it to a MIME type, and openFile maps it to a FileCacheStorage path, which the path overload then
 * opens. Insert, query, update and delete are stubs, so openFile is the only way to read data.
 */
package dev.fenlavia.rings.droid.providers

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor

import dev.fenlavia.rings.BuildConfig
import dev.fenlavia.rings.model.storage.file_cache.FileCacheStorage
import dev.fenlavia.rings.tools.log.ALog

import java.io.File
import java.io.FileNotFoundException

class RingsFileProvider : ContentProvider() {

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = 0

    override fun getType(uri: Uri): String? {
        ALog.log("RingsFileProvider: getType $uri")
        return when (uri) {
            // Both ring sizer URIs report PDF. A URI that differs in any way, such as one with an
            // added query string, falls through to null.
            printableRingsSizerMmUrl -> "application/pdf"
            printableRingsSizerInchUrl -> "application/pdf"
            measurementResult -> "image/png"
            else -> null
        }
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun onCreate(): Boolean = true

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?,
    ): Cursor? = null

    @Throws(FileNotFoundException::class)
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        ALog.log("RingsFileProvider: Open file $uri mode $mode")
        // Any mode other than exactly "r", including "rw" or "rwt", is refused before the URI is
        // looked up.
        if (mode != "r") throw Exception("No support for write")
        return when (uri) {
            printableRingsSizerMmUrl -> openFile(FileCacheStorage.PrintableRingsSizerMmFilePath)
            printableRingsSizerInchUrl -> openFile(FileCacheStorage.PrintableRingsSizerInchFilePath)
            measurementResult -> openFile(FileCacheStorage.MeasurementResultImageFilePath)
            else -> throw FileNotFoundException("No file for uri $uri")
        }
    }

    /**
     * Resolves filePath against context.filesDir, so it expects a relative path, and context!!
     * throws if the provider has no context. Any failure, including a file that does not exist
     * yet, is logged and rethrown as FileNotFoundException.
     */
    @Throws(Exception::class)
    fun openFile(filePath: String): ParcelFileDescriptor =
        try {
            ALog.log("RingsFileProvider: Open file $filePath")
            ParcelFileDescriptor.open(File(context!!.filesDir, filePath), ParcelFileDescriptor.MODE_READ_ONLY).apply {
                ALog.log("RingsFileProvider: Open file $filePath ok")
            }
        } catch (e: Exception) {
            ALog.log("RingsFileProvider: Open file $filePath error $e")
            // The original exception becomes the cause of the FileNotFoundException that the
            // provider contract asks for.
            throw FileNotFoundException("$e").apply { initCause(e) }
        }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int = 0

    companion object {
        val printableRingsSizerMmUrl: Uri =  Uri.parse("content://${BuildConfig.RINGS_FILE_PROVIDER_AUTHORITY}/printable_ring_sizer_mm.pdf")
        val printableRingsSizerInchUrl: Uri = Uri.parse("content://${BuildConfig.RINGS_FILE_PROVIDER_AUTHORITY}/printable_ring_sizer_inch.pdf")
        val measurementResult: Uri = Uri.parse("content://${BuildConfig.RINGS_FILE_PROVIDER_AUTHORITY}/ring_measurement_result.png")
    }
}
