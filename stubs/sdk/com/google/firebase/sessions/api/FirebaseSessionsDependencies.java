// Stand-in (Firebase Sessions' API, not on Maven Central): keeps the dependencies and subscribers that
// Crashlytics declares and registers; no session service runs, so no session ever starts.
package com.google.firebase.sessions.api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FirebaseSessionsDependencies {
    private static final Map<SessionSubscriber.Name, SessionSubscriber> subscribers = new ConcurrentHashMap<>();

    private FirebaseSessionsDependencies() {
    }

    public static void addDependency(SessionSubscriber.Name name) {
    }

    public static void register(SessionSubscriber subscriber) {
        subscribers.put(subscriber.getSessionSubscriberName(), subscriber);
    }
}
