// Stand-in for Google's User Messaging Platform (UMP) consent SDK (not served here). No form
// is ever shown; this only holds the listener type of
// UserMessagingPlatform.loadAndShowConsentFormIfRequired.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        // formError is null when no error happened (always, in this stand-in).
        void onConsentFormDismissed(FormError formError);
    }
}
