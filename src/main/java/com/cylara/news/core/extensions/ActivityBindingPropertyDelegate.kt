package com.cylara.news.core.extensions

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Inflates the activity's binding on its first read or on ON_CREATE, whichever comes first, and sets
 * it as the content view, then drops it on ON_DESTROY.
 */
class ActivityBindingPropertyDelegate<T : ViewBinding>(
    private val activity: AppCompatActivity,
    val viewInflater: (LayoutInflater) -> T
) : ReadOnlyProperty<AppCompatActivity, T>, LifecycleEventObserver {

    private var binding: T? = null

    init {
        // Registering here, during property construction, happens before ON_CREATE, so that event
        // reaches this observer.
        activity.lifecycle.addObserver(this)
    }

    /**
     * Reading before ON_CREATE inflates the binding and sets it as the content view. Reading after
     * ON_DESTROY returns null cast to T, which fails where it is used.
     */
    override fun getValue(thisRef: AppCompatActivity, property: KProperty<*>): T {
        if (binding == null && activity.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            binding = viewInflater(activity.layoutInflater)
            activity.setContentView(binding!!.root)
        }
        @Suppress("UNCHECKED_CAST")
        return binding as T
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                if (this.binding != null) return
                val layoutInflater = activity.layoutInflater
                this.binding = viewInflater(layoutInflater)
                activity.setContentView(this.binding!!.root)
            }

            Lifecycle.Event.ON_DESTROY -> {
                binding = null
                source.lifecycle.removeObserver(this)
            }

            else -> Unit
        }
    }
}
