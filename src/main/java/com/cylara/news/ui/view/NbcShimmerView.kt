package com.cylara.news.ui.view

import android.content.Context
import android.util.AttributeSet
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * Loading placeholder of the feed screens. Showing it makes it visible in place of the list;
 * hiding it takes it out of the layout, so the list it stood in for shows again.
 */
class NbcShimmerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ShimmerFrameLayout(context, attrs) {

    /** Shows the placeholder; its shimmer runs once [startShimmer] is called. */
    fun showShimmer() {
        visibility = VISIBLE
        showShimmer(false)
    }

    override fun hideShimmer() {
        super.hideShimmer()
        visibility = GONE
    }

    fun showAndStartShimmer() {
        visibility = VISIBLE
        showShimmer(true)
    }

    fun hideAndStopShimmer() {
        stopShimmer()
        hideShimmer()
    }
}
