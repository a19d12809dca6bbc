package com.cylara.news.core.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Holds an article's lead video player. [isSticky] is set while the player floats pinned over the
 * page instead of scrolling with it; a sticky player is drawn over the page's content.
 */
class StickyPlayerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var isSticky = false
        set(value) {
            field = value
            if (value) bringToFront()
        }
}
