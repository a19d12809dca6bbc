/*
 * Acts as a semantics block: when invoked on a receiver, it joins the two stored strings and sets
 * them as the only content description.
 */
package com.cylara.news.ui.weather

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Semantics block for clearAndSetSemantics: exposes prefix + suffix as the content description.
 */
class ClearAndSetSemanticsLambda(
    private val prefix: String,
    private val suffix: String
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // No separator is added, so "Rain" and "12°" become "Rain12°".
        val description = prefix + suffix
        receiver.set(
            SemanticsProperties.ContentDescription,
            listOf(description)
        )
    }
}
