/*
 * Wraps a fixed column count as a lazy grid span callback, so each item it is given to covers that
 * many columns whatever the scope.
 */
package com.cylara.news.ui.radar.settings

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

// Span lambda for full-width items in LayerGridBuilder
class GridSpanLambda(
    private val span: Int
) : (LazyGridItemSpanScope) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope): GridItemSpan {
        return GridItemSpan(span)
    }

}
