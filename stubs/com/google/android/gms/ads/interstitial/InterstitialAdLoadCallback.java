// Stand-in for the Google Mobile Ads SDK (not served here): result of InterstitialAd.load. Both methods
// are no-ops for subclasses to override; this stand-in only ever calls onAdLoaded.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public InterstitialAdLoadCallback() {
    }

    public void onAdLoaded(InterstitialAd ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
