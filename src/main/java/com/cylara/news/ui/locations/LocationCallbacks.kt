/*
 * Adapts a one-argument callback to one of three behaviours chosen by mode, reading and writing a
 * shared Compose state and passing a derived value on to the callback.
 */
package com.cylara.news.ui.locations

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class LocationCallbacks(
    private val callback: ((Any?) -> Any?)?,
    private val state: MutableState<*>,
    private val mode: Int,
) : (Any?) -> Unit {
    /**
     * This constructor fixes mode 2, the toggle branch.
     */
    constructor(state: MutableState<*>, callback: ((Any?) -> Any?)?) : this(callback, state, 2)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (mode) {
            // Mode 0 needs a Boolean: true calls the callback, which must then be non-null, and
            // false passes true to setStateValue instead.
            0 -> if (value as Boolean) {
                callback!!.invoke(true)
            } else {
                (state as MutableState<Boolean>).setStateValue(true)
            }
            1 -> {
                (state as MutableState<Any?>).value = value as TextFieldValue
                callback?.invoke((state.value as TextFieldValue).annotatedString.text)
            }
            else -> {
                (state as MutableState<Any?>).value = !(state.value as Boolean)
                // The state is flipped before it is reported, so false becomes true and the
                // callback receives true.
                callback!!.invoke(state.value)
            }
        }
    }
}
