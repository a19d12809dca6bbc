/*
 * Adds the same spacing on the left, right and bottom of every in-app message row, and on top only
 * for the first row, so gaps between rows stay one spacing tall.
 */
package com.cylara.news.news.topnews

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class InAppMessagesItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        // getChildAdapterPosition can return RecyclerView.NO_POSITION (-1) for a view being
        // removed, and such a view gets no top offset.
        val position = parent.getChildAdapterPosition(view)

        if (position == 0) {
            outRect.top = spacing
        }
        outRect.left = spacing
        outRect.right = spacing
        outRect.bottom = spacing
    }
}
