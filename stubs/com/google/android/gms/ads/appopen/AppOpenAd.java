// Stand-in for the Google Mobile Ads SDK (not served here): app open ad.
// load() always succeeds; show() reports shown and dismissed (see FullScreenAd).
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.LoadAdError;

public final class AppOpenAd extends FullScreenAd {
    private AppOpenAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest,
            AppOpenAd.AppOpenAdLoadCallback loadCallback) {
        AppOpenAd ad = new AppOpenAd();
        post(() -> loadCallback.onAdLoaded(ad));
    }

    public void show(Activity activity) {
        postShow(null);
    }

    public abstract static class AppOpenAdLoadCallback {
        public AppOpenAdLoadCallback() {
        }

        public void onAdLoaded(AppOpenAd ad) {
        }

        public void onAdFailedToLoad(LoadAdError loadAdError) {
        }
    }
}
