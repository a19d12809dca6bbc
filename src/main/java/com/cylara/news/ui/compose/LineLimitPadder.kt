package com.cylara.news.ui.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.TextLayoutResult

/**
 * A lambda class that, depending on [value], either pads the text held in [state] with line
 * breaks so that it spans at least 3 lines, or stores the measured size in [state].
 *
 */
class LineLimitPadder(
    private val state: MutableState<Any?>,
    private val value: Int,
) :
    (Any?) -> Unit {
    override fun invoke(input: Any?) {
        if (value == VALUE_LAYOUT_RESULT) {
            val lineCount = (input as TextLayoutResult).multiParagraph.lineCount
            // Short text gets one newline per missing line, for example one measured line turns
            // "abc" into "abc\n\n".
            if (lineCount < 3) {
                // The state must hold a String in this mode; the padded text changes the state, so
                // it is measured again and stops once it reaches three lines.
                val text = state.value as String
                state.value = text.padEnd(text.length + (3 - lineCount), '\n')
            }
        } else {
            // Any value other than VALUE_LAYOUT_RESULT stores the size here, replacing whatever
            // text the state held.
            state.value = (input as LayoutCoordinates).size
        }
    }

    companion object {
        const val VALUE_LAYOUT_RESULT = 0
        const val VALUE_POSITIONED = 1
    }
}
