// Stand-in for the Google Mobile Ads SDK (not served here): a banner size in dp.
// The anchored adaptive size keeps the asked width; its height is the standard 50 dp banner
// height below 728 dp of width and the 90 dp leaderboard height from there on.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        int w = Math.max(width, 0);
        return new AdSize(w, w >= 728 ? 90 : 50);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
