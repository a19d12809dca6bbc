/*
 * Adds a Hilt component and dependency injection to an NbcFragment subclass that is parameterised
 * by its view binding type. The first attach through either onAttach overload creates a
 * FragmentContextWrapper around the host context and injects the fragment once. Injection goes
 * through a FragmentComponentManager created lazily under componentLock. getContext,
 * onGetLayoutInflater and the default view model factory all route through that wrapper or
 * component. The contextWrapper, contextFixDisabled and injected fields therefore persist for as
 * long as the fragment instance lives.
 */
package com.cylara.news.settings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.cylara.news.NbcFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import kotlin.jvm.functions.Function3;

public abstract class Hilt_SettingsFragment<T extends ViewBinding> extends NbcFragment<T> implements
        GeneratedComponentManagerHolder {

    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    public boolean contextFixDisabled;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    /**
     * Hands the Function3 binding inflater to NbcFragment unchanged.
     */
    public Hilt_SettingsFragment(Function3 bindingInflater) {
        super(bindingInflater);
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
    public final Context getContext() {
        // Returns null while not attached, unless contextFixDisabled was already set true by an
        // earlier ensureContextWrapper call.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so that view models can be created with Hilt-provided
        // dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper =
                    new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            // Evaluated only once with the wrapper, using the context available at that moment.
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        y0 = true;
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = contextWrapper;
        // Rejects a second attach to a different activity, because the stored wrapper and
        // component stay bound to the first one.
        Preconditions.a(
                fragmentContextWrapper == null
                        || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        ensureContextWrapper();
        if (!injected) {
            // Flipped before inject so repeated attaches cannot inject twice.
            injected = true;
            ((SettingsFragment_GeneratedInjector) generatedComponent()).inject((SettingsFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        // Runs first so that super.getContext() is available to ensureContextWrapper.
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((SettingsFragment_GeneratedInjector) generatedComponent()).inject((SettingsFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // A fresh wrapper per call lets views inflated by this fragment resolve Hilt dependencies
        // from it.
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }
}
