// Stand-in (Firebase Remote Config's interop API, not on Maven Central): see FirebaseRemoteConfigInterop.
package com.google.firebase.remoteconfig.interop.rollouts;

import java.util.Set;

public abstract class RolloutsState {
    public abstract Set<RolloutAssignment> getRolloutAssignments();
}
