package dev.fenlavia.rings.tools.log.console

import android.util.Log
import dev.fenlavia.rings.tools.log.ALogger

/**
 * Writes to Logcat; untagged messages go under "ALog".
 */
class AConsole : ALogger {
    override fun log(tag: String?, message: String) {
        Log.d(tag ?: "ALog", message)
    }
}
