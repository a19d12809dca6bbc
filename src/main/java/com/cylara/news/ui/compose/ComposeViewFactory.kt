package com.cylara.news.ui.compose

import androidx.compose.foundation.lazy.LazyListScope

/**
 * Adds one podcast item per entry of [data] to a [LazyListScope].
 *
 */
class ComposeViewFactory(
    private val data: List<Any?>,
    private val factory: (Any?) -> Unit,
) : (LazyListScope) -> Unit {
    /**
     * Adds the items to the given scope.
     * @param scope the [LazyListScope] that receives the items
     */
    override fun invoke(scope: LazyListScope) {
        // Every item receives its own entry and the factory.
        scope.items(
            count = data.size,
            itemContent = { index ->
                PodcastItemContent(data[index], factory)
            },
        )
    }
}
