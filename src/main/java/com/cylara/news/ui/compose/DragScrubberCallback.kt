/*
 * A single invoke casts the value, target and data according to the callback code, so each caller
 * must pass exactly the types its code expects or a ClassCastException follows. Map select fills a
 * shared map keyed by the data string, slide move sets the layer's translationY, and any other
 * code calls the target function.
 */
package com.cylara.news.ui.compose

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.LayoutCoordinates
import com.cylara.news.ui.compose.reorder.DragDropListState
import com.cylara.news.ui.compose.reorder.DraggableItem
import timber.log.Timber

/**
 * A lambda utility class whose behaviour is selected by [CALLBACK_NAME]: it records the vertical
 * range of a positioned item, shifts a dragged item inside its graphics layer, or forwards a radar
 * scrubber slider change.
 * [index] item index used by the selected callback.
 * [target] receiver instance.
 * [data] callback data.
 *
 */
class DragScrubberCallback(
    private val index: Int,
    private val CALLBACK_NAME: Int,
    private val target: Any,
    private val data: Any,
) :
    (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (CALLBACK_NAME) {
            CALLBACK_MAP_SELECT -> {
                val coordinates = value as LayoutCoordinates
                // The item's window top plus its height gives its vertical range; for example, a
                // top of 200 and a height of 50 store 200..250 with the index under the data key.
                val start = coordinates.localToWindow(Offset.Zero).y
                val end = start + coordinates.size.height
                val range: ClosedRange<Float> = start..end
                val selector = ViewAttributes(position = index, range = range)
                (target as HashMap<String, ViewAttributes>)[data as String] = selector
            }

            CALLBACK_SLIDE_MOVE -> {
                val transformScope = value as GraphicsLayerScope
                val listState = (target as DragDropListState).listState

                val listOfItems = listState.layoutInfo.visibleItemsInfo
                val offset = data as Float

                // An upward (negative) offset is kept only when the visible item just before this
                // index has DraggableItem content; otherwise it becomes 0. For example, with index
                // 3 and offset -20, the value stays -20 only if visibleItemsInfo[2] is draggable.
                // Index 0, out-of-range indexes and downward offsets pass through unchanged.
                val translationFixed = when {
                    offset < 0.0f && index > 0 && index < listOfItems.size -> {
                        val prevElementIndex = index - 1
                        when (listOfItems[prevElementIndex].contentType) {
                            is DraggableItem -> offset
                            else -> 0.0f
                        }
                    }

                    else -> offset
                }
                transformScope.translationY = translationFixed
            }

            else -> {
                // This branch handles CALLBACK_RADAR_SCRUB and any unknown code, calling the
                // target with the range end, the slider value and the index as a float.
                Timber.d("RadarScrubber====>: SliderValue Change, ${value as Float}")
                val bound = (data as ClosedFloatingPointRange<Float>).endInclusive

                (target as (Float, Float, Float) -> Unit).invoke(
                    bound, value, index.toFloat()
                )
            }
        }
    }

    companion object {
        const val CALLBACK_MAP_SELECT = 0
        const val CALLBACK_SLIDE_MOVE = 1
        const val CALLBACK_RADAR_SCRUB = 2
    }
}
