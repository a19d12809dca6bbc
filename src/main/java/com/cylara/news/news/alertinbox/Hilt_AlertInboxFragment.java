/*
 * Base class for AlertInboxFragment that connects it to Hilt. Either onAttach overload wraps the
 * base context and, on the first pass only, injects the fragment through a component whose manager
 * is created once under a lock. The context wrapper, the inflater wrapper and Hilt's
 * DefaultViewModelFactories make this fragment's component available to its context, inflated
 * views and ViewModels.
 */
package com.cylara.news.news.alertinbox;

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

public abstract class Hilt_AlertInboxFragment<T extends ViewBinding> extends NbcFragment<T>
    implements GeneratedComponentManagerHolder {
  /**
   * Holds the wrapper from the first initializeComponentContext call for the life of the instance.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean injected;

  /**
   * When true, getContext keeps returning the wrapper even once the base context is null.
   */
  public boolean needsContextFix;

  public final Object componentManagerLock = new Object();

  public volatile FragmentComponentManager fragmentComponentManager;

  public Hilt_AlertInboxFragment(Function3 inflate) {
    super(inflate);
    injected = false;
  }

  @Override
  public final Object generatedComponent() {
    // The first null check skips the lock once the manager exists. The second check, inside the
    // lock, ensures only one manager is ever created.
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

  @Override
  public final Context getContext() {
    // Before the first attach the base context is null and the flag is false, so null is returned.
    if (super.getContext() == null && !needsContextFix) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public final void onAttach(Activity activity) {
    y0 = true;
    // Passes when no wrapper exists yet or when FragmentComponentManager.b of the existing wrapper
    // is this activity, so reattaching to another activity breaks the condition.
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    Preconditions.a(
        wrapper == null || FragmentComponentManager.b(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
             + " should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((AlertInboxFragment_GeneratedInjector) generatedComponent()).injectAlertInboxFragment((AlertInboxFragment) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    // The superclass attaches first, and the wrapper is then built from super.getContext().
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((AlertInboxFragment_GeneratedInjector) generatedComponent()).injectAlertInboxFragment((AlertInboxFragment) this);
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
