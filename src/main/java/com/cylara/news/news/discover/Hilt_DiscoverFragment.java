/*
 * Hilt base for DiscoverFragment, built on NbcFragment: it wraps the fragment's context, lazily
 * creates a single FragmentComponentManager, and injects via DiscoverFragment_GeneratedInjector.B.
 * H0 hands out the wrapper made by ensureContextWrapper, and Y0 and Z0 both cast the object from
 * b0 to the injector, with the injected flag letting only the first call inject.
 */
package com.cylara.news.news.discover;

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

public abstract class Hilt_DiscoverFragment<T extends ViewBinding> extends NbcFragment<T> implements GeneratedComponentManagerHolder {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean hasContextFix;
    /**
     * volatile, so a thread seeing it non-null without the lock in b0 also sees the finished
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Guards both Y0 and Z0, giving at most one injection per instance.
     */
    public boolean injected = false;

    public Hilt_DiscoverFragment(Function3 function3) {
        super(function3);
    }
    @Override
    public final Context H0() {
        // hasContextFix is set only by ensureContextWrapper, so a null base context returns null
        // until that method has run and set the flag to true.
        if (super.H0() == null && !hasContextFix) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    // Creates the Hilt context wrapper around the base context only once.
    public final void ensureContextWrapper() {
        // Later calls do nothing, so the wrapper keeps the context it was first built with.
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
        // Holds when there is no wrapper yet or when FragmentComponentManager.b of the wrapper is
        // identical to the passed activity.
        Preconditions.a(wrapper == null || FragmentComponentManager.b(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            // Set ahead of the injector call, so a failed injection is not retried.
            injected = true;
            ((DiscoverFragment_GeneratedInjector) b0()).B((DiscoverFragment) this);
        }
    }

    @Override
    public final void Z0(Context context) {
        super.Z0(context);
        ensureContextWrapper();
        if (!injected) {
            injected =true;
            ((DiscoverFragment_GeneratedInjector) b0()).B((DiscoverFragment) this);
        }
    }

    @Override
    public final Object b0() {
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
        // A fresh wrapper is made per call, distinct from the contextWrapper field.
        LayoutInflater superLayoutInflater = super.h1(savedInstanceState);
        // Inflater bound to the Hilt context wrapper of this fragment.
        return superLayoutInflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(superLayoutInflater, this));
    }
}
