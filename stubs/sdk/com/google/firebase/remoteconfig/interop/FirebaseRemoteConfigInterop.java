// Stand-in (Firebase Remote Config's interop API, not on Maven Central): the type
// Crashlytics asks for as an optional dependency. Nothing provides it, so no rollouts arrive.
package com.google.firebase.remoteconfig.interop;

import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

public interface FirebaseRemoteConfigInterop {
    void registerRolloutsStateSubscriber(String namespace, RolloutsStateSubscriber subscriber);
}
