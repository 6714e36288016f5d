package dev.fenlavia.rings.tools.log.crashlytics

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import dev.fenlavia.rings.tools.log.ALogger

class ACrashlyticsLog : ALogger {

    /**
     * Sends the message to the Crashlytics log, prefixed with the tag (padded and cut to
     * 10 characters) when a tag is given.
     *
     * @param message Text to log.
     */
    override fun log(tag: String?, message: String) {

        if(tag != null) {
            // %10.10s pads short tags and cuts long ones to 10 characters, e.g. "Net" gives "[
            // Net] msg".
            val prepended:String = String.format("[%10.10s] %s",tag, message)
            crashlyticsLog(prepended)
        }
        else {
            crashlyticsLog(message)
        }
    }

    private fun crashlyticsLog(message: String) {
        Firebase.crashlytics.log(message)
    }
}
