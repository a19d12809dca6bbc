/*
 * Injects a FirebaseMessagingService subclass once, on its first onCreate, through a component
 * manager that b0 creates lazily and that both methods share. The cast in onCreate requires the
 * running instance to be a BaseFirebaseMessagingService.
 */
package com.cylara.news;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_BaseFirebaseMessagingService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {

    public volatile ServiceComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final Object b0() {
        // Double-checked locking: the volatile field lets later reads skip the lock once the
        // manager is set, and the second check inside the lock stops two threads from each
        // building a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager.b0();
    }

    @Override
    public final void onCreate() {
        if (!injected) {
            injected = true;
            BaseFirebaseMessagingService_GeneratedInjector baseFirebaseMessagingService_generatedInjector = (BaseFirebaseMessagingService_GeneratedInjector) b0();
            BaseFirebaseMessagingService baseFirebaseMessagingService = (BaseFirebaseMessagingService) this;
            baseFirebaseMessagingService_generatedInjector.b(baseFirebaseMessagingService);
        }
        super.onCreate();
    }
}
