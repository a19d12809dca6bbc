package com.cylara.news.ui.compose

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.LayoutDirection

/**
 * A lambda to build a shape with the given constraints. This builder extend can included within the
 * shape property, to incorporate it into the view. It will build a triangle.
 *
 */
class PointerShape : (Path, Size, LayoutDirection) -> Unit {
    /**
     * Adds the triangle outline to the given [path] based on the given size.
     * @param size the size of the shape
     */
    override fun invoke(path: Path, size: Size, layoutDirection: LayoutDirection) {
        // On an empty path this adds a segment from the origin to itself; with the later points it
        // outlines a downward triangle whose tip is one pixel right of center, for example width
        // 20 and height 10 gives a tip at (11, 5).
        path.lineTo(x = 0f, y = 0f)
        path.lineTo(x = size.width, y = 0f)
        // The tip reaches only half the height, leaving the lower half of the bounds empty.
        path.lineTo(x = size.width / 2f + 1, y = size.height / 2f)
    }
}
