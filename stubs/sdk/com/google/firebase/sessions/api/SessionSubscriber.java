// Stand-in (Firebase Sessions' API, not on Maven Central): the subscriber type Crashlytics registers.
package com.google.firebase.sessions.api;

public interface SessionSubscriber {
    boolean isDataCollectionEnabled();

    Name getSessionSubscriberName();

    void onSessionChanged(SessionDetails sessionDetails);

    enum Name { CRASHLYTICS, PERFORMANCE }

    final class SessionDetails {
        private final String sessionId;

        public SessionDetails(String sessionId) {
            this.sessionId = sessionId;
        }

        public String getSessionId() {
            return sessionId;
        }
    }
}
