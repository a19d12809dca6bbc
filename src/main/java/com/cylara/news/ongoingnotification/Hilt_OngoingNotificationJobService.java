/*
 * Gives the job service a lazily built Hilt service component and injects its dependencies once,
 * when the service is created. generatedComponent builds a ServiceComponentManager on first use.
 * onCreate casts the resulting component to the generated injector and injects before the
 * superclass runs its own creation.
 */
package com.cylara.news.ongoingnotification;

import android.app.job.JobService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_OngoingNotificationJobService extends JobService implements
        GeneratedComponentManagerHolder {
    public final Object componentLock = new Object();

    /**
     * Volatile so that a thread reading it outside the lock in generatedComponent sees a fully
     * built manager.
     */
    public volatile ServiceComponentManager componentManager;

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the component manager is created only once
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final void onCreate() {
        // Injects the service once, before the superclass is created
        if (!injected) {
            // Set before injecting, so a repeated onCreate on the same instance does not inject a
            // second time.
            injected = true;
            ((OngoingNotificationJobService_GeneratedInjector) generatedComponent()).inject(
                    (OngoingNotificationJobService) this);
        }
        super.onCreate();
    }
}
