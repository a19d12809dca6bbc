/*
 * Hilt base for ArticleDetailFragment: wraps the fragment's context in a
 * ViewComponentManager.FragmentContextWrapper, lazily builds one FragmentComponentManager, and
 * injects through ArticleDetailFragment_GeneratedInjector.n. ensureContextWrapper creates the
 * wrapper that H0 returns, b0 supplies the object that Y0 and Z0 cast to the injector, and
 * whichever of those two runs first does the injection.
 */
package com.cylara.news.news.detail.article;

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

public abstract class Hilt_ArticleDetailFragment<T extends ViewBinding> extends DetailBaseFragment<T> implements GeneratedComponentManagerHolder {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Written only when the wrapper is first built; when true, H0 keeps returning the wrapper even
     * after super.H0() turns null.
     */
    public boolean hasContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Shared by Y0 and Z0 so injection happens at most once per instance.
     */
    public boolean injected = false;

    public Hilt_ArticleDetailFragment(Function3 function3) {
        super(function3);
    }
    @Override
    public final Context H0() {
        // Until ensureContextWrapper has run the flag is false, so a null base context yields null
        // instead of a wrapper.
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
        // Passes when no wrapper exists yet, or when FragmentComponentManager.b of the existing
        // wrapper is this very activity object.
        Preconditions.a(wrapper == null || FragmentComponentManager.b(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            // Set before calling the injector, so an injection that throws is not tried again on a
            // later call.
            injected = true;
            ((ArticleDetailFragment_GeneratedInjector) b0()).n((ArticleDetailFragment) this);
        }
    }

    @Override
    public final void Z0(Context context) {
        super.Z0(context);
        ensureContextWrapper();
        if (!injected) {
            injected =true;
            ((ArticleDetailFragment_GeneratedInjector) b0()).n((ArticleDetailFragment) this);
        }
    }

    @Override
    public final Object b0() {
        // Double-checked locking: the volatile field lets the first read skip the lock, and the
        // second check under componentManagerLock keeps two threads from each creating a manager.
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
