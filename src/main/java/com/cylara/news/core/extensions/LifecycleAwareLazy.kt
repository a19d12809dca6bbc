/*
 * A Lazy whose value is built on first read and discarded when the owner's lifecycle is destroyed,
 * so the next read builds it again. For a Fragment the view lifecycle is used, so the value
 * follows each created view rather than the fragment itself.
 */
package com.cylara.news.core.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.io.Serializable

class LifecycleAwareLazy<T>(
    private val owner: LifecycleOwner,
    private val initializer: (LifecycleOwner) -> T
) : Lazy<T>, Serializable, DefaultLifecycleObserver {

    private var _value: Any? = UninitializedValue

    override val value: T
        get() {
            if (_value === UninitializedValue) {
                // The initializer runs first; if the lifecycle is already DESTROYED, check then
                // throws IllegalStateException.
                _value = initializer(resolveOwner())
                check(resolveOwner().lifecycle.currentState != Lifecycle.State.DESTROYED) {
                    "Initialization failed because lifecycle has been destroyed!"
                }
                resolveOwner().lifecycle.addObserver(this)
            }
            @Suppress("UNCHECKED_CAST")
            return _value as T
        }

    override fun isInitialized(): Boolean = _value !== UninitializedValue

    private fun resolveOwner(): LifecycleOwner =
        if (owner is Fragment) {
            // getViewLifecycleOwner throws IllegalStateException while the fragment has no view.
            owner.viewLifecycleOwner
        } else {
            owner
        }

    override fun onDestroy(owner: LifecycleOwner) {
        _value = UninitializedValue
        resolveOwner().lifecycle.removeObserver(this)
    }

    override fun toString(): String =
        if (isInitialized()) value.toString() else "Lazy value not initialized yet."
}

/** Marks a [LifecycleAwareLazy] that holds no value yet. */
private object UninitializedValue

fun <T> LifecycleOwner.lifecycleAwareLazy(initializer: (LifecycleOwner) -> T) =
    LifecycleAwareLazy(this, initializer)

/**
 * Without JvmName, this function and the extension above compile to the same JVM signature and
 * clash.
 */
@JvmName("lifecycleAwareLazyOf")
fun <T> lifecycleAwareLazy(owner: LifecycleOwner, initializer: (LifecycleOwner) -> T) =
    LifecycleAwareLazy(owner, initializer)
