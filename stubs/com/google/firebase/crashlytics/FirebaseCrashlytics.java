// Stand-in for Firebase Crashlytics (not served here): nothing is sent anywhere; messages go to
// android.util.Log (tag "Crashlytics": log -> Log.i, recordException -> Log.w with the
// throwable). It never throws.
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
    private static final String TAG = "Crashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        try {
            Log.i(TAG, String.valueOf(message));
        } catch (RuntimeException ignored) {
            // Logging must never break the caller.
        }
    }

    public void recordException(Throwable throwable) {
        try {
            Log.w(TAG, "Non-fatal exception recorded: " + throwable, throwable);
        } catch (RuntimeException ignored) {
            // Logging must never break the caller.
        }
    }
}
