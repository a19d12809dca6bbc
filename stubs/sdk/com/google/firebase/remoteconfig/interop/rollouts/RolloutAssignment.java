// Stand-in (Firebase Remote Config's interop API, not on Maven Central): see FirebaseRemoteConfigInterop.
package com.google.firebase.remoteconfig.interop.rollouts;

public abstract class RolloutAssignment {
    public abstract String getRolloutId();

    public abstract String getVariantId();

    public abstract String getParameterKey();

    public abstract String getParameterValue();

    public abstract long getTemplateVersion();
}
