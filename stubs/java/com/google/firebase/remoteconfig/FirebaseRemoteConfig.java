// Stand-in for Firebase Remote Config, which needs Google's servers: gives the values that its
// console would hold, from the plain JSON file stubs/remote-config.json ("values": key -> string;
// none set there), or from the file that the system property "remoteconfig.file" names.
package com.google.firebase.remoteconfig;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONException;
import org.json.JSONObject;

public final class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    // A key that the console does not set reads as empty, as in the real library.
    public String getString(String key) {
        String file = System.getProperty("remoteconfig.file", "stubs/remote-config.json");
        try {
            JSONObject values = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8))
                    .optJSONObject("values");
            return values == null ? "" : values.optString(key);
        } catch (IOException | JSONException e) {
            return "";
        }
    }
}
