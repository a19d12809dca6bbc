/*
 * Adds bottom spacing under an ad row unless a section header comes right after it. The row types
 * are read from the list's adapter if it can peek items, or otherwise from the first such adapter
 * inside a ConcatAdapter.
 */
package com.cylara.news.news.latest

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cylara.news.adapter.PeekableAdapter
import com.cylara.news.news.ui.model.SectionHeader
import com.cylara.news.ui.model.GoogleAd
import com.cylara.news.ui.model.ListItemModel

class LatestNewsDecoration(private val bottomSpacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position: Int = parent.getChildAdapterPosition(view)
        // A negative position means the view has no adapter position, so its offsets stay as the
        // superclass set them.
        if (position < 0) {
            return
        }

        var adapter: PeekableAdapter<*>? = if (parent.adapter is PeekableAdapter<*>) {
            parent.adapter as PeekableAdapter<*>?
        } else if (parent.adapter is ConcatAdapter) {
            (parent.adapter as ConcatAdapter)
                .adapters
                .firstOrNull { it is PeekableAdapter<*> }
                ?.let { it as PeekableAdapter<*> }
        } else {
            null
        }

        // Lists with no peekable adapter get no extra spacing.
        if (adapter == null) {
            return
        }

        // A position equal to the item count is past the last item and would be out of range for
        // peekItem.
        if (position == adapter.getItemCount()) {
            return
        }

        val currentItem: ListItemModel = adapter.peekItem(position)
        val nextItem: ListItemModel? =
            if (position + 1 < adapter.getItemCount()) adapter.peekItem(position + 1) else null
        // A null next item is not a header, so an ad in the last row still gets the spacing. An ad
        // at 3 followed by a header at 4 gets none.
        if (currentItem is GoogleAd && nextItem !is SectionHeader) {
            outRect.bottom = bottomSpacing
        }
    }
}
