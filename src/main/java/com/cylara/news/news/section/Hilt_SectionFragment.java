/*
 * Lays the injection groundwork under SectionFragment. A FragmentContextWrapper is created once
 * around the base context and returned from H0, and a FragmentComponentManager is created lazily
 * under componentLock. Injection into the concrete SectionFragment runs on the first of Y0 or Z0.
 * Because contextWrapper, componentManager and injected persist on the instance, later attach
 * calls reuse the same wrapper and manager and never inject twice.
 */
package com.cylara.news.news.section;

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

public abstract class Hilt_SectionFragment<T extends ViewBinding> extends NbcFragment<T> implements GeneratedComponentManagerHolder {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Records FragmentGetContextFix.a for the base context when the wrapper is built. H0 consults
     * it once super.H0() is null.
     */
    public boolean contextFixed = false;
    /**
     * Volatile pairs with componentLock so the manager created in generatedComponent is published
     * safely to readers that skip the lock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;

    public Hilt_SectionFragment(Function3 layoutRes) {
        super(layoutRes);
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final Context H0() {
        // A null base context with contextFixed false yields null. Otherwise the call continues,
        // and with contextFixed true the wrapper already exists and is returned as is.
        if (super.H0() == null && !this.contextFixed) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    /**
     * The wrapper and contextFixed are set together, only on the first call, and then stay fixed.
     */
    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.H0(), this);
            this.contextFixed = FragmentGetContextFix.a(super.H0());
        }
    }

    @Override
    public final void Y0(Activity activity) {
        y0 = true;
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // The check succeeds when there is no wrapper yet, or when FragmentComponentManager.b of
        // the wrapper is this same activity. Any other activity triggers the failure with this
        // message.
        Preconditions.a(contextWrapper == null || FragmentComponentManager.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // Setting injected first ensures the injector runs at most once across Y0 and Z0.
        if (!this.injected) {
            this.injected = true;
            ((SectionFragment_GeneratedInjector) generatedComponent()).injectSectionFragment((SectionFragment) this);
        }
    }

    @Override
    public final void Z0(Context context) {
        // super.Z0 precedes ensureContextWrapper, so the wrapper reads super.H0() only after the
        // superclass step.
        super.Z0(context);
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((SectionFragment_GeneratedInjector) generatedComponent()).injectSectionFragment((SectionFragment) this);
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        // The unlocked check serves calls after creation cheaply. The locked re-check ensures
        // concurrent first calls produce one shared manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory h0() {
        return DefaultViewModelFactories.b(this, super.h0());
    }

    @Override
    public final LayoutInflater h1(Bundle savedInstanceState) {
        LayoutInflater inflater = super.h1(savedInstanceState);
        // The cloned inflater carries a FragmentContextWrapper, so inflated views resolve their
        // context through the wrapper.
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }
}
