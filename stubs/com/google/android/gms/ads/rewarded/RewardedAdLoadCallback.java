// Stand-in for the Google Mobile Ads SDK (not served here): result of RewardedAd.load. Both methods
// are no-ops for subclasses to override; this stand-in only ever calls onAdLoaded.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {
    public RewardedAdLoadCallback() {
    }

    public void onAdLoaded(RewardedAd ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
