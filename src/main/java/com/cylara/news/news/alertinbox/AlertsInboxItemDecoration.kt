/*
 * Spaces inbox rows. Every item gets left, right and bottom spacing, and only adapter position 0
 * also gets top spacing, so adjacent rows are one spacing apart.
 */
package com.cylara.news.news.alertinbox

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class AlertsInboxItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        when (parent.getChildAdapterPosition(view)) {
            0 -> outRect.top = spacing
        }
        outRect.left = spacing
        outRect.right = spacing
        outRect.bottom = spacing
    }
}
