// Stand-in for Firebase Cloud Messaging, which needs Google's servers: it hands out a registration
// token of its own for this app's run, subscribes to nothing and never delivers a message.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private final String token = UUID.randomUUID().toString();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /** Returns a task that has already succeeded; no subscription is made. */
    public Task<Void> subscribeToTopic(String topic) {
        return Tasks.forResult(null);
    }

    /** This device's registration token, which the app registers with its own server. */
    public Task<String> getToken() {
        return Tasks.forResult(token);
    }
}
