// Stand-in for Firebase Cloud Messaging's client (a push service, not rebuilt): keeps the auto-init flag and the topics.
package com.google.firebase.messaging;

import java.util.LinkedHashSet;
import java.util.Set;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public boolean autoInitEnabled;
    public final Set<String> topics = new LinkedHashSet<>();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public void setAutoInitEnabled(boolean enabled) {
        autoInitEnabled = enabled;
    }

    public synchronized void subscribeToTopic(String topic) {
        topics.add(topic);
    }
}
