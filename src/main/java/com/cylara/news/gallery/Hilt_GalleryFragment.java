/*
 * Base fragment that connects the gallery list screen to Hilt. Context and layout inflater are
 * both wrapped in FragmentContextWrapper objects bound to this fragment. A lazily built
 * FragmentComponentManager supplies the component. On the first attach, that component injects
 * this fragment's members through injectGalleryFragment.
 */
package com.cylara.news.gallery;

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

public abstract class Hilt_GalleryFragment<T extends ViewBinding> extends NbcFragment<T> implements GeneratedComponentManagerHolder {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean contextFixApplied;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_GalleryFragment(Function3 function) {
        super(function);
    }

    @Override
    public final Context getContext() {
        // With no host context and the fix flag false, callers get null. Otherwise they get the
        // cached wrapper, built on demand.
        if (super.getContext() == null && !this.contextFixApplied) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    public final void ensureContextWrapper() {
        // Built once from whatever host context exists at that call. The fix flag is captured at
        // the same moment and never refreshed.
        if (this.contextWrapper == null) {
            this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            this.contextFixApplied = FragmentGetContextFix.a(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        this.y0 = true;
        // Passes on the first attach, when no wrapper exists, or when the existing wrapper belongs
        // to the activity given here. It fails only for a re-attach to a different activity.
        Preconditions.a(this.contextWrapper == null || FragmentComponentManager.b(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // Injection runs in whichever onAttach overload comes first, and the shared flag prevents
        // a second injection.
        if (!this.injected) {
            this.injected = true;
            ((GalleryFragment_GeneratedInjector) generatedComponent()).injectGalleryFragment((GalleryFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((GalleryFragment_GeneratedInjector) generatedComponent()).injectGalleryFragment((GalleryFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // A new wrapper is made per inflater call, around the inflater from the superclass, rather
        // than reusing the cached context wrapper.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The lock is taken only while no manager exists, and the second null test inside it keeps
        // creation to a single instance.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.b(this, super.getDefaultViewModelProviderFactory());
    }
}
