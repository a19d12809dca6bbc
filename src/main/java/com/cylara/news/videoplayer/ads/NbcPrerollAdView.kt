package com.cylara.news.videoplayer.ads

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import tv.freewheel.ad.interfaces.ISlot

/**
 * The view a video's preroll ad plays in, over the player. Only what the article page calls: the ad
 * service is a stand-in (GUIDE decision 9) that fills no preroll, so [slot] stays empty.
 */
class NbcPrerollAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** The preroll slot playing in this view. */
    var slot: ISlot? = null

    /** Ends the preroll: its slot is dropped and, with [removeView], this view leaves the player. */
    fun destroyAd(removeView: Boolean) {
        slot = null
        if (removeView) (parent as? ViewGroup)?.removeView(this)
    }
}
