package com.cylara.news.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.drawerlayout.widget.DrawerLayout

/**
 * Drawer layout of the news tab. On tablets the open start drawer is docked beside the content:
 * the content is not dimmed and takes its own touches, instead of a touch on it closing the
 * drawer.
 */
class NbcDrawerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : DrawerLayout(context, attrs) {

    var isDrawerDocked: Boolean = false
        set(value) {
            field = value
            setScrimColor(if (value) Color.TRANSPARENT else DEFAULT_SCRIM_COLOR)
        }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        !isDrawerDocked && super.onInterceptTouchEvent(ev)

    private companion object {
        const val DEFAULT_SCRIM_COLOR = 0x99000000.toInt()
    }
}
