package com.cylara.news.ui.forecast

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

/** Kind 0 resets the [state] flag to false when a result arrives; any other kind builds the
 * dispose handler of the video forecast effect for [state]. */
class FlagResetHandler(
    val state: MutableState<Boolean>,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? =
        when (kind) {
            0 -> {
                // Kind 0 ignores the result value; the flag goes false on any result.
                arg as Boolean
                state.value = false
                Unit
            }
            else -> {
                arg as DisposableEffectScope
                // Other kinds return the dispose handler for the effect scope instead of Unit.
                VideoForecastOnDispose(state)
            }
        }
}
