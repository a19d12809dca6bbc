/*
 * Gives a view-binding onboarding fragment Hilt injection. Whichever attach callback runs first,
 * Y0 or Z0, wraps the parent's context and then injects the fragment once, through a component
 * manager built lazily under a lock. H0 returns that shared wrapper, while h1 returns an inflater
 * cloned onto a fresh wrapper, so both paths reach the fragment's components. h0 wraps the
 * parent's view model factory.
 */
package com.cylara.news;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import kotlin.jvm.functions.Function3;

public abstract class Hilt_OnBoardingWeatherFragment<T extends ViewBinding> extends NbcFragment<T> implements GeneratedComponentManagerHolder {

    public volatile FragmentComponentManager componentManager;
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean fragmentContextFixed;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_OnBoardingWeatherFragment(Function3 function3) {
        super(function3);
    }

    /**
     * Runs its body only once: the wrapper and the fix flag are set together on the first call and
     * never rebuilt, so a reattach keeps the original wrapper.
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context superContext = super.H0();
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(superContext, this);
            fragmentContextFixed = FragmentGetContextFix.a(super.H0());
        }
    }

    @Override
    public final ViewModelProvider.Factory h0() {
        return DefaultViewModelFactories.b(this, super.h0());
    }

    @Override
    public final LayoutInflater h1(Bundle bundle) {
        LayoutInflater superInflater = super.h1(bundle);
        // Each call builds a new wrapper around the parent's inflater; it does not reuse
        // contextWrapper.
        return superInflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(superInflater, this));
    }

    @Override
    public final Context H0() {
        // With no parent context and no recorded fix flag, the fragment reports no context.
        // Otherwise it returns the shared wrapper, building it first if needed.
        if (super.H0() == null && !fragmentContextFixed) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final void Y0(Activity activity) {
        y0 = true;
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = contextWrapper;
        // Passes when no wrapper exists yet or when the wrapper's activity is this one. A retained
        // fragment attached to a new activity fails with this message.
        Preconditions.a(fragmentContextWrapper == null || FragmentComponentManager.b(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((OnBoardingWeatherFragment_GeneratedInjector) b0()).d((OnBoardingWeatherFragment) this);
        }
    }

    @Override
    public final void Z0(Context context) {
        super.Z0(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((OnBoardingWeatherFragment_GeneratedInjector) b0()).d((OnBoardingWeatherFragment) this);
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object b0() {
        // The volatile read avoids taking the lock once the manager exists; the inner check
        // prevents a second construction when two threads race.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.b0();
    }
}
