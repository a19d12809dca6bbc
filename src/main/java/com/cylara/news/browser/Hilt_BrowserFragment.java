/*
 * Hilt base for the browser fragment: it wraps the host context in a FragmentContextWrapper,
 * injects the concrete BrowserFragment once on attach, and serves a lazily built fragment
 * component and a Hilt-wrapped ViewModel factory. initContextWrapper creates the wrapper on the
 * first attach; getContext then returns it, and a later attach is checked against the activity it
 * wraps. Layout inflaters are cloned onto a separate wrapper.
 */
package com.cylara.news.browser;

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

public abstract class Hilt_BrowserFragment<T extends ViewBinding> extends NbcFragment<T>
        implements GeneratedComponentManagerHolder {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Set from FragmentGetContextFix.isFragmentGetContextFixDisabled when the wrapper is made;
     * getContext reads it to decide whether a fragment with no host context gets null.
     */
    public boolean fragmentGetContextFixEnabled;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_BrowserFragment(Function3 function3) {
        super(function3);
    }

    @Override
    public final Context getContext() {
        // With no host context and the flag false, null comes back and no wrapper is made;
        // otherwise the wrapper is created if needed and returned in place of the raw context.
        if (super.getContext() == null && !fragmentGetContextFixEnabled) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    public final void initContextWrapper() {
        // Runs its body once: the wrapper and the flag are both fixed on the first call, from
        // super.getContext() rather than from the wrapper.
        if (contextWrapper == null) {
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            fragmentGetContextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        y0 = true;
        // The condition holds only when no wrapper exists yet or the existing wrapper leads back
        // to this same activity, so attaching to a different activity fails it.
        Preconditions.a(contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // injected limits injection to one run, even though both onAttach overloads reach this
        // step.
        if (!injected) {
            injected = true;
            ((BrowserFragment_GeneratedInjector) generatedComponent())
                    .injectBrowserFragment((BrowserFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((BrowserFragment_GeneratedInjector) generatedComponent())
                    .injectBrowserFragment((BrowserFragment) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater onto a new FragmentContextWrapper built from the inflater and this
        // fragment, not onto contextWrapper.
        return inflater.cloneInContext(
                new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }
}
