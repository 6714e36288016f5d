package dev.fenlavia.rings.model

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import dev.fenlavia.rings.R

/**
 * The system clipboard; add replaces its content with plain text.
 */
class Clipboard(private val appContext: Context) {
    fun add(text: String) {
        val clipboardManager = appContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager.setPrimaryClip(ClipData.newPlainText(appContext.getString(R.string.app_name), text))
    }
}
