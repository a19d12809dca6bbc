/*
 * Draws divider lines around open groups in the navigation list. Each enabled item gets a line
 * along its top. The last sub menu row before a menu row or the list end gets a line along its
 * bottom, unless the next item is enabled and so draws its own top line.
 */
package com.cylara.news.news.discover

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import com.cylara.news.home.R

class NavigationItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val divider: Drawable? = context.getDrawable(R.drawable.shape_menu_divider)

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager == null) return
        val adapter = parent.adapter as? NavigationAdapter ?: return

        val childCount = parent.childCount

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)

            // Skips children with no valid adapter position, such as rows that are being removed.
            if (position < 0 || position >= adapter.itemCount) continue

            val itemCount = adapter.currentList
            val item = itemCount.getOrNull(position)

            if (item?.enabled == true) {
                val dividerTop = child.top
                // If the drawable is missing, the divider height is zero and nothing is drawn.
                val dividerBottom = dividerTop + (divider?.intrinsicHeight ?: 0)

                // Draw on top of the menu item when it is enabled
                divider?.setBounds(0, dividerTop, parent.width, dividerBottom)
                divider?.draw(c)
                continue
            }

            val viewType = adapter.getItemViewType(position)
            val itemSize = itemCount.size

            // View type 2 is a sub menu item, view type 1 a menu item
            if (viewType == 2 && (position + 1 >= itemSize || adapter.getItemViewType(position + 1) == 1)) {
                val subMenuItem = itemCount.getOrNull(position + 1)
                if (subMenuItem?.enabled == true) continue
                val dividerTop = child.bottom - (divider?.intrinsicHeight ?: 0)
                val dividerBottom = dividerTop + (divider?.intrinsicHeight ?: 0)

                // Draw on bottom of the last sub menu item of a group
                divider?.setBounds(0, dividerTop, parent.width, dividerBottom)
                divider?.draw(c)
            }
        }
    }
}
