// Stand-in for the Google Mobile Ads SDK (not served here): the argument handed to
// OnInitializationCompleteListener. The app never reads it, so it carries nothing.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
