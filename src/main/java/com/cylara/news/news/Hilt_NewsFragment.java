/*
 * Base class for NewsFragment that hooks Hilt into the fragment lifecycle. Whichever onAttach
 * overload runs first builds a context wrapper and then injects the fragment through a component
 * that is created lazily. The injected flag stops any later attach from injecting again.
 * getContext and the layout inflater both hand out wrappers tied to this fragment.
 */
package com.cylara.news.news;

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

public abstract class Hilt_NewsFragment<T extends ViewBinding> extends NbcFragment<T>
    implements GeneratedComponentManagerHolder {
  /**
   * Built once from the base context and never reset, so every later call reuses the first
   * wrapper.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean injected;

  /**
   * Computed together with the wrapper. When true, getContext still returns the wrapper after the
   * base context has become null.
   */
  public boolean needsContextFix;

  public final Object componentManagerLock = new Object();

  public volatile FragmentComponentManager fragmentComponentManager;

  public Hilt_NewsFragment(Function3 inflate) {
    super(inflate);
    injected = false;
  }

  /**
   * Double-checked locking on a volatile field: the inner check stops two threads that both saw
   * null from each creating a manager.
   */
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

  public final void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
      needsContextFix = FragmentGetContextFix.a(super.getContext());
    }
  }

  /**
   * Returns null only when there is no base context and the fix flag is off, as happens before the
   * first attach.
   */
  @Override
  public final Context getContext() {
    if (super.getContext() == null && !needsContextFix) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public final void onAttach(Activity activity) {
    y0 = true;
    // The condition holds on the first attach, while no wrapper exists yet, or when
    // FragmentComponentManager.b of the existing wrapper is this same activity.
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    Preconditions.a(
        wrapper == null || FragmentComponentManager.b(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
             + " should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((NewsFragment_GeneratedInjector) generatedComponent()).injectNewsFragment((NewsFragment) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((NewsFragment_GeneratedInjector) generatedComponent()).injectNewsFragment((NewsFragment) this);
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.b(
        this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Makes a new wrapper around the superclass inflater on each call instead of reusing
   * contextWrapper.
   */
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(
        new ViewComponentManager.FragmentContextWrapper(inflater, this));
  }
}
