/*
 * Builds the content of a lazy grid of map overlays, grouped by category, and is passed to the
 * grid as a function on LazyGridScope. Categories whose overlays all lack a wsiMapLayer are
 * skipped. Each remaining category adds a full-width header, then one item per overlay with a map
 * layer, then a full-width separator item when it is not the last entry of the category list.
 */
package com.cylara.news.ui.radar.settings

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import com.cylara.news.Overlay
import com.cylara.news.OverlayCategory
import com.cylara.news.ui.forecast.hourly.HourlyGridSemanticsLambda

/**
 * spanCount must equal the grid's column count for headers and separators to span a whole row.
 */
class OverlayGridContent(
    private val categories: List<OverlayCategory>?,
    private val spanCount: Int,
    private val selectedIds: Set<Overlay>,
    private val onOverlayClick: (Overlay) -> Unit
) : (LazyGridScope) -> Unit {
    /**
     * With two categories that both pass the filter, each holding three overlays with map layers,
     * this emits header, 3 items, separator, header, 3 items: nine grid items in all.
     */
    override fun invoke(scope: LazyGridScope) {
        // A null category list adds no items.
        categories?.filter { it.overlay.any { overlay -> overlay.wsiMapLayer != null } }
            ?.forEachIndexed { i, category ->
                scope.item(span = { GridItemSpan(spanCount) }) {
                    OverlayHeaderComposable(category.titleRes)
                }
                // j counts only the overlays that have a map layer, while the full overlay list of
                // the category is passed beside it.
                category.overlay.filter { it.wsiMapLayer != null }.forEachIndexed { j, it ->
                    scope.item(span = HourlyGridSemanticsLambda(6)) {
                        OverlayItemComposable(
                            selectedIds,
                            it,
                            j,
                            category.overlay,
                            onOverlayClick,
                        )
                    }
                }
                // Compared against the unfiltered category list
                if (i != categories.lastIndex) {
                    scope.item(span = { GridItemSpan(spanCount) }) { OverlayPageComposable() }
                }
            }
    }
}
