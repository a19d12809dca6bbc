/*
 * Hilt base for VideoDetailFragment that gives it a wrapped context, one lazily created
 * FragmentComponentManager, and injection through VideoDetailFragment_GeneratedInjector.i. The
 * wrapper comes from ensureContextWrapper and is what H0 returns; Y0 and Z0 cast the object from
 * b0 to the injector, and the injected flag lets only the first of them inject.
 */
package com.cylara.news.news.detail.video;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.cylara.news.news.detail.DetailBaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import kotlin.jvm.functions.Function3;

public abstract class Hilt_VideoDetailFragment<T extends ViewBinding> extends DetailBaseFragment<T> implements GeneratedComponentManagerHolder {
    /**
     * Created once by ensureContextWrapper and never cleared in this class.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Only assigned alongside the wrapper; if true, H0 still returns the wrapper when super.H0()
     * is null.
     */
    public boolean hasContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_VideoDetailFragment(Function3 function3) {
        super(function3);
    }
    @Override
    public final Context H0() {
        // Example: before any wrapper is built, super.H0() returning null gives null, since the
        // flag still holds its default false.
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
        // The check holds on the first call, or when FragmentComponentManager.b applied to the
        // current wrapper returns the same activity instance.
        Preconditions.a(wrapper == null || FragmentComponentManager.b(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            // Flipped before the injector runs, so a throwing injection is not repeated by Z0 or a
            // later Y0.
            injected = true;
            ((VideoDetailFragment_GeneratedInjector) b0()).i((VideoDetailFragment) this);
        }
    }

    @Override
    public final void Z0(Context context) {
        super.Z0(context);
        ensureContextWrapper();
        if (!injected) {
            injected =true;
            ((VideoDetailFragment_GeneratedInjector) b0()).i((VideoDetailFragment) this);
        }
    }

    @Override
    public final Object b0() {
        // The unlocked read avoids the lock once the manager exists; the repeat check inside
        // componentManagerLock ensures only one manager is ever assigned.
        if ( componentManager == null) {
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
