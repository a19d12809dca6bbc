/*
 * Fills a lazy grid with layer categories, skipping any category that has no layer with a
 * wsiMapLayer. Each category that is kept gets a full-width title row, then one single-column cell
 * for each layer that has a wsiMapLayer, then a full-width divider row if another category
 * follows. A cell shows as selected when its layer name matches selectedKey, and a tap passes the
 * layer to onLayerToggle. An instance serves as a grid's content lambda and is invoked with that
 * grid's scope; null categories add no items at all.
 */
package com.cylara.news.ui.radar.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.cylara.news.Layer
import com.cylara.news.LayerCategory
import com.cylara.news.R

class LayerGridBuilder(
    private val categories: List<LayerCategory>?,
    private val columns: Int,
    private val selectedKey: String,
    private val groupKey: String,
    private val onLayerToggle: (Layer) -> Unit,
) : (LazyGridScope) -> Unit {
    /**
     * Builds a grid where each category has an optional heading and list of layers
     */
    override fun invoke(scope: LazyGridScope) {
        // Only categories that have any layers with mapLayer
        val visibleCategories = categories?.filter { category -> category.layers.any { it.wsiMapLayer != null } } ?: return
        visibleCategories.forEachIndexed { categoryIndex, category ->
                    // Title
                    scope.item(null, GridSpanLambda(columns)) {
                        LayerTitle(title = category.titleResId)
                    }

                    // Each layer cell spans one column, so with columns = 2 two layers sit side by
                    // side, and layers without a wsiMapLayer get no cell.
                    category.layers.filter { it.wsiMapLayer != null }.forEachIndexed { layerIndex, layer ->
                            scope.item(null, GridSpanLambda(1), null) {
                                // The selected flag compares wsiLayerName with selectedKey, and
                                // the toggle callback receives the layer object itself.
                                LayerItem(layer, layer.wsiLayerName == selectedKey, layerIndex == category.layers.lastIndex) { onLayerToggle(layer) }
                            }
                        }

                    // Divider between categories
                    if (categoryIndex != visibleCategories.lastIndex) {
                        // This is reached for every visible category except the last, so three
                        // visible categories get two dividers; the row spans all columns and emits
                        // a 24dp spacer, a 1dp colored line and another 24dp spacer.
                        scope.item(null, GridSpanLambda(columns)) {
                            Spacer(modifier = Modifier
                                .height(24.dp).fillMaxWidth())
                                Box(modifier = Modifier.fillMaxWidth().height(1.dp)
                                    .background(colorResource(id = R.color.layerDividerColor)))
                                Spacer(modifier = Modifier
                                    .height(24.dp).fillMaxWidth())
                        }
                    }
        }
    }

}
