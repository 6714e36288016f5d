// Stand-in for Google's User Messaging Platform (UMP) consent SDK (not served here): the
// parameters of a consent info update. The app sets none, so it carries nothing.
package com.google.android.ump;

public final class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static final class Builder {
        public Builder() {
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
