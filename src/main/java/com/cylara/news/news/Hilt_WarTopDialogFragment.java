/*
 * Base class for WarTopDialogFragment, a DialogFragment, that wires in Hilt injection. The first
 * onAttach of either overload wraps the base context and injects the fragment through a lazily
 * built component. A flag keeps injection to a single run. getContext returns the shared wrapper,
 * and each inflater request is cloned with a new wrapper.
 */
package com.cylara.news.news;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_WarTopDialogFragment extends DialogFragment implements GeneratedComponentManagerHolder {
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Checked and set by both onAttach overloads, so the inject call runs at most once per instance.
   */
  public boolean injected;

  public boolean needsContextFix;

  public final Object componentManagerLock = new Object();

  /**
   * Volatile, so a manager assigned inside the lock is seen by the unlocked null check in
   * generatedComponent.
   */
  public volatile FragmentComponentManager fragmentComponentManager;

  public Hilt_WarTopDialogFragment() {
    // Passes 0 as the content layout id, so no layout is set through the constructor.
    super(0);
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
   * Does nothing after the first call, so both the wrapper and needsContextFix keep the values
   * computed from the first base context.
   */
  public final void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
      needsContextFix = FragmentGetContextFix.a(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // For example, after detach with needsContextFix true, super.getContext() is null but the old
    // wrapper is still returned.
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
    initializeComponentContext();
    // The flag is set before the inject call, so the overload that runs second skips injection.
    if (!injected) {
      injected = true;
      ((WarTopDialogFragment_GeneratedInjector) generatedComponent()).injectWarTopDialogFragment((WarTopDialogFragment) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((WarTopDialogFragment_GeneratedInjector) generatedComponent()).injectWarTopDialogFragment((WarTopDialogFragment) this);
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
