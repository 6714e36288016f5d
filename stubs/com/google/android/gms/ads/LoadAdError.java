// Stand-in for the Google Mobile Ads SDK (not served here): the error a failed load reports.
// This stand-in's loads always succeed, so it only exists for the callers' signatures.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
