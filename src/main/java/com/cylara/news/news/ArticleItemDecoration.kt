/*
 * Reserves space around feed rows and paints dividers and gap bands into it, based on each row's
 * layout type, its item model and the next one. Both getItemOffsets and onDraw find the same
 * adapter through findPeekableAdapter and do nothing when there is none, so reserved space and
 * drawn bands stay aligned. Offsets are first set by view type, then overwritten by rules for
 * deescalating headers and for the last article of a deescalating run. onDraw then fills parts of
 * that reserved space using dividerPaint.
 */
package com.cylara.news.news

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cylara.news.R
import com.cylara.news.adapter.PeekableAdapter
import com.cylara.news.core.extensions.dpToPx
import com.cylara.news.model.Article
import com.cylara.news.news.ui.model.DeescalatingHeader
import com.cylara.news.news.ui.model.InAppMessage
import com.cylara.news.news.ui.model.SectionHeader
import com.cylara.news.utils.MarketUtils

/**
 * spacing serves both as the unit for vertical offsets and as the horizontal inset or outset of
 * drawn bands.
 */
open class ArticleItemDecoration(context: Context, val spacing: Int) : RecyclerView.ItemDecoration() {

    /**
     * Shared by every divider and gap band; its color is resolved once from the context at
     * construction.
     */
    val dividerPaint = Paint().apply {
        color = context.getColor(R.color.arc_news_list_item_divider_color)
    }

    val headerGap: Int = 8.dpToPx()
    val dividerHeight = 1.dpToPx()
    val bottomGap = 20.dpToPx()

    companion object {
        // Returns the adapter itself if it is peekable, otherwise the first peekable child of a
        // ConcatAdapter, else null so callers skip decoration.
        fun findPeekableAdapter(recyclerView: RecyclerView): PeekableAdapter<*>? {
            val adapter = recyclerView.adapter

            return when {
                adapter is PeekableAdapter<*> -> adapter
                adapter is ConcatAdapter -> adapter.adapters.firstOrNull { it is PeekableAdapter<*> } as? PeekableAdapter<*>
                else -> null
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val adapterPosition = parent.getChildAdapterPosition(view)
        // A negative position means the view has no adapter position, so no offset is applied.
        if (adapterPosition < 0)
            return

        val adapter = findPeekableAdapter(parent) ?: return
        val itemCount = adapter.getItemCount()

        // A position equal to itemCount lies past the peekable adapter's items, so there is no
        // model to peek.
        if (adapterPosition == itemCount)
            return

        val viewType = adapter.getItemViewType(adapterPosition)
        val current = adapter.peekItem(adapterPosition)
        // next is null for the last item, which lets the SectionHeader and Article checks below
        // treat the list end as a boundary.
        val next = if (adapterPosition + 1 < itemCount) adapter.peekItem(adapterPosition + 1) else null

        // Only the first matching branch applies, so later branches see only view types the
        // earlier ones did not match.
        when {
            viewType == R.layout.local_station_header && MarketUtils.instance.isUs() -> outRect.bottom = bottomGap
            viewType == R.layout.side_menu_drawer_header_view -> {
                // Since we don't need the header
                outRect.top = 0
                outRect.bottom = 0
            }
            viewType == R.layout.layout_inapp_messages -> {
                val inAppMessage = current as InAppMessage
                if (inAppMessage.items.isEmpty()) {
                    // Since we don't need the in app message if its empty
                    outRect.top = 0
                    outRect.bottom = 0
                } else {
                    outRect.bottom = spacing + dividerHeight
                }
            }
            // A story not followed by a SectionHeader gets double spacing plus the divider, e.g.
            // spacing 8 gives 16 + dividerHeight, leaving room for the divider drawn spacing below
            // it.
            viewType == R.layout.story_item && next !is SectionHeader -> outRect.bottom = spacing * 2 + dividerHeight
            viewType != R.layout.section_header && viewType != R.layout.divider_item -> outRect.bottom = spacing + dividerHeight
        }

        when {
            // This second pass runs after the view-type rules and overwrites their top and bottom
            // for deescalating content.
            current is DeescalatingHeader && current.isCompact -> {
                outRect.top = spacing
                outRect.bottom = spacing
            }
            current is DeescalatingHeader && !current.isCompact -> {
                // Non-compact headers add headerGap above and below; onDraw paints the extra top
                // band.
                outRect.top = spacing + headerGap
                outRect.bottom = spacing + headerGap
            }
            // Matches only an article ending a consecutive deescalating run, whether followed by a
            // non-deescalating item, a non-article or the list end.
            current is Article && current.isDeescalating && (next !is Article || !next.isDeescalating) -> {
                outRect.bottom = spacing * 2
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = findPeekableAdapter(parent) ?: return
        val itemCount = adapter.getItemCount()

        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)

            val adapterPosition = parent.getChildAdapterPosition(child)
            if (adapterPosition < 0)
                return

            if (adapterPosition == itemCount)
                return

            val viewType = adapter.getItemViewType(adapterPosition)
            // -1 marks the last item, which the ordinary divider branch below excludes.
            val nextViewType = if (adapterPosition + 1 < itemCount) adapter.getItemViewType(adapterPosition + 1) else -1
            val current = adapter.peekItem(adapterPosition)
            val next = if (adapterPosition + 1 < itemCount) adapter.peekItem(adapterPosition + 1) else null

            val needsGap = current is DeescalatingHeader && !current.isCompact

            // draw divider or header gap
            when {
                needsGap -> {
                    // Fills the headerGap slice of the top offset, from spacing + headerGap above
                    // the child down to spacing above it, widened by spacing on each side.
                    c.drawRect(child.left.toFloat() - spacing, child.top.toFloat() - spacing - headerGap, child.right.toFloat() + spacing, child.top.toFloat() - spacing, dividerPaint)
                }
                current is Article && current.isDeescalating && (next !is Article || !next.isDeescalating) -> {
                    // Paints a headerGap-tall band directly under the run's last article, extended
                    // by spacing on each side.
                    c.drawRect(child.left.toFloat() - spacing, child.bottom.toFloat(), child.right.toFloat() + spacing, child.bottom.toFloat() + headerGap, dividerPaint)
                }
                viewType != R.layout.section_header &&
                    viewType != R.layout.divider_item &&
                    viewType != R.layout.local_station_header &&
                    viewType != R.layout.side_menu_drawer_header_view &&
                    viewType != R.layout.header_item_banner &&
                    viewType != R.layout.next_item_view &&
                    nextViewType != -1 && nextViewType != R.layout.local_station_header -> {
                    if (viewType == R.layout.story_item) {
                        // Story dividers start spacing below the child and are inset by spacing
                        // horizontally, matching the spacing * 2 + dividerHeight offset.
                        c.drawRect((child.left + spacing).toFloat(), (child.bottom + spacing).toFloat(),
                                        (child.right - spacing).toFloat(), (child.bottom + spacing + dividerHeight).toFloat(), dividerPaint)
                    } else {
                        // Other rows get a full-width divider starting right at their bottom edge.
                        c.drawRect(child.left.toFloat(), child.bottom.toFloat(), child.right.toFloat(), child.bottom.toFloat() + dividerHeight, dividerPaint)
                    }
                }
            }
        }
    }
}
