// Stand-in for the Google Mobile Ads SDK (not served here): rewarded ad.
// load() always succeeds; show() reports shown, the reward (RewardItem: 1 "reward") and
// dismissed (see FullScreenAd).
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public final class RewardedAd extends FullScreenAd {
    private RewardedAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest,
            RewardedAdLoadCallback loadCallback) {
        RewardedAd ad = new RewardedAd();
        post(() -> loadCallback.onAdLoaded(ad));
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        postShow(() -> rewardListener.onUserEarnedReward(new RewardItem(1, "reward")));
    }
}
