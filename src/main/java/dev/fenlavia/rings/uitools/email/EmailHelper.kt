/*
 * Starts an ACTION_SENDTO email draft through a chooser, carrying the address, optional subject
 * and optional body both in a mailto URI and as intent extras, and shows an alert with the address
 * when no activity can handle it.
 */
package dev.fenlavia.rings.uitools.email

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import dev.fenlavia.rings.R
import dev.fenlavia.rings.uitools.AlertHelper

object EmailHelper {
    fun composeEmail(
        context: Context,
        emailAddress: String,
        subject: String? = null,
        text: String? = null,
    ) {
        val intent = Intent(Intent.ACTION_SENDTO)
        val sb = StringBuilder()
        sb.append("mailto:")
        sb.append(Uri.encode(emailAddress))
        sb.append("?")
        subject?.let {
            sb.append("&subject=")
            sb.append(Uri.encode(it))
        }
        text?.let {
            sb.append("&body=")
            sb.append(Uri.encode(it))
        }
        intent.data = Uri.parse(sb.toString())
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(emailAddress))
        subject?.let { intent.putExtra(Intent.EXTRA_SUBJECT, subject) }
        text?.let { intent.putExtra(Intent.EXTRA_TEXT, text) }

        try {
            context.startActivity(
                Intent.createChooser(
                    intent,
                    context.getString(R.string.email_app_select_hint),
                ),
            )
        } catch (e: ActivityNotFoundException) {
            AlertHelper.alert(
                context,
                context.getString(R.string.email_app_error, emailAddress),
            )
        }
    }
}
