/*
 * Draws a row of rounded dots that follows a ViewPager2's scroll, showing at most five dots
 * however many pages there are. Calling setViewPager or attaching to a window registers one nested
 * PageChangeCallback on the pager and reads the adapter's item count. The callback writes the
 * fractional scroll position into currentPosition and invalidates, and onDraw turns that single
 * float into the dot and selection rectangles. On the early pages the selection sweeps across
 * fixed dots; further on, the dots slide left under a selection that stays in one place.
 */
package com.cylara.news.core.ui.view.pageindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewpager2.widget.ViewPager2

import com.cylara.news.R
import com.cylara.news.core.extensions.dpToPx
import com.cylara.news.ui.view.pageindicator.SavedState

import kotlin.math.min

@StabilityInferred(parameters = 0)
class ArticlePageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs, 0) {

    private var viewPager: ViewPager2? = null
    private var pageChangeCallback: PageChangeCallback? = null

    /**
     * Page index plus the scroll fraction, e.g. 2.4 while 40% of the way from page 2 to page 3;
     * onDraw uses its integer part and its fraction separately.
     */
    private var currentPosition = 0f
    private var pageCount = 0
    private var visibleDotCount = 0
    /**
     * Set by onPageSelected and saved with the instance state, but onDraw draws from
     * currentPosition, not from this value.
     */
    private var selectedPosition = 0

    /**
     * Reused for every rectangle drawn, so onDraw allocates no RectF per frame.
     */
    private val indicatorRect = RectF()

    val unselectedPaint = Paint().apply {
        isAntiAlias = true
        color = context.getColor(R.color.pw_gray_6)
    }

    private val selectedPaint = Paint().apply {
        isAntiAlias = true
        color = context.getColor(R.color.cd_gray_0)
    }

    /**
     * Dimension resources come back in pixels; in onDraw, offset is one dot width plus one
     * spacing, the distance between the left edges of neighbouring dots.
     */
    private val dotWidth = context.resources.getDimension(R.dimen.indicator_width)
    private val dotHeight = context.resources.getDimension(R.dimen.indicator_height)
    private val dotSpacing = context.resources.getDimension(R.dimen.indicator_spacing)
    private val cornerRadius = 2.dpToPx().toFloat()

    class PageChangeCallback(private val pageIndicator: ArticlePageIndicator) :
        ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // Position plus offset gives the continuous value onDraw needs, e.g. position 3 with
            // offset 0.25 gives 3.25.
            pageIndicator.currentPosition = position + positionOffset
            pageIndicator.invalidate()
        }

        override fun onPageSelected(position: Int) {
            pageIndicator.setSelectedPosition(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    private fun setSelectedPosition(position: Int) {
        selectedPosition = position
        invalidate()
    }

    /**
     * Unregisters from the pager held before, so repeated calls with the same pager leave a single
     * registration; a null argument clears the pager but keeps the callback object for reuse.
     */
    private fun setupWithViewPager(viewPager: ViewPager2?) {
        this.viewPager?.let {
            pageChangeCallback?.let { callback ->
                it.unregisterOnPageChangeCallback(callback)
            }
        }

        viewPager?.let {
            this.viewPager = it

            if (pageChangeCallback == null) {
                pageChangeCallback = PageChangeCallback(this)
            }

            it.registerOnPageChangeCallback(pageChangeCallback!!)
        } ?: run {
            this.viewPager = null
        }

        // The page count is read only here, so it reflects the adapter present at this call or at
        // the last attach; ten pages give visibleDotCount 5, three pages give 3.
        pageCount = this.viewPager?.adapter?.itemCount ?: 0
        visibleDotCount = min(pageCount, INDICATOR_VISIBLE_COUNT)

        // requestLayout is needed because onMeasure derives the width from visibleDotCount.
        requestLayout()
        invalidate()
    }

    fun setViewPager(viewPager: ViewPager2?) {
        setupWithViewPager(viewPager)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registers the callback again after a detach removed it, and re-reads the item count.
        setupWithViewPager(viewPager)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the callback is unregistered; viewPager is kept so a later attach can register it again.
        viewPager?.let { pager -> pageChangeCallback?.let { pager.unregisterOnPageChangeCallback(it) } }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val offset = dotWidth + dotSpacing
        val deltaPosition = currentPosition % 1
        val isScrolled = deltaPosition > 0
        // True only while scrolling from the second-to-last page to the last, e.g. 8.5 with ten
        // pages.
        val atTransition = currentPosition > pageCount - 2 && isScrolled

        // Away from the first and last pages one extra dot is drawn so that it can scroll in.
        val isExtensionIndicator = currentPosition <= visibleDotCount - 2 || atTransition
        // With ten pages and five visible dots, 4.25 is past 3 and not at the transition, so six
        // dots are drawn starting at -0.25 * offset; the sixth lies past the measured width and
        // slides in as the fraction grows.
        val extendCount = if (isExtensionIndicator) visibleDotCount else visibleDotCount + 1
        var offsetPos =
            if (extendCount != visibleDotCount) -deltaPosition * offset else 0f

        // Draw not selected indicator.
        (0 until extendCount).forEach { i ->
            if (i != 0) {
                offsetPos += offset
            }
            indicatorRect.set(offsetPos, 0f, offsetPos + dotWidth, dotHeight)
            canvas.drawRoundRect(indicatorRect, cornerRadius, cornerRadius, unselectedPaint)
        }

        // Draw selected indicator.
        var left =
            if (isExtensionIndicator && atTransition) {
                (extendCount - 2f) + deltaPosition
            } else if (isExtensionIndicator) {
                currentPosition
            } else if (currentPosition == pageCount.toFloat() - 1f) {
                (visibleDotCount - 1).toFloat()
            } else {
                (visibleDotCount - 2).toFloat()
            }

        // left is worked out in dot slots, then scaled to pixels: early pages follow
        // currentPosition (1.5 gives 1.5), the final transition starts at the second-to-last slot
        // plus the fraction (8.5 gives 3.5), the last page uses slot visibleDotCount - 1 and every
        // other case uses visibleDotCount - 2.
        left *= offset

        // Caps the slot at visibleDotCount - 2, e.g. 4.25 with five dots gives 3, so in the
        // sliding phase the selection stays in the fourth slot.
        val currPos = currentPosition.toInt().coerceAtMost(visibleDotCount - 2)

        var right: Float
        val selectedLeft: Float

        // Sliding phase: selectedLeft is a fixed slot and the right edge moves back by offset *
        // fraction, clamped so the width never goes negative; at 4.25 it spans from 3 * offset to
        // 3 * offset + dotWidth - 0.25 * offset.
        if (currentPosition.toInt() >= visibleDotCount - 2 && !atTransition) {
            selectedLeft =
                (if (currentPosition.toInt() == pageCount - 1) currPos + 1 else currPos) * offset
            right = dotWidth - offset * deltaPosition + selectedLeft
            if (right < selectedLeft) {
                right = selectedLeft
            }
        } else {
            // Early and transition phase: right is the right edge of dot currPos, and selectedLeft
            // takes the smaller of that and left, so the rectangle never has its left edge past
            // its right edge.
            right = currPos * dotSpacing + (currPos + 1) * dotWidth
            selectedLeft = if (left > right) right else left
        }
        indicatorRect.set(selectedLeft, 0f, right, dotHeight)
        canvas.drawRoundRect(indicatorRect, cornerRadius, cornerRadius, selectedPaint)

        // When resting exactly on a page the fraction is 0, so only the one selected rectangle is
        // drawn.
        if (isScrolled) {
            if (!atTransition &&
                currentPosition.toInt() >= visibleDotCount - 2
            ) {
                // The selection grows into the following dot while the last dots scroll.
                var nextLeft = dotWidth - dotWidth * deltaPosition + selectedLeft
                // At 4.25 this rectangle starts 0.75 * offset to the right of selectedLeft and is
                // 0.25 * dotWidth wide, covering the front of the dot that has slid into that
                // place.
                if (nextLeft < selectedLeft) {
                    nextLeft = selectedLeft
                }
                val spacingOffset = dotSpacing * (1 - deltaPosition)
                indicatorRect.set(
                    spacingOffset + nextLeft,
                    0f,
                    spacingOffset + (dotWidth - (nextLeft - selectedLeft) + nextLeft),
                    dotHeight
                )
            } else {
                // A second rectangle grows from the left edge of the next dot and is clamped to
                // one dot width: at 1.5, rightPosition is 2.5 * offset, so it spans from 2 *
                // offset to the lesser of that and 2 * offset + dotWidth.
                val nextLeft = (currPos + 1) * offset
                val rightPosition = left - offset * currPos + nextLeft
                indicatorRect.set(
                    nextLeft,
                    0f,
                    if (rightPosition > nextLeft + dotWidth) nextLeft + dotWidth else rightPosition,
                    dotHeight
                )
            }
            canvas.drawRoundRect(indicatorRect, cornerRadius, cornerRadius, selectedPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The size comes only from the dot dimensions and replaces whatever super measured: five
        // dots give 5 * dotWidth + 4 * dotSpacing.
        val desiredWidth = ((dotWidth + dotSpacing) * visibleDotCount - dotSpacing).toInt()
        val desiredHeight = dotHeight.toInt()
        setMeasuredDimension(desiredWidth, desiredHeight)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        // Only pageCount and selectedPosition are restored; currentPosition is set again by the
        // next onPageScrolled.
        super.onRestoreInstanceState(state.superState)
        pageCount = state.pageCount
        setSelectedPosition(state.selectedPosition)
    }

    override fun onSaveInstanceState(): Parcelable? {
        super.onSaveInstanceState()?.let { parcelable ->
            val savedState = SavedState(parcelable)
            savedState.pageCount = pageCount
            savedState.selectedPosition = selectedPosition
            return savedState
        }
        // When the parent returns no state, nothing is saved.
        return null
    }

    companion object {
        private const val INDICATOR_VISIBLE_COUNT = 5
    }
}
