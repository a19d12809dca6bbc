// Stand-in (Firebase Remote Config's interop API, not on Maven Central): see FirebaseRemoteConfigInterop.
package com.google.firebase.remoteconfig.interop.rollouts;

public interface RolloutsStateSubscriber {
    void onRolloutsStateChanged(RolloutsState state);
}
