/*
 * Adds spacing below every row of the recommended videos list. It draws a divider under each row
 * except the live video container. The spacing is in pixels because it goes straight into the item
 * offsets.
 */
package com.cylara.news.news.detail.video

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cylara.news.R

class RecommendedVideosDecoration(context: Context, private val spacing: Int) : RecyclerView.ItemDecoration() {

    private val divider = context.getDrawable(R.drawable.divider_default)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val itemViewType = parent.adapter?.getItemViewType(position)
        when (itemViewType) {
            R.layout.layout_box_ad -> {
                // RecyclerView clears outRect before each call, so an ad row ends with top equal
                // to minus spacing. With a spacing of 16, this cancels the 16 below the row above,
                // leaving the ad directly under it with 16 below the ad.
                outRect.top -= spacing
                outRect.bottom = spacing
            }
            else -> {
                outRect.bottom = spacing
            }
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (child.id == R.id.live_video_container) {
                continue
            }
            // The divider spans the child's width and starts at its bottom edge, inside the
            // spacing gap. onDraw runs before the children are drawn, so the divider sits beneath
            // them.
            val dividerLeft = child.left
            val dividerRight = child.right
            val dividerTop = child.bottom
            divider?.apply {
                bounds = Rect(dividerLeft, dividerTop, dividerRight, dividerTop + intrinsicHeight)
            }
            divider?.draw(canvas)
        }
    }
}
