/*
 * Re-emits an existing vector group into an ImageVector builder with a rotation and pivot chosen
 * by the caller. Child groups keep their own rotation and pivot, and paths are copied attribute by
 * attribute.
 */
package com.cylara.news.utils

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.VectorGroup
import androidx.compose.ui.graphics.vector.VectorNode
import androidx.compose.ui.graphics.vector.VectorPath

object WeatherImageUtils {
    // Recursively copies the group and all of its child groups and paths into the builder
    fun appendGroup(targetBuilder: ImageVector.Builder, group: VectorGroup, groupRotate: Float, groupPivotX: Float, groupPivotY: Float): ImageVector.Builder {
        with(targetBuilder) {
            // Only this top group takes the passed rotation and pivot; scale, translation and clip
            // path come from the source group.
            addGroup(
                name = group.name,
                rotate = groupRotate,
                pivotX = groupPivotX,
                pivotY = groupPivotY,
                scaleX = group.scaleX,
                scaleY = group.scaleY,
                translationX = group.translationX,
                translationY = group.translationY,
                clipPathData = group.clipPathData
            )
            group.forEach {
                // A nested group recurses before this group is closed, so it ends up inside it;
                // nodes that are neither groups nor paths are skipped.
                when (it) {
                    is VectorGroup -> appendGroup(targetBuilder, it, it.rotation, it.pivotX, it.pivotY)
                    is VectorPath -> {
                        addPath(
                            pathData = it.pathData,
                            pathFillType = it.pathFillType,
                            name = it.name,
                            fill = it.fill,
                            fillAlpha = it.fillAlpha,
                            stroke = it.stroke,
                            strokeAlpha = it.strokeAlpha,
                            strokeLineWidth = it.strokeLineWidth,
                            strokeLineCap = it.strokeLineCap,
                            strokeLineJoin = it.strokeLineJoin,
                            strokeLineMiter = it.strokeLineMiter
                        )
                    }
                }
            }
            // Closes the group opened above; without it, later siblings would nest inside this
            // group.
            clearGroup()
        }

        return targetBuilder
    }
}
