// Stand-in for Firebase Remote Config, which needs Google's servers: holds no values.
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    // No remote values here: every key reads as empty, as an unset key does in the real library.
    public String getString(String key) {
        return "";
    }
}
