/*
 * Base class for DetailFragment that hooks Hilt into the fragment lifecycle. The first onAttach
 * wraps the base context and then injects the fragment through a component that is created on
 * first use. A flag keeps later attaches from injecting again. getContext returns the shared
 * wrapper, each inflater is cloned with a new wrapper, and the default ViewModel factory goes
 * through Hilt's DefaultViewModelFactories.
 */
package com.cylara.news.news.detail;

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

public abstract class Hilt_DetailFragment<T extends ViewBinding> extends NbcFragment<T>
    implements GeneratedComponentManagerHolder {
  /**
   * Created on the first attach from the base context and never cleared.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean injected;

  /**
   * Set alongside the wrapper. If true, getContext still returns the wrapper after the base
   * context is gone.
   */
  public boolean needsContextFix;

  public final Object componentManagerLock = new Object();

  /**
   * Volatile, so the manager assigned under componentManagerLock is visible to callers that skip
   * the lock.
   */
  public volatile FragmentComponentManager fragmentComponentManager;

  public Hilt_DetailFragment(Function3 inflate) {
    super(inflate);
    injected = false;
  }

  @Override
  public final Object generatedComponent() {
    if (fragmentComponentManager == null) {
      synchronized (componentManagerLock) {
        if (fragmentComponentManager == null) {
          fragmentComponentManager = new FragmentComponentManager(this);
        }
      }
    }
    return fragmentComponentManager.generatedComponent();
  }

  /**
   * Does nothing once the wrapper exists, so the values from the first base context persist.
   */
  public final void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
      needsContextFix = FragmentGetContextFix.a(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Null is returned only when both the base context and the fix flag are absent.
    if (super.getContext() == null && !needsContextFix) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public final void onAttach(Activity activity) {
    y0 = true;
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    Preconditions.a(
        wrapper == null || FragmentComponentManager.b(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
             + " should not be retained.");
    // The wrapper is set up before injecting, so getContext already returns it when the inject
    // call runs.
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((DetailFragment_GeneratedInjector) generatedComponent()).injectDetailFragment((DetailFragment) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    // After the superclass attaches, this follows the same wrap-then-inject-once steps as the
    // Activity overload, so only the overload that runs first injects.
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((DetailFragment_GeneratedInjector) generatedComponent()).injectDetailFragment((DetailFragment) this);
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.b(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(
        new ViewComponentManager.FragmentContextWrapper(inflater, this));
  }
}
