/*
 * Base activity that connects the gallery screen to Hilt. The constructor hands r a listener that
 * resolves the activity's injector once a context is available. It does this through
 * generatedComponent, which delegates to one lazily built ActivityComponentManager. onCreate takes
 * a SavedStateHandleHolder from that same manager and fills its creation extras, and onDestroy
 * empties them again.
 */
package com.cylara.news.gallery;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.MutableCreationExtras;

import com.cylara.news.NbcActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_GalleryActivity extends NbcActivity implements GeneratedComponentManagerHolder {
    public SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Volatile so that the unlocked read in activityComponentManager sees a manager fully built by
     * another thread.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_GalleryActivity() {
        r(new OnContextAvailableListener() {
            @Override
            public final void onContextAvailable(Context context) {
                // The flag limits resolution to one run even if the listener is called again.
                if (!injected) {
                    injected = true;
                    // Resolves the injector; no members are injected for this activity
                    GalleryActivity_GeneratedInjector injector = (GalleryActivity_GeneratedInjector) generatedComponent();
                    GalleryActivity activity = (GalleryActivity) Hilt_GalleryActivity.this;
                }
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return activityComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The holder is fetched only when the application implements GeneratedComponentManager.
        // Otherwise savedStateHandleHolder stays null, and onDestroy skips it.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = activityComponentManager().b();
            this.savedStateHandleHolder = holder;
            // Extras already in the holder are kept, and only an empty holder gets this activity's
            // defaults.
            if (holder.a == null) {
                holder.a = (MutableCreationExtras) getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a = null;
        }
    }

    public final ActivityComponentManager activityComponentManager() {
        // Double-checked creation: the outer null test avoids locking once the manager exists. The
        // re-test under componentManagerLock stops two threads from each building a manager, so
        // every caller shares one instance.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }
}
