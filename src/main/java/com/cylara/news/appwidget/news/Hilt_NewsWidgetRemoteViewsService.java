/*
 * Gives the widget's RemoteViewsService a lazily built Hilt service component, and injects the
 * concrete NewsWidgetRemoteViewsService from it once in onCreate, before the platform's own
 * onCreate runs.
 */
package com.cylara.news.appwidget.news;

import android.widget.RemoteViewsService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_NewsWidgetRemoteViewsService extends RemoteViewsService
        implements GeneratedComponentManagerHolder {
    public volatile ServiceComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The volatile field lets later calls skip the lock, and the second null test under the
        // lock stops two threads from each building a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final void onCreate() {
        if (!injected) {
            injected = true;
            ((NewsWidgetRemoteViewsService_GeneratedInjector) generatedComponent())
                    .injectNewsWidgetRemoteViewsService((NewsWidgetRemoteViewsService) this);
        }
        super.onCreate();
    }
}
