package dev.fenlavia.rings.uitools.share

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.MimeTypeMap
import dev.fenlavia.rings.R
import dev.fenlavia.rings.uitools.AlertHelper

object ShareHelper {
    /**
     * Offers a RingsFileProvider file to other apps. The MIME type comes from the file's
     * extension, e.g. "image/png" for .png; read access is granted with the intent.
     */
    fun shareFromRingsFileProvider(context: Context, uri: Uri) {
        val extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "*/*"
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        try {
            context.startActivity(
                Intent.createChooser(
                    intent,
                    context.getString(R.string.share_app_select_hint),
                ),
            )
        } catch (e: ActivityNotFoundException) {
            AlertHelper.alert(context, R.string.share_app_error)
        }
    }
}
