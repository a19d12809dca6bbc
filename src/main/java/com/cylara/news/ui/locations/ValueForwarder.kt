/*
 * Casts the value by mode and forwards it to onValueChange; mode 1 sends only the focus flag and
 * skips a null callback, while other modes throw on null.
 */
package com.cylara.news.ui.locations

import androidx.compose.ui.focus.FocusState
import com.cylara.news.ui.radar.TimeFrame

class ValueForwarder(private val mode: Int, private val onValueChange: ((Any?) -> Any?)?) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> onValueChange!!.invoke(value as Boolean)
            1 -> onValueChange?.invoke((value as FocusState).isFocused)
            2 -> onValueChange!!.invoke(value as TimeFrame)
            else -> onValueChange!!.invoke(value as TimeFrame)
        }
    }
}
