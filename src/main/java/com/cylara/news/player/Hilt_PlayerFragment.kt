/*
 * Handles dependency injection for the player fragment. On attach it wraps the host context and
 * injects PlayerFragment once, using the component from a lazily created FragmentComponentManager.
 * getContext and onGetLayoutInflater then return context wrappers tied to this fragment rather
 * than the bare host context.
 */
package com.cylara.news.player

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.cylara.news.NbcFragment
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import dagger.hilt.internal.Preconditions

public abstract class Hilt_PlayerFragment<T : ViewBinding>(
  bindFun: (View) -> T
) : NbcFragment<T>(null, 2131558517), GeneratedComponentManagerHolder {
  init {
    // Stores the constructor's binding function in the inherited bindFun property.
    this.bindFun = bindFun
  }

  @Volatile
  @JvmField
  public var componentManager: FragmentComponentManager? = null

  @JvmField
  public var contextWrapper: ViewComponentManager.FragmentContextWrapper? = null

  @JvmField
  public var injected: Boolean = false

  final override val defaultViewModelProviderFactory: ViewModelProvider.Factory
    get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

  final override fun getContext(): Context? {
    // After detach, super.getContext() is null. The wrapper is then returned only if
    // fragmentContextFixed was set true when the wrapper was built.
    if (super.getContext() == null && !fragmentContextFixed) {
      return null
    } else {
      initContextWrapper()
      return contextWrapper
    }
  }


  @JvmField
  public var fragmentContextFixed: Boolean = false

  @JvmField
  public val componentManagerLock: Any = Any()

  public fun initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper =
          ViewComponentManager.FragmentContextWrapper(super.getContext(), this)
      fragmentContextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
    }
  }

  final override fun onAttach(activity: Activity) {
    super.onAttach(activity)
    val wrapper = contextWrapper
    // Reattaching to a different activity is rejected: a wrapper left from an earlier attach must
    // resolve to this same activity, or checkState throws.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) === activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
    initContextWrapper()
    // Both onAttach overloads can run for one attach, so this flag limits injection to the first
    // of them.
    if (!injected) {
      injected = true
      (generatedComponent() as PlayerFragment_GeneratedInjector).injectPlayerFragment(this as PlayerFragment)
    }
  }

  public override fun onAttach(context: Context) {
    super.onAttach(context)
    initContextWrapper()
    if (!injected) {
      injected = true
      (generatedComponent() as PlayerFragment_GeneratedInjector).injectPlayerFragment(this as PlayerFragment)
    }
  }

  final override fun componentManager(): FragmentComponentManager {
    // The volatile field lets the common path skip the lock, and the second null check inside it
    // keeps two threads from each creating a manager.
    if (componentManager == null) {
      synchronized(componentManagerLock) {
        if (componentManager == null) {
          componentManager = FragmentComponentManager(this)
        }
      }
    }
    return componentManager!!
  }

  final override fun generatedComponent(): Any  {
    if (componentManager == null) {
      synchronized(componentManagerLock) {
        if (componentManager == null) {
          componentManager = FragmentComponentManager(this)
        }
      }
    }
    return componentManager!!.generatedComponent()
  }

  final override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
    val localInflater = super.onGetLayoutInflater(savedInstanceState)
    // Each call clones the inflater with a new wrapper, so views it inflates see a context linked
    // to this fragment.
    return localInflater.cloneInContext(ViewComponentManager.FragmentContextWrapper(localInflater, this))
  }
}
