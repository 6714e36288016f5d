// Stand-in for Firebase Remote Config (not served here). There is no config server: settings
// are accepted at once (completed Task), fetchAndActivate() returns a failed Task, and getLong
// returns 0, the value of a key that has none. Tasks come from the real play-services-tasks.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private volatile FirebaseRemoteConfigSettings settings =
            new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.forException(new Exception(
                "Remote Config stand-in: there is no config server, nothing was fetched"));
    }

    public long getLong(String key) {
        return 0L;
    }
}
