/*
 * Base fragment that connects the gallery detail screen to Hilt. It wraps both the fragment's
 * context and its layout inflater in FragmentContextWrapper objects tied to this fragment. The
 * component manager is built lazily under a lock. On the first attach, through either onAttach
 * overload, the fragment resolves its injector from that component.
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

public abstract class Hilt_GalleryDetailFragment<T extends ViewBinding> extends NbcFragment<T> implements GeneratedComponentManagerHolder {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean contextFixApplied;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_GalleryDetailFragment(Function3 function) {
        super(function);
    }

    @Override
    public final Context getContext() {
        // Null is returned only when there is no host context and the fix flag is false. Once the
        // flag is true, the wrapper is returned even after the host context is gone.
        if (super.getContext() == null && !this.contextFixApplied) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    /**
     * The wrapper is built once, from the host context at that moment, and the
     * FragmentGetContextFix result is recorded alongside it. Later calls reuse both unchanged.
     */
    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            this.contextFixApplied = FragmentGetContextFix.a(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        this.y0 = true;
        // The condition holds on the first attach, when no wrapper exists yet, or when the
        // existing wrapper resolves to this same activity. A fragment kept across activities would
        // still hold the old activity's wrapper and fail it.
        Preconditions.a(this.contextWrapper == null || FragmentComponentManager.b(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            // Resolves the injector; no members are injected for this fragment
            GalleryDetailFragment_GeneratedInjector injector = (GalleryDetailFragment_GeneratedInjector) generatedComponent();
            GalleryDetailFragment fragment = (GalleryDetailFragment) this;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // This flag is shared with the Activity overload, so a fragment reached through both
        // attach paths resolves its injector only once.
        if (!this.injected) {
            this.injected = true;
            GalleryDetailFragment_GeneratedInjector injector = (GalleryDetailFragment_GeneratedInjector) generatedComponent();
            GalleryDetailFragment fragment = (GalleryDetailFragment) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Each call wraps the parent inflater in a fresh wrapper rather than reusing
        // contextWrapper, so inflated views get a context tied to this fragment.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Same double-checked pattern as the lock field implies: lock only while the manager is
        // missing, re-test inside, then share the single instance.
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
