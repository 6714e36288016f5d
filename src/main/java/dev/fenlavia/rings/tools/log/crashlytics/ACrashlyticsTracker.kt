/*
 * Reports each tracked throwable to Firebase Crashlytics as a non-fatal recorded exception.
 */
package dev.fenlavia.rings.tools.log.crashlytics

import com.google.firebase.crashlytics.FirebaseCrashlytics
import dev.fenlavia.rings.tools.log.ATracker

class ACrashlyticsTracker : ATracker {
    override fun track(throwable: Throwable) = FirebaseCrashlytics.getInstance().recordException(throwable)
}
