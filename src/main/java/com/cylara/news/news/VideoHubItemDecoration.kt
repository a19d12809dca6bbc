package com.cylara.news.news

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cylara.news.core.extensions.dpToPx
import com.cylara.news.home.R
import com.cylara.news.news.ui.model.SectionHeader
import com.cylara.news.ui.model.ListItemModel

/**
 * Helps us render different margins for different elements in the Videohub view
 */

class VideoHubItemDecoration(context: Context, spacing: Int) : ArticleItemDecoration(context, spacing) {

    /**
     * Extra gap under a peekable article unless a section header follows it.
     */
    private val bottomSpacing = 37.dpToPx()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Super will handle all the common item decorator elements
        super.getItemOffsets(outRect, view, parent, state)

        // Views with no position, such as ones being removed, keep only the offsets set by the
        // base class.
        val position = parent.getChildAdapterPosition(view)
        if (position < 0) {
            // View has no adapter position
            return
        }

        val adapter = findPeekableAdapter(parent) ?: return
        // A position equal to the item count has no item, so it is skipped before view type
        // lookup.
        if (position == adapter.getItemCount()) {
            return
        }
        // Then handle special elements within the videohub
        val viewType = adapter.getItemViewType(position)
        // The last item has no next item. Null is not a SectionHeader, so a last peekable item
        // gets the extra gap.
        val nextItem: ListItemModel? =
            if (position + 1 < adapter.getItemCount()) adapter.peekItem(position + 1) else null

        when {
            viewType == R.layout.article_item_peekable
                    && nextItem !is SectionHeader -> outRect.bottom = bottomSpacing

            viewType == R.layout.view_space -> outRect.bottom = bottomGap
            else -> outRect.bottom = spacing
        }
    }

    /**
     * Draws nothing, so no dividers from the base class appear in this list.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Do nothing
    }
}
