/*
 * Adds Hilt injection to a view-binding fragment. The first attach, through either Y0 or Z0, wraps
 * the parent's context in a FragmentContextWrapper and then injects the fragment once, through a
 * lazily built component manager. H0 hands out that wrapper, and h1 clones the inflater onto a new
 * wrapper, so views inflated here reach the fragment's components. The wrapper and the injected
 * flag are shared state that must survive repeat attaches.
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

public abstract class Hilt_HomeFragment<T extends ViewBinding> extends NbcFragment<T> implements GeneratedComponentManagerHolder {

    public volatile FragmentComponentManager componentManager;
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean fragmentContextFixed;
    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public Hilt_HomeFragment(Function3 function3) {
        super(function3);
    }

    /**
     * The wrapper is built only on the first call. fragmentContextFixed is recorded at that moment
     * from FragmentGetContextFix, applied to the parent's context, and later decides whether H0
     * may answer when the parent's context is null.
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
        return superInflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(superInflater, this));
    }

    @Override
    public final Context H0() {
        // Before attach this returns null, unless the fix flag is set. In that case it builds or
        // reuses a wrapper even without a parent context.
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
        // Fails when the fragment is attached again to a different activity. The first attach, or
        // a repeat attach to the same activity, passes.
        Preconditions.a(fragmentContextWrapper == null || FragmentComponentManager.b(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // Both attach paths share this flag, so whichever runs first injects and the other skips.
        if (!injected) {
            injected = true;
            ((HomeFragment_GeneratedInjector) b0()).k((HomeFragment) this);
        }
    }

    @Override
    public final void Z0(Context context) {
        super.Z0(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((HomeFragment_GeneratedInjector) b0()).k((HomeFragment) this);
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object b0() {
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
