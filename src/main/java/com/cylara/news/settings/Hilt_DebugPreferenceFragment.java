/*
 * Gives a preference fragment a Hilt component and dependency injection tied to attachment. Either
 * onAttach overload wraps the host context in a FragmentContextWrapper once. It then injects the
 * fragment on the first pass through the lazily built FragmentComponentManager. getContext and
 * onGetLayoutInflater hand out wrapped contexts, so lookups resolve against this fragment's
 * component. The contextWrapper, contextFixDisabled and injected fields are set on first attach
 * and kept afterwards. View model creation goes through Hilt's fragment factory.
 */
package com.cylara.news.settings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceFragmentCompat;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_DebugPreferenceFragment extends PreferenceFragmentCompat implements
        GeneratedComponentManagerHolder {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean contextFixDisabled;
    public final Object componentLock = new Object();

    public volatile FragmentComponentManager componentManager;

    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Before attach super.getContext() is null, and unless the flag was read as disabled, null
        // is returned rather than a wrapper around a null base.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Built only once, so later calls reuse the wrapper made from the first attached
            // context.
            contextWrapper =
                    new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            // Read together with the wrapper, so the flag reflects the context present at first
            // attach.
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        y0 = true;
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = contextWrapper;
        // Fails when a wrapper already exists and its activity differs from the new one, since the
        // stored wrapper and component would still point at the old activity.
        Preconditions.a(
                fragmentContextWrapper == null
                        || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        ensureContextWrapper();
        if (!injected) {
            // Set before injecting so that a second attach, through either overload, does not
            // inject again.
            injected = true;
            ((DebugPreferenceFragment_GeneratedInjector) generatedComponent()).inject(
                    (DebugPreferenceFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        // The superclass attach runs first so that super.getContext() is non-null when the wrapper
        // is built.
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((DebugPreferenceFragment_GeneratedInjector) generatedComponent()).inject(
                    (DebugPreferenceFragment) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the component manager is created only once
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Each call wraps the returned inflater's context anew, so views inflated here can reach
        // this fragment's component.
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }
}
