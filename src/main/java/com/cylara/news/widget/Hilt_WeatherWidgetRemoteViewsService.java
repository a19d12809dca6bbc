/*
 * Supplies the widget service's dependency injection: a component manager created lazily and at
 * most once, and a single injection of the concrete WeatherWidgetRemoteViewsService in onCreate
 * before the platform's own creation runs.
 */
package com.cylara.news.widget;

import android.widget.RemoteViewsService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_WeatherWidgetRemoteViewsService extends RemoteViewsService implements GeneratedComponentManagerHolder {
    public volatile ServiceComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field lets concurrent first callers build only
        // one manager.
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
        // The flag keeps repeated onCreate calls from injecting twice.
        if (!injected) {
            injected = true;
            ((WeatherWidgetRemoteViewsService_GeneratedInjector) generatedComponent())
                .injectWeatherWidgetRemoteViewsService((WeatherWidgetRemoteViewsService) this);
        }
        super.onCreate();
    }
}
