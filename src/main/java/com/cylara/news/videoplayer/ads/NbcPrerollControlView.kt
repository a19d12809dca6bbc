/*
 * Overlay for preroll ads that inflates a layout holding mute and fullscreen buttons and handles
 * both clicks in one onClick. A mute click switches the volume of the FreeWheel ad context between
 * 0 and 1 and tells the mute listener. A fullscreen click flips a local flag and tells the
 * fullscreen listener. After each change, updateMuteButton and updateFullScreenButton redraw the
 * icon and accessibility description. Mute does nothing to the volume until setFWContext has
 * supplied an ad context.
 */
package com.cylara.news.videoplayer.ads

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import com.cylara.news.R
import tv.freewheel.ad.interfaces.IAdContext

/**
 * The view is its own click listener, so init registers this for both buttons and onClick branches
 * on the view id.
 */
class NbcPrerollControlView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs, 0), View.OnClickListener {
    private val muteButton: ImageButton?
    private val fullscreenButton: ImageButton?
    private val muteDrawable: Drawable?
    private val unmuteDrawable: Drawable?
    private val muteDescription: String
    private val unmuteDescription: String
    private val fullScreenDrawable: Drawable?
    private val normalScreenDrawable: Drawable?
    private val fullScreenDescription: String
    private val normalScreenDescription: String
    /**
     * Changed by setFullScreen or by a click; it decides which icon and description the fullscreen
     * button shows.
     */
    private var fullScreen = false
    /**
     * While null, mute clicks change no volume and the mute button keeps its unmuted look.
     */
    private var adContext: IAdContext? = null
    private var fullScreenListener: OnFullScreenModeChangedListener? = null
    private var muteListener: OnMuteButtonChangeListener? = null

    /**
     * The mute button is not redrawn here, so it keeps its init look until the next mute click.
     */
    fun setFWContext(adContext: IAdContext) {
        this.adContext = adContext
    }

    /**
     * Lets the host sync the state from outside; unlike a click, it does not notify
     * fullScreenListener.
     */
    fun setFullScreen(fullScreen: Boolean) {
        this.fullScreen = fullScreen
        updateFullScreenButton()
    }

    fun setOnFullScreenModeChangedListener(listener: OnFullScreenModeChangedListener?) {
        this.fullScreenListener = listener
    }

    fun setOnMuteButtonChangeListener(listener: OnMuteButtonChangeListener) {
        this.muteListener = listener
    }

    /**
     * In fullscreen the button offers the exit action with its icon and description; otherwise it
     * offers the enter action.
     */
    private fun updateFullScreenButton() {
        if (fullscreenButton != null) {
            if (fullScreen) {
                fullscreenButton.setImageDrawable(normalScreenDrawable)
                fullscreenButton.contentDescription = normalScreenDescription
            } else {
                fullscreenButton.setImageDrawable(fullScreenDrawable)
                fullscreenButton.contentDescription = fullScreenDescription
            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.fullscreen -> {
                // Without a listener the click is ignored, so the flag and icon don't change in a
                // way the host never hears about.
                if (fullScreenListener != null && fullscreenButton != null) {
                    fullScreen = !fullScreen
                    updateFullScreenButton()
                    fullScreenListener?.onFullScreenModeChanged(fullScreen)
                }
            }

            R.id.mute -> {
                val ctx = adContext
                if (ctx != null) {
                    // Exactly 0 becomes 1, and any other volume, e.g. 0.5, becomes 0.
                    ctx.adVolume = if (ctx.adVolume == 0f) FULL_VOLUME else NO_VOLUME
                    // Passes true when the ad is now muted.
                    muteListener?.onMuteChanged(ctx.adVolume == NO_VOLUME)
                }
                // This also runs when there is no ad context, which redraws the button as unmuted.
                updateMuteButton()
            }

            else -> {}
        }
    }

    interface OnFullScreenModeChangedListener {
        fun onFullScreenModeChanged(fullScreen: Boolean)
    }

    interface OnMuteButtonChangeListener {
        fun onMuteChanged(mute: Boolean)
    }

    companion object {
        private const val NO_VOLUME = 0F
        private const val FULL_VOLUME = 1F
    }

    /**
     * Assigns every val that has no initializer; the two update calls at the end must stay last
     * because they read these drawables and strings.
     */
    init {
        LayoutInflater.from(context).inflate(com.cylara.news.R.layout.fw_nbc_full_controls, this)

        muteButton = findViewById(R.id.mute)
        fullscreenButton = findViewById(R.id.fullscreen)
        findViewById<TextView>(R.id.skip_ad)

        fullScreenDrawable = context.getDrawable(R.drawable.baseline_fullscreen_24)
        normalScreenDrawable = context.getDrawable(R.drawable.baseline_fullscreen_exit_24)
        fullScreenDescription = resources.getString(R.string.description_preroll_enter_fullscreen)
        normalScreenDescription = resources.getString(R.string.description_preroll_exit_fullscreen)

        muteDrawable = context.getDrawable(R.drawable.ic_baseline_volume_off_24)
        unmuteDrawable = context.getDrawable(R.drawable.ic_baseline_volume_up_24)
        muteDescription = resources.getString(R.string.mute)
        unmuteDescription = resources.getString(R.string.unmute)

        muteButton?.setOnClickListener(this)
        fullscreenButton?.setOnClickListener(this)

        // adContext is still null at this point, so the mute button starts in the unmuted look.
        updateMuteButton()
        updateFullScreenButton()
    }

    private fun updateMuteButton() {
        if (muteButton != null) {
            if (adContext != null) {
                // When muted, the button shows the muted icon with the unmute description, so it
                // names the action a tap would take.
                if (adContext!!.adVolume == NO_VOLUME) {
                    muteButton.setImageDrawable(muteDrawable)
                    muteButton.contentDescription = unmuteDescription
                } else {
                    muteButton.setImageDrawable(unmuteDrawable)
                    muteButton.contentDescription = muteDescription
                }
            } else {
                muteButton.setImageDrawable(unmuteDrawable)
                muteButton.contentDescription = muteDescription
            }
            // Focus moves to the mute button after every redraw, including the first one in init.
            muteButton.requestFocus()
        }
    }
}
