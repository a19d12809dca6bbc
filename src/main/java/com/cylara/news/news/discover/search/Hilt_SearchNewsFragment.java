/*
 * Hilt base for SearchNewsFragment on top of NbcFragment: it provides a wrapped context, a lazily
 * created FragmentComponentManager, and injection through SearchNewsFragment_GeneratedInjector.t.
 * ensureContextWrapper makes the wrapper H0 returns; Y0 and Z0 each cast the object from b0 to the
 * injector, and the shared injected flag means only the first of them injects.
 */
package com.cylara.news.news.discover.search;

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

public abstract class Hilt_SearchNewsFragment<T extends ViewBinding> extends NbcFragment<T> implements GeneratedComponentManagerHolder {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Assigned together with the wrapper; when true, H0 returns the wrapper even if super.H0() has
     * become null.
     */
    public boolean hasContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_SearchNewsFragment(Function3 function3) {
        super(function3);
    }
    @Override
    public final Context H0() {
        // E.g. on a first call with super.H0() null, hasContextFix is still false, so the method
        // returns null and builds nothing.
        if (super.H0() == null && !hasContextFix) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    // Creates the Hilt context wrapper around the base context only once.
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context superContext = super.H0();
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(superContext, this);
            hasContextFix = FragmentGetContextFix.a(super.H0());
        }
    }

    @Override
    public final void Y0(Activity activity) {
        y0 = true;
        ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
        // Satisfied on the first call, with no wrapper, or when FragmentComponentManager.b of the
        // wrapper is the same activity object.
        Preconditions.a(wrapper == null || FragmentComponentManager.b(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            // Marked before the injector runs, so one that throws is not run again.
            injected = true;
            ((SearchNewsFragment_GeneratedInjector) b0()).t((SearchNewsFragment) this);
        }
    }

    @Override
    public final void Z0(Context context) {
        // The superclass step runs before the wrapper and the once-only injection.
        super.Z0(context);
        ensureContextWrapper();
        if (!injected) {
            injected =true;
            ((SearchNewsFragment_GeneratedInjector) b0()).t((SearchNewsFragment) this);
        }
    }

    @Override
    public final Object b0() {
        // Double-checked locking: the second check under componentManagerLock keeps two threads
        // from each creating a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if ( componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.b0();
    }
    @Override
    public final ViewModelProvider.Factory h0() {
        return DefaultViewModelFactories.b(this, super.h0());
    }
    @Override
    public final LayoutInflater h1(Bundle savedInstanceState) {
        LayoutInflater superLayoutInflater = super.h1(savedInstanceState);
        // Inflater bound to the Hilt context wrapper of this fragment.
        return superLayoutInflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(superLayoutInflater, this));
    }
}
