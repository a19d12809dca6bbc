package com.cylara.news.videoplayer.ads

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.cylara.news.network.model.config.Advertising
import timber.log.Timber
import tv.freewheel.ad.AdManager
import tv.freewheel.ad.interfaces.IAdContext
import tv.freewheel.ad.interfaces.IConstants
import tv.freewheel.ad.interfaces.ISlot
import tv.freewheel.ad.request.config.utils.Size
import tv.freewheel.extension.openmeasurement.FWOMSDKFriendlyObstructionConfiguration

/**
 * The view a video's preroll ad plays in, over the player: [PrerollPlayTask] sets up its FreeWheel
 * ad manager and context, then [playAd] plays the preroll slot the request filled. The ad service is
 * a stand-in that fills no preroll, so [slot] stays empty.
 */
class NbcPrerollAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    lateinit var prerollConfig: PrerollConfig
    lateinit var fwAdManager: AdManager
    lateinit var fwContext: IAdContext
    var constants: IConstants? = null
    lateinit var controlsObstruction: FWOMSDKFriendlyObstructionConfiguration
    lateinit var watchObstruction: FWOMSDKFriendlyObstructionConfiguration

    /** The ad's mute and fullscreen controls, and the views [PrerollAdRunnable] shows and hides. */
    @JvmField var controlView: NbcPrerollControlView? = null
    @JvmField var progressView: View? = null
    @JvmField var controllerView: View? = null

    /** The preroll slot playing in this view. */
    var slot: ISlot? = null

    /** Called when no preroll plays (none was filled), so the content goes on. */
    var onPrerollDone: (() -> Unit)? = null

    /** Ends the preroll: its slot is dropped and, with [removeView], this view leaves the player. */
    fun destroyAd(removeView: Boolean) {
        slot = null
        if (removeView) (parent as? ViewGroup)?.removeView(this)
    }

    companion object {
        @JvmStatic
        fun log(message: String) = Timber.d(message)
    }
}

/** Plays the preroll slot that [videoDisplayBase]'s ad context filled; with none, the content goes on. */
internal fun playAd(
    videoDisplayBase: NbcPrerollAdView,
    size: Size,
    isLive: Boolean,
    contentId: String,
    pathSegments: List<String>,
    advertising: Advertising,
    muted: Boolean,
    contentUrl: String,
) {
    videoDisplayBase.fwContext.adVolume = if (muted) 0f else 1f
    videoDisplayBase.slot = videoDisplayBase.fwContext.temporalSlots.firstOrNull()
    NbcPrerollAdView.log("Preroll for $contentId (live $isLive, $pathSegments) at ${size.width}x${size.height}: ${videoDisplayBase.slot ?: "none filled"}")
    if (videoDisplayBase.slot == null) videoDisplayBase.onPrerollDone?.invoke()
}
