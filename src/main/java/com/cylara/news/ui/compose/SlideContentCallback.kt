package com.cylara.news.ui.compose

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.cylara.news.model.GallerySlideUiModel

/**
 * A lambda utility class whose behaviour is selected by [CALLBACK_NAME].
 * [item] either the slide model whose caption is set on the semantics receiver, or the
 * nested list content that is applied to a [LazyListScope].
 *
 */
class SlideContentCallback(
    private val CALLBACK_NAME: Int,
    private val item: Any,
) :
    (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Any name other than CALLBACK_SEMANTICS is treated as slide content, so item must then be
        // a LazyListScope lambda or the cast throws.
        if (CALLBACK_NAME == CALLBACK_SEMANTICS) {
            val receiver = value as SemanticsPropertyReceiver
            val slide = item as GallerySlideUiModel
            // Sets the slide caption on the semantics receiver for accessibility.
            receiver.contentDescription = slide.caption
        } else {
            val scope = value as LazyListScope
            val subContent = item as (LazyListScope) -> Unit
            subContent.invoke(scope)
        }
    }

    companion object {
        const val CALLBACK_SEMANTICS = 0
        const val CALLBACK_SLIDE_CONTENT = 1
    }
}
