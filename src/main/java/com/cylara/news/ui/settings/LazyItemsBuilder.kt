/*
 * One Function1 class serves two unrelated callbacks, chosen by kind when it is built. primary and
 * secondary are untyped and cast on every call, so a kind paired with the wrong objects fails with
 * a ClassCastException only when it is invoked.
 */
package com.cylara.news.ui.settings

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * Kind 0: counts positive results, otherwise raises the given flag.
 * Other kinds: fills a lazy column with one row per temperature unit.
 */
class LazyItemsBuilder(
    @JvmField val primary: Any?,
    @JvmField val kind: Int,
    @JvmField val secondary: Any?,
) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?): Any? {
        // Every kind other than 0 takes the list branch, so kinds 1 and 5 behave the same.
        when (kind) {
            0 -> {
                // A true result only increments the shared counter. A false result sets the flag
                // to true, and nothing here sets it back to false.
                if (argument as Boolean) {
                    val count = primary as MutableIntState
                    count.intValue++
                } else {
                    (secondary as MutableState<Boolean>).value = true
                }
                return Unit
            }
            else -> {
                val scope = argument as LazyListScope
                val units = primary as List<Pair<Boolean, TemperatureUnitType>>
                val onUnitSelected = secondary as (Pair<Boolean, TemperatureUnitType>) -> Unit
                // No key lambda is passed, so rows are identified by position. Each row gets the
                // same selection callback.
                scope.items(units) { unit ->
                    TemperatureUnitItem(unit, onUnitSelected)
                }
                return Unit
            }
        }
    }
}
