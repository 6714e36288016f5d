// Stand-in for the Google Mobile Ads SDK (not served here): what the app open, interstitial and
// rewarded stand-ins share. Callbacks come in main-thread posts, never inside the call.
// show() shows nothing; it posts, in order: onAdShowedFullScreenContent, onAdImpression, the
// reward (rewarded ads only), onAdDismissedFullScreenContent.
// Each event goes to the FullScreenContentCallback set at the time it is delivered.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class FullScreenAd {
    private FullScreenContentCallback fullScreenContentCallback;

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    protected static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    protected void postShow(Runnable reward) {
        post(() -> {
            if (fullScreenContentCallback != null) fullScreenContentCallback.onAdShowedFullScreenContent();
        });
        post(() -> {
            if (fullScreenContentCallback != null) fullScreenContentCallback.onAdImpression();
        });
        if (reward != null) {
            post(reward);
        }
        post(() -> {
            if (fullScreenContentCallback != null) fullScreenContentCallback.onAdDismissedFullScreenContent();
        });
    }
}
