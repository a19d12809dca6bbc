/*
 * Wires Hilt injection into an activity. A context-available listener registered in the
 * constructor injects once, through a component manager built lazily under a lock. onCreate links
 * the manager's SavedStateHandleHolder to this activity's creation extras, but only when the
 * application is a GeneratedComponentManager. onDestroy clears that link. h0 wraps the parent's
 * view model factory.
 */
package com.cylara.news;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.MutableCreationExtras;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_HomeActivity extends NbcActivity implements GeneratedComponentManagerHolder {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_HomeActivity() {
        // Injection runs when a context becomes available, not at construction. The injected flag
        // keeps a repeated callback from injecting a second time.
        r(new OnContextAvailableListener() {
            @Override
            public final void a(Context context) {
                if (!injected) {
                    injected = true;
                    ((HomeActivity_GeneratedInjector) b0()).d((HomeActivity) Hilt_HomeActivity.this);
                }
            }
        });
    }

    public final ActivityComponentManager getActivityComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object b0() {
        return getActivityComponentManager().b0();
    }

    @Override
    public final ViewModelProvider.Factory h0() {
        return DefaultViewModelFactories.a(this, super.h0());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the application does not host Hilt's generated components, the holder stays null,
        // so onDestroy has nothing to clear.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = getActivityComponentManager().b();
            this.savedStateHandleHolder = holder;
            // The extras are filled only while empty, so a holder that already has them keeps its
            // existing value.
            if (holder.a == null) {
                this.savedStateHandleHolder.a = (MutableCreationExtras) i0();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // Null when onCreate skipped the holder setup.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a = null;
        }
    }
}
