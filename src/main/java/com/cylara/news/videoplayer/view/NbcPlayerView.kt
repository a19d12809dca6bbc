/*
 * Shows a Media3 Player inside a FrameLayout. It inflates a layout and wires up the content frame,
 * shutter, video surface, artwork, subtitles, buffering indicator, error text and an
 * NbcPlayerControlView. setPlayer attaches the player to the surface and registers the inner
 * ComponentListener. Its callbacks rerun updateBufferingView, updateErrorMessage, updateArtwork,
 * updateVideoAspectRatio and maybeShowController as player state changes. Touch, trackball, click
 * and D-pad input all lead to toggleControllerVisibility or maybeShowController, which decide
 * whether the controller shows with a timeout or stays up indefinitely. setPlayer must run on the
 * main thread, with a player whose application looper is the main looper.
 */
package com.cylara.news.videoplayer.view

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Looper
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IntDef
import androidx.annotation.OptIn
import androidx.media3.common.C
import androidx.media3.common.ErrorMessageProvider
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.video.VideoDecoderGLSurfaceView
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import androidx.media3.ui.SubtitleView
import com.cylara.news.videoplayer.R
import com.cylara.news.videoplayer.ResourceIds

@OptIn(UnstableApi::class)
class NbcPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs, 0) {
    /**
     * The buffering constants are the only values ShowBuffering allows. The surface type constants
     * are compared against the integer read from the layout attributes in init.
     */
    companion object {
        const val SHOW_BUFFERING_NEVER = 0
        private const val SHOW_BUFFERING_WHEN_PLAYING = 1
        private const val SHOW_BUFFERING_ALWAYS = 2

        private const val SURFACE_TYPE_NONE = 0
        private const val SURFACE_TYPE_SURFACE_VIEW = 1
        private const val SURFACE_TYPE_TEXTURE_VIEW = 2
        private const val SURFACE_TYPE_SPHERICAL_GL_SURFACE_VIEW = 3
        private const val SURFACE_TYPE_VIDEO_DECODER_GL_SURFACE_VIEW = 4

        /**
         * Rotates the texture about the view centre, then scales it so the rotated bounds fill the
         * view again. For a 1600x900 view and 90 degrees, the rotated rect is 900 wide and 1600
         * tall, so the scale is 1600/900 (about 1.78) on x and 900/1600 (0.5625) on y.
         */
        fun setTextureRotation(textureView: TextureView, degree: Int) {
            val outMatrix = Matrix()
            val viewWidth = textureView.width.toFloat()
            val viewHeight = textureView.height.toFloat()

            // Before layout the width or height is zero, so an identity matrix is set;
            // onLayoutChange calls this again once the size is known.
            if (viewWidth != 0f && viewHeight != 0f && degree != 0) {
                val px = viewWidth / 2
                val py = viewHeight / 2
                outMatrix.postRotate(degree.toFloat(), px, py)
                val oldRect = RectF(0f, 0f, viewWidth, viewHeight)
                val newRect = RectF()
                outMatrix.mapRect(newRect, oldRect)
                outMatrix.postScale(viewWidth / newRect.width(), viewHeight / newRect.height(), px, py)
            }
            // Runs even when no rotation was built, so a zero degree value resets any earlier
            // transform to identity.
            textureView.setTransform(outMatrix)
        }

    }
    /**
     * Notified from ComponentListener.onVisibilityChange. By contrast, controlVisibilityListener
     * is added directly to the control view's listener set.
     */
    private var controllerVisibilityListener: PlayerView.ControllerVisibilityListener? = null
    private var controlVisibilityListener: NbcPlayerControlView.VisibilityListener? = null
    /**
     * Changed only by setPlayer, which also moves componentListener and the video surface from the
     * old player to the new one.
     */
    internal var player: Player? = null
    private var errorMessageProvider: ErrorMessageProvider<PlaybackException>? = null
    /**
     * When non-null, updateErrorMessage shows this text in place of any message built from the
     * player's error.
     */
    private var customErrorMessage: CharSequence? = null
    /**
     * While true, toggleControllerVisibility ignores input, and playback callbacks call
     * controlView.show instead of maybeShowController.
     */
    private var pipMode: Boolean = false
    /**
     * Copied into controlView.controlsShown at the start of every setPlayer call.
     */
    private var controllerFlag = false

    // View related fields:
    private val componentListener: ComponentListener = ComponentListener()
    /**
     * Receives the aspect ratio from the video or the artwork. isSphericalSurface makes
     * updateVideoAspectRatio pass 0 to it.
     */
    private val aspectRatioFrameLayout: AspectRatioFrameLayout?
    private val shutterView: View?
    private val videoSurfaceView: View?
    private val isSphericalSurface: Boolean
    private val artworkView: ImageView?
    private val subtitleView: SubtitleView?
    private val bufferingView: View?
    private val errorMessageView: TextView?
    private val controlView: NbcPlayerControlView?
    private val overlayFrameLayout: FrameLayout?
    private var keepContentOnPlayerReset = false
    /**
     * init sets this true only when an artwork view exists in the inflated layout.
     */
    private var useArtwork = false
    private var defaultArtwork: Drawable? = null

    /**
     * Read by updateBufferingView to decide whether the buffering view appears.
     */
    @ShowBuffering
    private var showBuffering = 0

    /**
     * Applied as the control view's showTimeoutMs when the controller is not shown indefinitely.
     * init forces it to 0 when there is no control view.
     */
    private var controllerShowTimeoutMs: Int = 0

    private var controllerAutoShow: Boolean = false

    private var controllerHideOnTouch: Boolean = false

    /**
     * init leaves this true only when a control view exists, so isUsingController can assert that
     * controlView is non-null.
     */
    private var useController: Boolean = false
    /**
     * The last unappliedRotationDegrees from the video size; onLayoutChange reapplies it after
     * each layout.
     */
    private var textureRotation = 0
    /**
     * Set on ACTION_DOWN so that ACTION_UP performs a click only after this view consumed the
     * matching down event.
     */
    private var touchDownHandled = false


    /**
     * In the layout editor, every view field is null and only a placeholder image is added;
     * otherwise the layout is inflated and each child is looked up by id.
     */
    init {
        if (isInEditMode) {
            aspectRatioFrameLayout = null
            shutterView = null
            videoSurfaceView = null
            isSphericalSurface = false
            artworkView = null
            subtitleView = null
            bufferingView = null
            errorMessageView = null
            controlView = null
            overlayFrameLayout = null
            // Show a placeholder image in the layout editor.
            val previewView = ImageView(context)
            previewView.setImageDrawable(context.getDrawable(2131230921))
            previewView.setBackgroundColor(context.getColor(2131099839))
            addView(previewView)
        } else {
            // Defaults used when no attribute set is given or an attribute is absent.
            var surfaceType = SURFACE_TYPE_SURFACE_VIEW
            var resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
            var shutterColor = 0
            var shutterColorSet = false
            var playerLayoutId = R.layout.nbc_player_view
            var useArtwork = true
            var defaultArtworkId = 0
            var useController = true
            var showBuffering = SHOW_BUFFERING_WHEN_PLAYING
            var controllerShowTimeoutMs = 5000
            var controllerHideOnTouch = true
            var controllerAutoShow = true
            if (attrs != null) {
                // Attributes are read by index from ResourceIds.styleable.playerAttributeIds. Each
                // getter falls back to the default declared above.
                val typedArray = context.theme
                    .obtainStyledAttributes(attrs, ResourceIds.styleable.playerAttributeIds, 0, 0)
                try {
                    // hasValue is checked separately because 0 is itself a valid color, so the
                    // shutter color is applied only when the attribute is present.
                    shutterColorSet = typedArray.hasValue(8)
                    shutterColor = typedArray.getColor(8, shutterColor)
                    playerLayoutId = typedArray.getResourceId(4, playerLayoutId)
                    useArtwork = typedArray.getBoolean(10, useArtwork)
                    defaultArtworkId = typedArray.getResourceId(1, defaultArtworkId)
                    surfaceType = typedArray.getInt(9, surfaceType)
                    resizeMode = typedArray.getInt(5, resizeMode)
                    useController = typedArray.getBoolean(11, useController)
                    controllerShowTimeoutMs = typedArray.getInt(7, controllerShowTimeoutMs)
                    controllerHideOnTouch = typedArray.getBoolean(2, controllerHideOnTouch)
                    controllerAutoShow = typedArray.getBoolean(0, controllerAutoShow)
                    showBuffering = typedArray.getInteger(6, showBuffering)
                    this.keepContentOnPlayerReset = typedArray.getBoolean(3, keepContentOnPlayerReset)
                } finally {
                    // Recycled in finally so the typed array is released even if a read throws.
                    typedArray.recycle()
                }
            }
            val inflater = LayoutInflater.from(context)
            // Inflating with this view as root attaches the layout's children here. Each
            // findViewById below returns null when the layout lacks that id, and the matching
            // feature is then disabled.
            inflater.inflate(playerLayoutId, this)
            // Children get the first chance at focus, so controller buttons can take D-pad focus
            // before this view.
            descendantFocusability = FOCUS_AFTER_DESCENDANTS

            // Content frame.
            aspectRatioFrameLayout = findViewById(R.id.exo_content_frame)
            aspectRatioFrameLayout?.resizeMode = resizeMode

            // Shutter view.
            shutterView = findViewById(R.id.exo_shutter)
            // The shutter color is applied only if a shutter exists in the layout and the
            // attribute was given.
            if (shutterView != null && shutterColorSet) {
                shutterView.setBackgroundColor(shutterColor)
            }

            // Video surface.
            var videoSurfaceView: View? = null
            var isSphericalSurface = false
            // A surface is created only when the content frame exists and the type is not NONE.
            // Otherwise videoSurfaceView stays null and setPlayer attaches no surface.
            if (aspectRatioFrameLayout != null && surfaceType != SURFACE_TYPE_NONE) {
                val params = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // Any value other than the texture, decoder and spherical types, including
                // SURFACE_TYPE_SURFACE_VIEW, takes the SurfaceView branch.
                when (surfaceType) {
                    SURFACE_TYPE_TEXTURE_VIEW -> {
                        videoSurfaceView = TextureView(context)
                    }
                    // Built reflectively; a failing lookup or construction is rethrown as
                    // IllegalStateException.
                    SURFACE_TYPE_VIDEO_DECODER_GL_SURFACE_VIEW -> try {
                        videoSurfaceView = VideoDecoderGLSurfaceView::class.java
                            .getConstructor(Context::class.java).newInstance(context) as View
                    } catch (e: Exception) {
                        throw IllegalStateException(
                            "video_decoder_gl_surface_view requires an ExoPlayer dependency",
                            e
                        )
                    }
                    SURFACE_TYPE_SPHERICAL_GL_SURFACE_VIEW -> try {
                        videoSurfaceView = SphericalGLSurfaceView::class.java
                            .getConstructor(Context::class.java).newInstance(context) as View
                        isSphericalSurface = true
                    } catch (e: Exception) {
                        throw IllegalStateException(
                            "spherical_gl_surface_view requires an ExoPlayer dependency",
                            e
                        )
                    }
                    else -> // Uses SurfaceView.
                        videoSurfaceView = SurfaceView(context)
                }
                videoSurfaceView?.layoutParams = params
                // setOnClickListener marks a view clickable, so the next line clears that. The
                // surface then does not consume touches, and they reach this view's onTouchEvent.
                videoSurfaceView?.setOnClickListener(componentListener)
                videoSurfaceView?.isClickable = false
                // Index 0 puts the surface beneath the shutter and the other children of the
                // content frame.
                aspectRatioFrameLayout.addView(videoSurfaceView, 0)
            }
            this.videoSurfaceView = videoSurfaceView
            this.isSphericalSurface = isSphericalSurface

            // Overlay frame layout.
            overlayFrameLayout = findViewById(R.id.exo_overlay)

            // Artwork view.
            artworkView = findViewById(R.id.exo_artwork)
            this.useArtwork = useArtwork && artworkView != null
            // A resource id of 0 means no default artwork was configured.
            if (defaultArtworkId != 0) {
                this.defaultArtwork = getContext().getDrawable(defaultArtworkId)
            }

            // Subtitle view.
            subtitleView = findViewById(R.id.exo_subtitles)
            // Subtitles take the system's user caption style and text size.
            subtitleView?.apply {
                setUserDefaultStyle()
                setUserDefaultTextSize()
            }

            // Buffering view.
            bufferingView = findViewById(R.id.exo_buffering)
            // Hidden until updateBufferingView decides otherwise once a player is set.
            bufferingView?.visibility = GONE
            this.showBuffering = showBuffering

            // Error message view.
            errorMessageView = findViewById(R.id.exo_error_message)
            // Hidden until updateErrorMessage has a message to show.
            if (errorMessageView != null) {
                errorMessageView.visibility = GONE
            }

            // Playback control view.
            val controlView: NbcPlayerControlView?
            val customControllerView = findViewById<NbcPlayerControlView>(R.id.exo_controller)
            val customControllerPlaceholderView = findViewById<View>(R.id.exo_controller_placeholder)
            // An NbcPlayerControlView already in the layout is used as is. Otherwise a placeholder
            // view is swapped for a new control view at the same index, with the same layout
            // params and the controller id. With neither, there is no controller.
            if (customControllerView != null) {
                controlView = customControllerView
            } else if (customControllerPlaceholderView != null) {
                controlView = NbcPlayerControlView(context, attrs)
                controlView.id = R.id.exo_controller
                controlView.layoutParams = customControllerPlaceholderView.layoutParams
                val parent = customControllerPlaceholderView.parent as ViewGroup
                val controllerIndex = parent.indexOfChild(customControllerPlaceholderView)
                parent.removeView(customControllerPlaceholderView)
                parent.addView(controlView, controllerIndex)
            } else {
                controlView = null
            }

            this.controlView = controlView
            this.controllerShowTimeoutMs = if (controlView != null) controllerShowTimeoutMs else 0
            this.controllerHideOnTouch = controllerHideOnTouch
            this.controllerAutoShow = controllerAutoShow
            this.useController = useController && controlView != null
            // Unless the layout manager is already in state 2 or 3, it is cleared and set to state
            // 2. componentListener is then registered so that controller visibility changes update
            // the content description.
            controlView?.apply {
                val manager = layoutManager
                val state = manager.state
                if (state != 3 && state != 2) {
                    manager.clearState()
                    manager.setState(2)
                }
                visibilityListeners.add(componentListener)
            }
            // Being clickable routes taps through onTouchEvent and performClick to
            // toggleControllerVisibility.
            if (useController) {
                isClickable = true
            }
            updateContentDescription()
        }
    }

    /**
     * Storing this listener also clears any NbcPlayerControlView.VisibilityListener set through
     * the overload below. This listener is called from ComponentListener.onVisibilityChange.
     */
    fun setControllerVisibilityListener(listener: PlayerView.ControllerVisibilityListener?) {
        this.controllerVisibilityListener = listener
        setControllerVisibilityListener(null as NbcPlayerControlView.VisibilityListener?)
    }

    /**
     * The identity check avoids adding the same listener twice. Both non-null paths dereference
     * controlView, so a listener can only be set when a controller exists.
     */
    fun setControllerVisibilityListener(listener: NbcPlayerControlView.VisibilityListener?) {
        val oldListener = this.controlVisibilityListener
        if (oldListener === listener)
            return
        if (oldListener != null)
            controlView!!.visibilityListeners.remove(oldListener)
        this.controlVisibilityListener = listener
        if (listener != null)
            controlView!!.visibilityListeners.add(listener)
    }

    /**
     * Shows the controller when forced, when it is already showing with no timeout, or when the
     * player state calls for an indefinite show. For example, if paused content was showing
     * indefinitely and playback starts, wasShowingIndefinitely is true and shouldShowIndefinitely
     * is false, so showController(false) restores the timeout (5000 ms by default). A non-forced
     * call with neither condition does nothing.
     */
    fun maybeShowController(isForced: Boolean) { // toggle control view
        if (!isUsingController()) {
            return
        }
        val controlView = controlView!!
        val wasShowingIndefinitely: Boolean = controlView.isFullyVisible && controlView.showTimeoutMs <= 0
        val shouldShowIndefinitely = shouldShowControllerIndefinitely()
        if (isForced || wasShowingIndefinitely || shouldShowIndefinitely) {
            showController(shouldShowIndefinitely)
        }
    }

    /**
     * Returns false for null or for a drawable without a positive intrinsic size, so updateArtwork
     * can try the next source. A 1200x800 image gives the content frame a 1.5 aspect ratio. It
     * requires the artwork view to exist.
     */
    fun setArtworkDrawable(artworkDrawable: Drawable?): Boolean {
        if (artworkDrawable != null) {
            val drawableWidth = artworkDrawable.intrinsicWidth
            val drawableHeight = artworkDrawable.intrinsicHeight
            if (drawableWidth > 0 && drawableHeight > 0) {
                val artworkAspectRatio =
                    drawableWidth.toFloat() / drawableHeight
                aspectRatioFrameLayout?.setAspectRatio(artworkAspectRatio)
                artworkView!!.apply {
                    setImageDrawable(artworkDrawable)
                    visibility = VISIBLE
                }
                return true
            }
        }
        return false
    }

    /**
     * With no player this returns true. Otherwise it needs auto-show enabled, a non-empty
     * timeline, and the player either idle or not set to play when ready. Paused content returns
     * true; playing content or an empty timeline returns false.
     */
    fun shouldShowControllerIndefinitely(): Boolean {
        player?.let { player ->
            val playbackState = player.getPlaybackState()
            return this.controllerAutoShow &&
                    !player.getCurrentTimeline().isEmpty &&
                    (playbackState == Player.STATE_IDLE || !player.getPlayWhenReady())
        } ?: return true
    }

    /**
     * A showTimeoutMs of 0 means no auto-hide, which matches the showTimeoutMs <= 0 test in
     * maybeShowController.
     */
    fun showController(showIndefinitely: Boolean) {
        if (!isUsingController()) {
            return
        }
        controlView!!.let {
            it.showTimeoutMs = if (showIndefinitely) 0 else this.controllerShowTimeoutMs
            val layoutManager = it.layoutManager
            val controlView = layoutManager.controlView
            // When the inner control view is hidden, it is made visible, fully refreshed, and the
            // play/pause button takes focus so D-pad users land on it.
            if (!controlView.isControllerVisible) {
                controlView.visibility = VISIBLE
                controlView.updateAll()
                controlView.playPauseButton?.requestFocus()
            }
            // The layout is refreshed and the settings panel closed every time the controller is
            // shown.
            layoutManager.refresh()
            it.setSettingsVisible(false)
            it.settingsVisible = false
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Nine directional keys, including the diagonals and centre, count as D-pad keys.
        val isDpadKey = event.keyCode == KeyEvent.KEYCODE_DPAD_UP || event.keyCode == KeyEvent.KEYCODE_DPAD_UP_RIGHT || event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN_RIGHT || event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN || event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN_LEFT || event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT || event.keyCode == KeyEvent.KEYCODE_DPAD_UP_LEFT || event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER
        // The key must either be controlling the controller or the controller must be hidden in order
        // to consume the event.
        val shouldUseControllerKeyEvent = isDpadKey && isUsingController() && !controlView!!.isFullyVisible
        // The event is consumed and the controller forced visible when a D-pad key arrives while
        // the controller is not fully visible, when the controller handles it as a media key, or
        // when a child handles it. An unhandled D-pad key still shows the controller but returns
        // false.
        val shouldShowControllerOnKeyEvent =
            shouldUseControllerKeyEvent || (isUsingController() && controlView!!.handleMediaKey(
                event
            ))
        if (shouldShowControllerOnKeyEvent || super.dispatchKeyEvent(event)) {
            maybeShowController(true)
            return true
        }
        // If a DPAD button wasn't handled by the ViewGroup then show the controller.
        if (isDpadKey && isUsingController()) {
            maybeShowController(true)
        }
        return false
    }

    /**
     * Does nothing in picture-in-picture or without a player. A hidden controller is forced
     * visible; a visible one hides only when controllerHideOnTouch is set.
     */
    fun toggleControllerVisibility() {
        if (!isUsingController() || player == null || pipMode) {
            return
        }
        if (!controlView!!.isFullyVisible) {
            maybeShowController(true)
        } else if (controllerHideOnTouch) {
            controlView.layoutManager.hide()
        }
    }

    /**
     * Computes width times pixel ratio over height, so 1920x1080 with pixel ratio 1 gives about
     * 1.78. An unknown or zero size gives 0. A spherical surface always passes 0 to the content
     * frame.
     */
    fun updateVideoAspectRatio() {
        val videoSize = player?.getVideoSize() ?: VideoSize.UNKNOWN
        videoSize.apply {
            var videoAspectRatio: Float =
                if (height == 0 || width == 0) 0f else width * pixelWidthHeightRatio / height
            if (videoSurfaceView is TextureView) { // Try to apply rotation transformation when our surface is a TextureView.
                // A 90 or 270 degree texture swaps the displayed width and height, so 1.78 becomes
                // 0.5625.
                if (videoAspectRatio > 0 && (unappliedRotationDegrees == 90 || unappliedRotationDegrees == 270)) {
                    // We will apply a rotation 90/270 degree to the output texture of the TextureView.
                    // In this case, the output video's width and height will be swapped.
                    videoAspectRatio = 1 / videoAspectRatio
                }
                // The layout listener was added only for a non-zero rotation, so it is removed
                // under the same condition. Together with the add below, this keeps at most one
                // registration.
                if (textureRotation != 0) {
                    videoSurfaceView.removeOnLayoutChangeListener(componentListener)
                }
                textureRotation = unappliedRotationDegrees
                if (textureRotation != 0) { // The texture view's dimensions might be changed after layout step.
                    // So add an OnLayoutChangeListener to apply rotation after layout step.
                    videoSurfaceView.addOnLayoutChangeListener(componentListener)
                }
                // Applied now as well as on layout, in case the view already has its final size.
                setTextureRotation(videoSurfaceView, textureRotation)
            }
            aspectRatioFrameLayout?.setAspectRatio(if (isSphericalSurface) 0f else videoAspectRatio)
        }
    }

    /**
     * Visible only while the player is buffering and the mode is ALWAYS, or the mode is
     * WHEN_PLAYING and playWhenReady is true. NEVER, or having no player, leaves it GONE.
     */
    fun updateBufferingView() {
        bufferingView?.apply {
            visibility =
                if (player?.getPlaybackState() == Player.STATE_BUFFERING && (showBuffering ==
                            SHOW_BUFFERING_ALWAYS || (showBuffering == SHOW_BUFFERING_WHEN_PLAYING && player?.getPlayWhenReady() == true))
                )
                    VISIBLE
                else
                    GONE
        }
    }

    fun getControllerHideOnTouch(): Boolean {
        return controllerHideOnTouch
    }

    fun getControllerShowTimeoutMs(): Int {
        return controllerShowTimeoutMs
    }

    /**
     * Both position and duration are null when no player is set.
     */
    fun getCurrentPosition(): Long? = player?.currentPosition

    fun getDefaultArtwork(): Drawable? = defaultArtwork

    fun getDuration(): Long? = player?.duration

    fun getOverlayFrameLayout(): FrameLayout? = overlayFrameLayout

    fun getPlayer(): Player? = player

    /**
     * Requires the content frame from the layout.
     */
    fun getResizeMode(): Int {
        return aspectRatioFrameLayout!!.resizeMode
    }

    fun getSubtitleView(): SubtitleView? = subtitleView

    fun getUseArtwork(): Boolean {
        return useArtwork
    }

    fun getUseController(): Boolean {
        return useController
    }

    fun getVideoSurfaceView(): View? = videoSurfaceView

    /**
     * The description is "show" text when the controller is hidden, and "hide" text when it is
     * visible and a tap would hide it. It is null when a tap would not hide it or the controller
     * is not in use.
     */
    fun updateContentDescription() {
        var message: String? = null
        controlView?.let {
            if (useController) {
                if (it.isFullyVisible) {
                    message = if (controllerHideOnTouch) resources.getString(R.string.exo_controls_hide) else null
                } else {
                    message = resources.getString(R.string.exo_controls_show)
                }
            }
        }
        contentDescription = message
    }


    /**
     * Precedence is the custom message, then the provider's message for the player's current error
     * (the pair's second value), then hidden. Nothing happens when the layout has no error view.
     */
    fun updateErrorMessage() {
        if (errorMessageView != null) {
            if (customErrorMessage != null) {
                errorMessageView.text = customErrorMessage
                errorMessageView.visibility = VISIBLE
                return
            }
            val error: PlaybackException? = if (player != null) player!!.getPlayerError() else null
            if (error != null && errorMessageProvider != null) {
                val errorMessage = errorMessageProvider!!.getErrorMessage(error).second
                errorMessageView.text = errorMessage
                errorMessageView.visibility = VISIBLE
            } else {
                errorMessageView.visibility = GONE
            }
        }
    }

    /**
     * isForce, passed by setPlayer, raises the shutter unless content is kept across player
     * resets. With a video track selected, artwork is cleared and the shutter stays until
     * onRenderedFirstFrame. Otherwise metadata artwork is tried, then the default artwork. With no
     * player or no track groups, artwork is cleared and the shutter raised only when
     * keepContentOnPlayerReset is false.
     */
    fun updateArtwork(isForce: Boolean) {
        if (player != null && !player!!.getCurrentTracks().groups.isEmpty()) {
            if (isForce && !keepContentOnPlayerReset) {
                shutterView?.visibility = VISIBLE
            }
            if (player!!.getCurrentTracks().isTypeSelected(C.TRACK_TYPE_VIDEO)) {
                if (artworkView != null) {
                    artworkView.setImageResource(android.R.color.transparent)
                    artworkView.visibility = INVISIBLE
                }
                return
            }
            // Audio-only or trackless content keeps the shutter over the surface, with artwork
            // drawn above it.
            shutterView?.visibility = VISIBLE
            if (useArtwork) {
                Assertions.checkStateNotNull(artworkView)
                if (setArtworkFromMediaMetadata(player!!.getMediaMetadata())) {
                    return
                }
                if (setArtworkDrawable(defaultArtwork)) {
                    return
                }
            }
            if (artworkView != null) {
                artworkView.setImageResource(android.R.color.transparent)
                artworkView.visibility = INVISIBLE
            }
        } else if (!keepContentOnPlayerReset) {
            if (artworkView != null) {
                artworkView.setImageResource(android.R.color.transparent)
                artworkView.visibility = INVISIBLE
            }
            shutterView?.visibility = VISIBLE
        }
    }

    /**
     * Returns false when the metadata has no artwork bytes or the bytes do not decode to a bitmap.
     */
    private fun setArtworkFromMediaMetadata(mediaMetadata: MediaMetadata): Boolean {
        val bitmapData = mediaMetadata.artworkData
        if (bitmapData != null) {
            val bitmap = BitmapFactory.decodeByteArray(bitmapData, 0, bitmapData.size)
            // Undecodable artwork data falls back to the default artwork.
            if (bitmap != null) {
                return setArtworkDrawable(BitmapDrawable(resources, bitmap))
            }
        }
        return false
    }

    /**
     * Callers rely on a true result to dereference controlView with !!.
     */
    fun isUsingController(): Boolean {
        if (useController) {
            Assertions.checkStateNotNull(controlView)
            return true
        } else {
            return false
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isUsingController() || player == null) {
            return false
        }
        when (event.action) {
            // The down event is consumed so that the matching up event is delivered to this view.
            MotionEvent.ACTION_DOWN -> {
                touchDownHandled = true
                return true
            }
            MotionEvent.ACTION_UP -> {
                if (touchDownHandled) {
                    touchDownHandled = false
                    // An up after a handled down becomes a click, which toggles the controller.
                    // Moves and other actions return false.
                    return performClick()
                }
            }
            else -> return false
        }
        return false
    }

    override fun onTrackballEvent(ev: MotionEvent): Boolean {
        if (!isUsingController() || player == null) {
            return false
        }
        // Any trackball motion forces the controller visible and is consumed.
        maybeShowController(true)
        return true
    }

    /**
     * Toggles first, then lets the superclass notify click listeners and send the accessibility
     * click event.
     */
    override fun performClick(): Boolean {
        toggleControllerVisibility()
        return super.performClick()
    }

    fun setAspectRatioListener(listener: AspectRatioFrameLayout.AspectRatioListener?) {
        aspectRatioFrameLayout!!.setAspectRatioListener(listener)
    }

    fun setControllerHideOnTouch(controllerHideOnTouch: Boolean) {
        this.controllerHideOnTouch = controllerHideOnTouch
        // The hide text in the content description depends on this flag.
        updateContentDescription()
    }

    fun setControllerOnComponentClickListener(onComponentClickListener: NbcPlayerControlView.OnComponentListener) {
        controlView!!.setOnComponentClickListener(onComponentClickListener)
    }

    fun setControllerOnFullScreenModeChangedListener(onFullScreenModeChangedListener: NbcPlayerControlView.OnFullScreenModeChangedListener?) {
        controlView!!.setOnFullScreenModeChangedListener(onFullScreenModeChangedListener)
    }

    fun setControllerOnPipModelChangedListener(onPipModeChangeListener: NbcPlayerControlView.OnPipModeChangeListener) {
        controlView!!.setOnPipButtonClickListener(onPipModeChangeListener)
    }

    fun setControllerOnShareButtonClickListener(onShareButtonClickListener: NbcPlayerControlView.OnShareButtonClickListener?) {
        controlView!!.setOnShareButtonClickListener(onShareButtonClickListener)
    }

    /**
     * If the controller is fully visible, it is shown again so the new timeout takes effect right
     * away. A control view must exist.
     */
    fun setControllerShowTimeoutMs(controllerShowTimeoutMs: Int) {
        this.controllerShowTimeoutMs = controllerShowTimeoutMs
        if (controlView!!.isFullyVisible) {
            showController(shouldShowControllerIndefinitely())
        }
    }

    /**
     * Requires an error message view; passing null returns to the player-error message.
     */
    fun setCustomErrorMessage(message: CharSequence?) {
        Assertions.checkState(errorMessageView != null)
        this.customErrorMessage = message
        updateErrorMessage()
    }

    /**
     * Artwork is refreshed only when the drawable actually changes, and without forcing the
     * shutter.
     */
    fun setDefaultArtwork(defaultArtwork: Drawable?) {
        if (this.defaultArtwork != defaultArtwork) {
            this.defaultArtwork = defaultArtwork
            updateArtwork(false)
        }
    }

    fun setErrorMessageProvider(errorMessageProvider: ErrorMessageProvider<PlaybackException>?) {
        if (this.errorMessageProvider != errorMessageProvider) {
            this.errorMessageProvider = errorMessageProvider
            updateErrorMessage()
        }
    }

    fun setFullScreen(isFullScreen: Boolean) {
        this.controlView?.setFullScreen(isFullScreen)
    }

    /**
     * Changing this refreshes artwork, because updateArtwork reads the flag when deciding whether
     * to clear content.
     */
    fun setKeepContentOnPlayerReset(keepContentOnPlayerReset: Boolean) {
        if (this.keepContentOnPlayerReset != keepContentOnPlayerReset) {
            this.keepContentOnPlayerReset = keepContentOnPlayerReset
            updateArtwork(false)
        }
    }

    fun setPipMode(isPip: Boolean) {
        this.pipMode = isPip
        this.controlView?.setPipMode(pipMode)
    }

    /**
     * The order matters: check threads, return early on the same player, detach the old player's
     * listener and surface, clear cues, store the player, refresh dependent views, attach the new
     * surface and cues, register the listener, then maybe show the controller.
     */
    fun setPlayer(player: Player?) {
        // Runs before the same-player check, so even a repeated call updates controlsShown.
        this.controlView?.let { it.controlsShown = controllerFlag }
        Assertions.checkState(Looper.myLooper() == Looper.getMainLooper())
        Assertions.checkArgument(player == null || player.getApplicationLooper() == Looper.getMainLooper())
        if (this.player === player) {
            return
        }
        val oldPlayer = this.player
        if (oldPlayer != null) {
            oldPlayer.removeListener(componentListener)
            // The surface is cleared only when the old player supports setting one, mirroring how
            // it is attached below.
            if (oldPlayer.isCommandAvailable(Player.COMMAND_SET_VIDEO_SURFACE)) {
                if (videoSurfaceView is TextureView) {
                    oldPlayer.clearVideoTextureView(videoSurfaceView)
                } else if (videoSurfaceView is SurfaceView) {
                    oldPlayer.clearVideoSurfaceView(videoSurfaceView)
                }
            }
        }
        if (subtitleView != null) {
            // Cues from the old player are cleared so stale subtitles do not stay on screen.
            subtitleView.setCues(null)
        }
        this.player = player
        if (isUsingController()) {
            controlView!!.setPlayer(player)
        }
        updateBufferingView()
        updateErrorMessage()
        // Forced, so the shutter covers the surface until the new player renders a frame, unless
        // content is kept.
        updateArtwork(true)
        if (player != null) {
            if (player.isCommandAvailable(Player.COMMAND_SET_VIDEO_SURFACE)) {
                if (videoSurfaceView is TextureView) {
                    player.setVideoTextureView(videoSurfaceView)
                } else if (videoSurfaceView is SurfaceView) {
                    player.setVideoSurfaceView(videoSurfaceView)
                }
                updateVideoAspectRatio()
            }
            if (subtitleView != null && player.isCommandAvailable(Player.COMMAND_GET_TEXT)) {
                subtitleView.setCues(player.getCurrentCues().cues)
            }
            player.addListener(componentListener)
            // Not forced, so the controller appears only if already indefinite or if the player is
            // paused, idle or empty.
            maybeShowController(false)
        } else {
            // Without a player, the control view is shown directly.
            controlView?.show()
        }
    }

    /**
     * Does nothing without a player; after the volume changes, the playback speed button is
     * refreshed.
     */
    fun setPlayerVolume(volume: Float) {
        player?.let {
            it.setVolume(volume)
            controlView?.updatePlaybackSpeedButton()
        }
    }

    fun setResizeMode(resizeMode: Int) {
        aspectRatioFrameLayout!!.setResizeMode(resizeMode)
    }

    /**
     * The buffering view is updated only when the mode actually changes.
     */
    fun setShowBuffering(@ShowBuffering showBuffering: Int) {
        if (this.showBuffering != showBuffering) {
            this.showBuffering = showBuffering
            updateBufferingView()
        }
    }

    fun setShowFastForwardButton(showFastForwardButton: Boolean) {
        controlView!!.setShowFastForwardButton(showFastForwardButton)
    }

    fun setShowMultiWindowTimeBar(showMultiWindowTimeBar: Boolean) {
        controlView!!.setShowMultiWindowTimeBar(showMultiWindowTimeBar)
    }

    fun setShowRewindButton(showRewindButton: Boolean) {
        controlView!!.setShowRewindButton(showRewindButton)
    }

    fun setShowSubtitleButton(showSubtitleButton: Boolean) {
        controlView!!.showSubtitleButton = showSubtitleButton
    }

    fun setShutterBackgroundColor(color: Int) {
        shutterView?.setBackgroundColor(color)
    }

    /**
     * Enabling artwork requires an artwork view in the layout.
     */
    fun setUseArtwork(useArtwork: Boolean) {
        Assertions.checkState(!useArtwork || artworkView != null)
        if (this.useArtwork != useArtwork) {
            this.useArtwork = useArtwork
            updateArtwork(false)
        }
    }

    fun setUseController(useController: Boolean) {
        Assertions.checkState(!useController || controlView != null)
        // Clickability is updated before the early return, so it also follows click listeners
        // added since the last call.
        setClickable(useController || hasOnClickListeners())
        if (this.useController == useController) {
            return
        }
        this.useController = useController
        // Enabling hands the current player to the controller. Disabling shows the controller and
        // detaches its player.
        if (isUsingController()) {
            controlView!!.setPlayer(player)
        } else if (controlView != null) {
            controlView.show()
            controlView.setPlayer(null)
        }
        updateContentDescription()
    }

    /**
     * The new visibility is also applied to a SurfaceView child, so its surface follows this view.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (videoSurfaceView is SurfaceView && videoSurfaceView != null) {
            videoSurfaceView.visibility = visibility
        }
    }

    /**
     * Restricts setShowBuffering and the showBuffering field to the three buffering constants.
     */
    @IntDef(SHOW_BUFFERING_NEVER, SHOW_BUFFERING_WHEN_PLAYING, SHOW_BUFFERING_ALWAYS)
    @MustBeDocumented
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    annotation class ShowBuffering



    /**
     * A single instance serves as the player listener, the surface click listener, the layout
     * listener for a rotated TextureView and the controller visibility listener.
     */
    inner class ComponentListener : Player.Listener, View.OnLayoutChangeListener, View.OnClickListener,
        NbcPlayerControlView.VisibilityListener {
        /**
         * A reusable Period filled by getPeriod in onTracksChanged, so no new object is allocated
         * per call.
         */
        val period: Timeline.Period
        /**
         * Uid of the period whose tracks were last seen. It keeps the artwork while tracks are
         * briefly empty within the same item.
         */
        var lastPeriodUid: Any? = null
        // Player.Listener implementation
        override fun onCues(cueGroup: CueGroup) {
            subtitleView?.setCues(cueGroup.cues)
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            updateVideoAspectRatio()
        }

        override fun onRenderedFirstFrame() {
            shutterView?.visibility = INVISIBLE
        }

        /**
         * An empty timeline forgets the period. Non-empty tracks record the current period's uid.
         * Empty tracks keep the artwork only while the remembered period still maps to the current
         * item's window. Every other case refreshes artwork unforced.
         */
        override fun onTracksChanged(tracks: Tracks) {
            val player = player
            val timeline = player!!.getCurrentTimeline()
            if (timeline.isEmpty) {
                lastPeriodUid = null
            } else if (!player.getCurrentTracks().groups.isEmpty()) {
                // setIds is true so the filled period carries its uid.
                lastPeriodUid = timeline.getPeriod(player.getCurrentPeriodIndex(), period, /* setIds= */true).uid
            } else {
                // There is no current media item. Maintain the last period UID. If it maps to a period
                // in the current timeline then do nothing, otherwise clear the artwork.
                val lastPeriodUid = lastPeriodUid
                if (lastPeriodUid != null) {
                    val lastPeriodIndex = timeline.getIndexOfPeriod(lastPeriodUid)
                    if (lastPeriodIndex != C.INDEX_UNSET) {
                        val lastWindowIndex = timeline.getPeriod(lastPeriodIndex, period, /* setIds= */false).windowIndex
                        // The remembered period still belongs to the current window, so artwork is
                        // left as is.
                        if (player.getCurrentMediaItemIndex() == lastWindowIndex) {
                            // Either the last period still exists in the current window, or the current
                            // window has changed due to a dynamically updating timeline. Do nothing.
                            return
                        }
                    }
                    this.lastPeriodUid = null
                }
            }
            updateArtwork(false)
        }

        /**
         * In picture-in-picture, state changes show the controls directly instead of running the
         * indefinite-show check.
         */
        override fun onPlaybackStateChanged(playbackState: Int) {
            updateBufferingView()
            updateErrorMessage()
            if (pipMode)
                controlView?.show()
            else
                maybeShowController(false)
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            updateBufferingView()
            if (pipMode)
                controlView?.show()
            else
                maybeShowController(false)
        }

        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int
        ) {
        }

        // View.OnLayoutChangeListener implementation
        override fun onLayoutChange(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            // Reapplies the rotation once layout has given the texture its real size, since
            // setTextureRotation leaves an identity matrix for a zero-sized view.
            setTextureRotation(view as TextureView, textureRotation)
        }

        // NbcPlayerControlView.VisibilityListener implementation
        override fun onVisibilityChange(visibility: Int) {
            updateContentDescription()
            // The content description is refreshed first, then the PlayerView-style listener
            // receives the new visibility.
            controllerVisibilityListener?.onVisibilityChanged(visibility)
        }

        // OnClickListener implementation
        override fun onClick(view: View) {
            // Clicks on the video surface toggle the controller just like taps on this view.
            toggleControllerVisibility()
        }

        init {
            period = Timeline.Period()
        }
    }


}
