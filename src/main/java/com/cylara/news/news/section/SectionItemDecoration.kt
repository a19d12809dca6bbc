/*
 * Adds section-page styling to the article decoration: each item view is centred to a fixed width,
 * and on team pages the header row at adapter position 0 gets extra space painted in the team
 * colour. getItemOffsets reserves that space and onDraw paints the band, both using the shared top
 * offset. Positions and view types come from the peekable adapter found on the RecyclerView. If
 * that adapter is missing, only the centring and the base decoration apply.
 */
package com.cylara.news.news.section

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cylara.news.adapter.PeekableAdapter
import com.cylara.news.core.extensions.dpToPx
import com.cylara.news.home.R
import com.cylara.news.network.model.config.Team
import com.cylara.news.news.ArticleItemDecoration

class SectionItemDecoration(private val context: Context, spacing: Int, private val team: Team?) : ArticleItemDecoration(context, spacing) {

    private val headerPaint = Paint().apply {
        // Uses the team's colour string when present and non-empty, else brand navy;
        // Color.parseColor throws on a string it cannot parse.
        color = team?.color?.let { if(it.isNotEmpty()) Color.parseColor(it) else context.getColor(R.color.brandNavy) } ?: context.getColor(R.color.brandNavy)
    }

    private val transparentPaint = Paint().apply {
        color = context.getColor(android.R.color.transparent)
    }

    /**
     * Whether a team was given is the only switch for header spacing and painting.
     */
    private val useSectionHeader by lazy { team != null }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val viewWidth = view.context.resources.getDimensionPixelSize(R.dimen.team_logo_size_xxlarge)
        if(viewWidth > 0) {
            // Side insets centre the view; for example, a 1000px-wide list and a 200px width give
            // 400px on each side.
            outRect.left = (parent.width - viewWidth) / 2
            outRect.right = outRect.left
            team?.let {
                val adapter = findPeekableAdapter(parent) ?: return
                val pos = parent.getChildAdapterPosition(view)
                // A position equal to the adapter's count has no item, so it is skipped like a
                // view not yet bound to a position.
                if (pos == adapter.getItemCount() || pos == RecyclerView.NO_POSITION)
                    return
                val viewType = adapter.getItemViewType(pos)
                if (useSectionHeader && viewType == R.layout.view_section_header_tablet) {
                    // Only the header at position 0 gets 20dp above it and 24dp below it.
                    if (pos == 0) {
                        outRect.top = headerOffsetTop
                        outRect.bottom = dpToPx(24)
                    }
                }
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        if(!useSectionHeader) return
        val adapter = findPeekableAdapter(parent) ?: return
        team ?: return
        (0.until(parent.childCount)).map { parent.getChildAt(it) }.forEach {
            // A child with no adapter position ends the whole drawing pass, not just this child,
            // because return leaves onDraw.
            val position = parent.getChildAdapterPosition(it).let { pos -> if(pos >= 0) pos else return }
            if(position == adapter.getItemCount())
                return
            val viewType = adapter.getItemViewType(position)
            val paint: Paint
            var topOffset: Float
            var bottomOffset: Float

            when {
                viewType == R.layout.view_section_header_tablet && position == 0 -> {
                    paint = headerPaint
                    // The team-coloured band reaches 20dp above and 8dp below the header view,
                    // into the space reserved in getItemOffsets.
                    topOffset = it.top - headerOffsetTop.toFloat()
                    bottomOffset = it.bottom + headerOffsetBottom.toFloat()
                }
                else -> {
                    // Every other child gets a transparent fill over exactly its own bounds.
                    paint = transparentPaint
                    topOffset = it.top.toFloat()
                    bottomOffset = it.bottom.toFloat()
                }
            }

            // The rectangle spans the full list width from x 0, ignoring the centring insets.
            c.drawRect(0.0f, topOffset, parent.width.toFloat(), bottomOffset, paint)
        }
    }

    companion object {
        private val headerOffsetTop = dpToPx(20)
        private val headerOffsetBottom = dpToPx(8)
    }
}
