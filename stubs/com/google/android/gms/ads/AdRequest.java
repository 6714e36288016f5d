// Stand-in for the Google Mobile Ads SDK (not served here): an ad request. It carries no
// targeting: the app only builds an empty one and passes it to the load calls.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
