/*
 * Draws a horizontal bar in two colours: a primary block from the left edge to primaryLineWidth
 * pixels, then a secondary block over the rest of the width, both spanning the full height.
 * Defaults come from resources, XML attributes override them in init, and each setter replaces one
 * value and calls invalidate so the next onDraw uses it.
 */
package com.cylara.news.news.ui.atoms

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import com.cylara.news.R
import com.cylara.news.core.extensions.dpToPx
import com.cylara.news.home.ResourceIds

@Suppress("MemberVisibilityCanBePrivate")
class HeaderLineView @JvmOverloads constructor(
    mContext : Context,
    attrs: AttributeSet? = null) : View(mContext, attrs) {

    private val paint = Paint()

    private var primaryColor: Int = resources.getColor(R.color.tab_selected_icon, null)
    private var secondaryColor: Int = resources.getColor(2131099874, null)
    /**
     * 86 dp converted to pixels; onDraw uses this as the x where the primary block ends.
     */
    private var primaryLineWidth: Int = dpToPx(86)

    init {
        // Indices 0, 1 and 2 are positions in the primaryAttrIds array; a missing attribute, or
        // null attrs, leaves the resource default in place.
        val styledAttributes = mContext.obtainStyledAttributes(attrs, ResourceIds.styleable.primaryAttrIds, 0, 0)

        primaryColor = styledAttributes.getColor(0, primaryColor)
        secondaryColor = styledAttributes.getColor(2, secondaryColor)
        primaryLineWidth = styledAttributes.getDimensionPixelSize(1, primaryLineWidth)

        // The TypedArray must not be read after recycle, so this comes after all three reads.
        styledAttributes.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // One Paint is reused for every draw, so its colour is set again before each rectangle.
        with(paint) {
            isAntiAlias = true
            color = primaryColor
        }
        // For a 300 px wide view with a 172 px primaryLineWidth, the primary block covers x 0 to
        // 172 and the secondary block 172 to 300.
        canvas.drawRect(0f, 0f, primaryLineWidth.toFloat(), height.toFloat(), paint)

        paint.color = secondaryColor
        canvas.drawRect(primaryLineWidth.toFloat(), 0f, width.toFloat(), height.toFloat(), paint)
    }

    fun setPrimaryColor(@ColorInt color: Int) {
        primaryColor = color
        invalidate()
    }

    fun setPrimaryColorRes(@ColorRes colorId: Int) {
        primaryColor = resources.getColor(colorId, null)
        invalidate()
    }

    /**
     * Takes a dimension resource id and resolves it to pixels, not a raw pixel width.
     */
    fun setPrimaryLineWidth(@DimenRes widthRes: Int) {
        primaryLineWidth = resources.getDimensionPixelSize(widthRes)
        invalidate()
    }

    fun setSecondaryColor(@ColorInt color: Int) {
        secondaryColor = color
        invalidate()
    }

    fun setSecondaryColorRes(@ColorRes colorId: Int) {
        secondaryColor = resources.getColor(colorId, null)
        invalidate()
    }
}
