// Stand-in for the Google Mobile Ads SDK (not served here): the media of a native ad. The
// app only hands it from NativeAd to MediaView, so it carries nothing.
package com.google.android.gms.ads;

public interface MediaContent {
}
