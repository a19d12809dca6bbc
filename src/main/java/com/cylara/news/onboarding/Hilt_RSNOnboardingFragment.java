/*
 * Gives an onboarding fragment Hilt field injection and a Hilt-aware context. The first getContext
 * or onAttach call builds a context wrapper around the host context. onAttach then fetches the
 * generated component from a lazily built component manager and injects the fragment once. The
 * same wrapper idea backs the layout inflater, and the default ViewModel factory is routed through
 * Hilt's fragment factory.
 */
package com.cylara.news.onboarding;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import kotlin.jvm.functions.Function3;

public abstract class Hilt_RSNOnboardingFragment<T extends ViewBinding> extends OnBoardingFragment<T> implements GeneratedComponentManagerHolder {
  /**
   * Built once, on the first ensureContextWrapper call, and then reused; getContext hands this out
   * instead of the host context.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  // true when the fragment get-context fix is disabled
  public boolean contextFixApplied;

  /**
   * Volatile so that the null check outside the lock in generatedComponent sees a manager fully
   * built by another thread.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Shared by both onAttach overloads so the injector runs at most once per instance, even when
   * both overloads are called.
   */
  public boolean injected = false;

  public Hilt_RSNOnboardingFragment(Function3 bindingInflater) {
    super(bindingInflater);
  }

  @Override
  public final Context getContext() {
    // Until the wrapper exists the flag is false, so a fragment with no host context yet gets null
    // here rather than a wrapper around null.
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    Preconditions.a(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((RSNOnboardingFragment_GeneratedInjector) generatedComponent()).injectRSNOnboardingFragment((RSNOnboardingFragment) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((RSNOnboardingFragment_GeneratedInjector) generatedComponent()).injectRSNOnboardingFragment((RSNOnboardingFragment) this);
    }
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the outer test skips the lock once the manager is set, and the inner
    // one stops two threads that both saw null from each building a manager.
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
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone carries a wrapper around the inflater and this fragment, so views inflated through
    // it see a fragment-bound context rather than the plain host context.
    return localInflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(localInflater, this));
  }
}
