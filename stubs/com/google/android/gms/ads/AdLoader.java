// Stand-in for the Google Mobile Ads SDK (not served here): native ad loader.
// loadAds(request, n) delivers n native ads, headlined "Sponsored 1" .. "Sponsored n", each in
// its own main-thread post, never inside the call.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public final class AdLoader {
    private final NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;

    private AdLoader(Builder builder) {
        this.nativeAdLoadedListener = builder.nativeAdLoadedListener;
    }

    public void loadAds(AdRequest adRequest, int maxNumberOfAds) {
        final NativeAd.OnNativeAdLoadedListener listener = nativeAdLoadedListener;
        if (listener == null) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        for (int i = 1; i <= maxNumberOfAds; i++) {
            final NativeAd ad = new NativeAd("Sponsored " + i);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onNativeAdLoaded(ad);
                }
            });
        }
    }

    public static final class Builder {
        private NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;
        private AdListener adListener;
        private NativeAdOptions nativeAdOptions;

        /**
         * This stub drops the context and the ad unit id.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeAdLoadedListener = listener;
            return this;
        }

        /**
         * This stub stores the listener but never calls it, unlike the SDK, which reports load
         * failures, clicks and impressions to it.
         */
        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            this.nativeAdOptions = options;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
