/*
 * Application base that owns the app-wide Dagger component. The manager is given a supplier that
 * builds a SingletonCImpl from an ApplicationContextModule wrapping this application. b0 and
 * onCreate both go through that same manager, and onCreate injects the application once before
 * calling the parent's onCreate.
 */
package com.cylara.news;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_NbcNews extends Application implements GeneratedComponentManagerHolder {
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override // dagger.hilt.android.internal.managers.ComponentSupplier
        public final Object get() {
            DaggerNbcNews_HiltComponents_SingletonC.SingletonCImpl singletonCImpl = new DaggerNbcNews_HiltComponents_SingletonC.SingletonCImpl(new ApplicationContextModule(Hilt_NbcNews.this));
            return singletonCImpl;
        }
    });
    public boolean injected = false;

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object b0() {
        return this.componentManager.b0();
    }

    @Override // android.app.Application
    public void onCreate() {
        // The flag stops a repeated onCreate from injecting again. Injection runs before
        // super.onCreate, so the fields are already set when the parent's code runs.
        if (!injected) {
            injected = true;
            NbcNews_GeneratedInjector nbcNews_generatedInjector = (NbcNews_GeneratedInjector) this.componentManager.b0();
            NbcNews nbcNews = (NbcNews) this;
            nbcNews_generatedInjector.h(nbcNews);
        }
        super.onCreate();
    }
}
