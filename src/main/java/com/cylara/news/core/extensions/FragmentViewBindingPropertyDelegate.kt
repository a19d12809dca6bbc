/*
 * Builds a fragment's binding from its existing view on first read, and releases it after the
 * optional cleaner runs when that view's lifecycle reaches ON_DESTROY. getValue registers the
 * observer on the current view lifecycle, so a recreated view gets a new binding.
 */
package com.cylara.news.core.extensions

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentViewBindingPropertyDelegate<T : ViewBinding>(
    private val fragment: Fragment,
    private val viewBinder: (View) -> T,
    private val bindingCleaner: ((T) -> Unit)?
) : ReadOnlyProperty<Fragment, T>, LifecycleEventObserver {

    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        if (binding == null) {
            // requireView throws IllegalStateException when read before the view exists or after
            // it is destroyed.
            val view = thisRef.requireView()
            binding = viewBinder(view)
            fragment.viewLifecycleOwner.lifecycle.addObserver(this)
        }
        return binding!!
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when(event) {
            Lifecycle.Event.ON_DESTROY -> {
                // The cleaner runs for each view's binding, before that binding is released.
                bindingCleaner?.invoke(binding!!)
                binding = null
                source.lifecycle.removeObserver(this)
            }
            else -> Unit
        }

    }
}
