/*
 * Opens a URI string in whichever app handles ACTION_VIEW for it, always going through a system
 * chooser with a hint title, and shows an alert naming the URI when no activity can take the
 * intent.
 */
package dev.fenlavia.rings.uitools.browser

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import dev.fenlavia.rings.R
import dev.fenlavia.rings.uitools.AlertHelper

object BrowserHelper {
    fun openUriInBrowser(
        context: Context,
        uri: String
    ) {
        val parsedUri = Uri.parse(uri)
        val intent = Intent(Intent.ACTION_VIEW, parsedUri)

        try {
            context.startActivity(
                Intent.createChooser(
                    intent,
                    context.getString(R.string.browser_select_hint),
                ),
            )
        } catch (e: ActivityNotFoundException) {
            AlertHelper.alert(
                context,
                context.getString(R.string.browser_error, uri),
            )
        }
    }
}
