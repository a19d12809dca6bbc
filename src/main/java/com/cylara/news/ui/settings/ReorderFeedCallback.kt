package com.cylara.news.ui.settings

import androidx.compose.runtime.DisposableEffectScope
import kotlin.jvm.internal.Ref

/**
 * Callbacks of the reorder-feed page: kind 0 registers the dispose hook,
 * kind 1 marks the order as changed before forwarding the new order.
 */
class ReorderFeedCallback : Function1<Any?, Any?> {
    @JvmField val kind: Int
    @JvmField val callback: Function1<Any?, Any?>
    @JvmField val changed: Ref.BooleanRef

    constructor(callback: Function1<Any?, Any?>, changed: Ref.BooleanRef) {
        kind = 0
        this.callback = callback
        this.changed = changed
    }

    constructor(changed: Ref.BooleanRef, callback: Function1<Any?, Any?>) {
        kind = 1
        this.changed = changed
        this.callback = callback
    }

    override fun invoke(argument: Any?): Any? =
        when (kind) {
            // The hook reads changed.element only when the effect leaves composition, so it
            // reports whatever kind 1 callbacks set in the meantime, not the value at
            // registration.
            0 -> (argument as DisposableEffectScope).onDispose { callback(changed.element) }
            else -> {
                val newOrder = argument as List<*>
                // Set before forwarding so a later dispose reports a change even if the callback
                // throws; it never returns to false.
                changed.element = true
                callback(newOrder)
                Unit
            }
        }
}
