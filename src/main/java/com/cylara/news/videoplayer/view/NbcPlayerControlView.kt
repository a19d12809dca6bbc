/*
 * Implements a playback control bar for a Media3 Player: it inflates a control layout, wires its
 * buttons, and keeps the play/pause icon, seek buttons, time bar, live label, subtitle button and
 * a settings panel in step with the player. setPlayer registers one ComponentListener. Its
 * onEvents callback routes each player event group to a matching update method. Its onClick,
 * together with the small listener classes further down, turns taps into player commands or swaps
 * the RecyclerView adapter between the settings list, the speed list and the audio track list.
 * State shared across these paths includes the player, trackInformationList, the scrubbing flag
 * and settingsAdapter.values, which updatePlaybackSpeed and updateTrackSelection fill in and
 * SettingsAdapter renders. setPlayer must run on the main thread with a main-looper player.
 * Updates that touch views do nothing while the view is detached or not VISIBLE.
 */
package com.cylara.news.videoplayer.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Looper
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.OptIn
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.media3.common.AdPlaybackState
import androidx.media3.common.C
import androidx.media3.common.MediaLibraryInfo
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.TrackGroup
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.Util
import androidx.media3.ui.DefaultTrackNameProvider
import androidx.media3.ui.TimeBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.common.collect.ImmutableList
import com.cylara.news.videoplayer.R
import com.cylara.news.videoplayer.ResourceIds
import java.util.Arrays
import java.util.Formatter
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.abs

/**
 * 재생 컨트롤 UI 를 제공하는 뷰입니다.
 */
@OptIn
class NbcPlayerControlView(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {
    /**
     * Runs once, when the companion is first initialised, and records this module name with
     * MediaLibraryInfo among the library's registered modules.
     */
    companion object {
        init {
            MediaLibraryInfo.registerModule("goog.exo.ui")
        }

        /**
         * Ascending speeds, paired by index with the R.array.playback_speed labels in
         * PlaybackSpeedAdapter. updatePlaybackSpeed reads speedLabels at an index taken from this
         * array, so the label array needs at least as many entries.
         */
        private val playbackSpeeds = floatArrayOf(
            0.25f, 0.5f, 0.75f, 1f, 1.25f, 1.5f, 2f
        )

        /**
         * Lives in the companion, so one value is shared by every instance in the process. When it
         * is false and subtitle tracks exist, updateTrackSelection forces the first subtitle track
         * on. A subtitle button tap sets it to whether a subtitle was selected just before the
         * tap.
         */
        var autoSelectTrack = true

    } // companion object


    /**
     * Listener to be notified about changes of the visibility of the UI control.
     */
    public interface VisibilityListener {
        fun onVisibilityChange(visibility: Int)
    }

    /**
     * Listener to be notified about changes of the visibility of the Progressbar.
     */
    public interface ProgressUpdateListener {
        fun onProgressUpdate()
    }

    /**
     * onPlayPauseChanged receives true just before togglePlayPause starts playback and false just
     * before it pauses. onSubtitleClicked fires from both the subtitle button and the centre
     * button, and onFullScreenClicked fires from fullScreenToggle.
     */
    public interface OnComponentListener {
        fun onVisibilityChanged(visible: Boolean)
        fun onPlayPauseChanged(vicible: Boolean)
        fun onFullScreenClicked()
        fun onSubtitleClicked()
    }

    public interface OnShareButtonClickListener {
        fun onShareClicked()
    }

    /**
     * Receives the flag passed to setPipMode, straight through.
     */
    public interface OnPipModeChangeListener {
        fun onPipModeChanged(isPipMode: Boolean)
    }

    /**
     * Receives the new fullScreen value after the full screen button toggles it. Registering a
     * non-null listener is also what makes that button visible.
     */
    public interface OnFullScreenModeChangedListener {
        fun onFullScreenModeChanged(isFullScreen: Boolean)
    }

    /**
     * Set in onAttachedToWindow and cleared in onDetachedFromWindow. updateSeekButtons,
     * updatePlayPauseButton and updateProgress return early while it is false, so no view work is
     * done and no progress runnable is posted while detached.
     */
    private var attachedToWindow = false
    /**
     * True between onScrubStart and onScrubStop. While it is set, updateProgress leaves the
     * position text to the scrub callbacks, so the label follows the drag rather than the player.
     */
    private var scrubbing = false

    private lateinit var settingsLayout: ConstraintLayout
    /**
     * onDismiss restarts the hide timer only while this is true. showSettings and
     * PlaybackSpeedClickListener clear it around their resetLayout calls and then set it again.
     */
    private var dismissEnabled = false

    private lateinit var trackNameProvider: DefaultTrackNameProvider
    /**
     * Set through setShowMultiWindowTimeBar. It is only a request: liveWindows below is what
     * updateTimeline and onScrubStop act on.
     */
    private var showMultiWindowTimeBar = false
    /**
     * Derived in updateTimeline. It is true only when the multi-window bar is requested and the
     * timeline has at most 100 windows, each with a known duration. When true, the time bar spans
     * every window instead of just the current one.
     */
    private var liveWindows = false
    /**
     * Overwritten in init from the styled attribute. Reached through getShowTimeoutMs and
     * setShowTimeoutMs.
     */
    internal var showTimeoutMs = 5000
    private var timeBarMinUpdateIntervalMs = 200
    /**
     * Sum of the durations of the windows before the current one when liveWindows is true,
     * otherwise 0. updateProgress adds it to the content and buffered positions so they line up
     * with the multi-window bar.
     */
    private var positionOffsetMs: Long = 0L
    /**
     * Flipped by the full screen toggle and passed to setSettingsVisible. It is reset to false by
     * show, showSettings, the back button, and the track and speed picks.
     */
    internal var settingsVisible = false
    /**
     * Read by updatePlayPauseButton: the overflow button is shown only while this is true and the
     * view is VISIBLE.
     */
    internal var controlsShown = false
    private var inPipMode = false

    /**
     * Changed only through setPlayer, which also moves componentListener from the old player to
     * the new one.
     */
    private var player: Player? = null
    /**
     * One object serves as the player listener, the time bar scrub listener, the popup dismiss
     * listener and the click listener for several buttons. onClick tells the buttons apart by
     * identity.
     */
    private val componentListener = ComponentListener()
    /**
     * The copy-on-write list lets listeners be added or removed while the list is being iterated.
     */
    internal val visibilityListeners = CopyOnWriteArrayList<VisibilityListener>()
    private var progressListener: ProgressUpdateListener? = null
    private var componentClickListener: OnComponentListener?=null
    private var fullScreenListener: OnFullScreenModeChangedListener?=null
    private var shareListener: OnShareButtonClickListener?=null

    private var pipListener: OnPipModeChangeListener?= null
    private var fullScreen = false
    /**
     * Subtitle tracks from the last updateTrackSelection. The list is empty unless the subtitle
     * button is among layoutManager.shownButtons and the player allows both track commands.
     * selectSubtitleTrack picks its first entry.
     */
    private var trackInformationList: List<TrackInformation> = listOf()

    /**
     * Reused by updateTimeline and onScrubStop as the output target of Timeline lookups, so those
     * loops allocate nothing per window or period.
     */
    private val period: Timeline.Period = Timeline.Period()
    private val window: Timeline.Window = Timeline.Window()
    /**
     * formatBuilder and formatter are reused for every time string written to the position and
     * duration views.
     */
    private val formatBuilder: StringBuilder = StringBuilder()
    private val formatter: Formatter
    /**
     * Parallel arrays of ad marker times and played flags. They grow by doubling in
     * updateTimeline. Only the first totalAdGroupcount entries passed to the time bar are
     * meaningful; later slots may hold stale values.
     */
    private var adGroupTimesMs = LongArray(0)
    private var playedAdGroups = BooleanArray(0)
    private val extraAdGroupTimesMs = LongArray(0)
    private val extraPlayedAdGroups = BooleanArray(0)
    /**
     * Kept as a single instance so removeCallbacks in updateProgress and onDetachedFromWindow can
     * cancel the pending post before a new one is scheduled.
     */
    private val updateProgressAction: Runnable

    private val durationView: TextView?
    private val positionView: TextView?
    private val subtitleButton: ImageView?
    private val fullScreenButton: ImageView?
    private val overflowButton: ImageButton
    /**
     * Looked up with !!, so the layout must contain this id. A tap toggles subtitles through
     * CallbackDispatcher kind 4.
     */
    private val centerButton: View
    private val fullScreenToggle: View?
    private val settingsButton: View?
    private val fastForwardButton: View?
    private val rewindButton: View?
    internal val playPauseButton: View?
    private val timeBar: TimeBar?
    private val liveLabel: TextView?
    private val enabledAlpha: Float
    private val disabledAlpha: Float

    /**
     * Receives this view and owns the shown-button set, the hide timers, the animators and
     * uxState, which this class reads and drives.
     */
    internal val layoutManager: NbcPlayerControlViewLayoutManager
    /**
     * Two rows. Row 0 shows the speed label kept in values[0] by updatePlaybackSpeed. Row 1 opens
     * audioTrackAdapter in SettingClickListener, and its value is the audio label kept in
     * values[1] by updateTrackSelection.
     */
    private val settingsAdapter: SettingsAdapter
    /**
     * A tap opens the speed list. updatePlaybackSpeedButton picks its icon from the player volume.
     */
    private val playbackSpeedButton: ImageButton?
    private val recyclerView: RecyclerView
    /**
     * mainGroup and progressGroup are hidden while the settings panel is open and shown again by
     * resetLayout. progressGroup is also hidden for live items.
     */
    private val mainGroup: Group
    private val progressGroup: Group
    private val audioTrackAdapter: AudioTrackSelectionAdapter
    private val playbackSpeedAdapter: PlaybackSpeedAdapter
    private val subtitleOnIcon: Drawable?
    private val subtitleOffIcon: Drawable?
    private val exitFullScreenIcon: Drawable?
    private val enterFullScreenIcon: Drawable?
    private val subtitleOnDescription: String?
    private val subtitleOffDescription: String?
    private val exitFullScreenDescription: String?
    private val enterFullScreenDescription: String?

    init {
        // Defaults used when attrs is null or an attribute is absent from the styled set.
        var controllerLayoutId = R.layout.nbc_player_control_layout
        var showTimeoutMs = 5000
        var showRewindButton = true
        var showFastForwardButton = true
        var showSubtitleButton = false
        var timeBarMinUpdateIntervalMs = 200
        var enableAnimation: Boolean

        if (attrs != null) {
            // The numeric indices below are positions inside
            // ResourceIds.styleable.controlAttributeIds and must match that array's order.
            val a = context.theme.obtainStyledAttributes(
                attrs, ResourceIds.styleable.controlAttributeIds, 0,0
            )

            // The finally block recycles the TypedArray even if a getter throws.
            try {
                controllerLayoutId = a.getResourceId(
                    6,
                    controllerLayoutId
                )
                showTimeoutMs = a.getInt(
                    32,
                    showTimeoutMs
                )
                showFastForwardButton = a.getBoolean(
                    26,
                    showFastForwardButton
                )
                showRewindButton = a.getBoolean(
                    29,
                    showRewindButton
                )
                showSubtitleButton = a.getBoolean(
                    31,
                    showSubtitleButton
                )
                // Writes the clamped field directly. The local timeBarMinUpdateIntervalMs is used
                // only as the default value here.
                setTimeBarMinUpdateInterval(
                    a.getInt(
                        38,
                        timeBarMinUpdateIntervalMs
                    )
                )
                // enableAnimation is assigned on both branches, so it is definitely set before
                // layoutManager reads it.
                enableAnimation = a.getBoolean(
                    2,
                    true
                )
            } finally {
                a.recycle()
            }
        } else {
            enableAnimation = true
        }

        // Inflates into this FrameLayout. Every findViewById below depends on this running first.
        LayoutInflater.from(context).inflate(controllerLayoutId, this)
        // Lets child controls take focus before this container, so D-pad focus lands on the
        // buttons.
        descendantFocusability = FOCUS_AFTER_DESCENDANTS
        // The locale is captured once at construction and used for all later time strings.
        formatter = Formatter(formatBuilder, Locale.getDefault())
        this.showTimeoutMs = showTimeoutMs
        // updateProgress re-posts this same runnable while playback continues, which gives a
        // self-scheduling update loop.
        updateProgressAction = Runnable { updateProgress() }

        durationView = findViewById(R.id.exo_duration)
        positionView= findViewById(R.id.exo_position)
        subtitleButton = findViewById(R.id.exo_nbc_subtitle)
        subtitleButton?.setOnClickListener(componentListener)
        fullScreenButton = findViewById(R.id.exo_nbc_fullscreen_toggle)
        // The full screen button starts GONE and becomes visible only when
        // setOnFullScreenModeChangedListener receives a non-null listener.
        fullScreenButton?.apply {
            visibility = GONE
            setOnClickListener(CallbackDispatcher(this@NbcPlayerControlView, 2))
        }
        // The !! lookups (overflow, centre, recycler view, groups, settings layout, back button)
        // throw during construction if the layout lacks the id. The ?-typed lookups tolerate
        // absence.
        overflowButton = findViewById<ImageButton>(R.id.exo_overflow_show)!!
        overflowButton.setOnClickListener(CallbackDispatcher(this, 3))
        centerButton = findViewById<View>(R.id.cl_playerControl_cc)!!
        centerButton.setOnClickListener(CallbackDispatcher(this, 4))

        fullScreenToggle = findViewById(R.id.bt_playerControl_fullscreen)
        fullScreenToggle?.setOnClickListener(componentListener)

        settingsButton = findViewById(R.id.ll_playerControl_settings)
        settingsButton?.setOnClickListener(componentListener)

        fastForwardButton = findViewById(R.id.exo_ffwd_with_amount)
        fastForwardButton?.setOnClickListener(componentListener)

        rewindButton = findViewById(R.id.exo_rew_with_amount)
        rewindButton?.setOnClickListener(componentListener)

        timeBar = findViewById(R.id.exo_progress)
        timeBar?.addListener(componentListener)

        liveLabel = findViewById(R.id.exo_live_label)

        // Creating the player sub-components.
        playPauseButton = findViewById(R.id.exo_play_pause)
        playPauseButton?.setOnClickListener(componentListener)

        // Dividing an Int by a Float yields a Float, so an integer resource of 50 would give an
        // alpha of 0.5.
        enabledAlpha = (resources.getInteger(R.integer.nbc_exo_media_button_opacity_percentage_enabled) / 100.toFloat())
        disabledAlpha = (resources.getInteger(R.integer.nbc_exo_media_button_opacity_percentage_disabled) / 100.toFloat())

        // Created after the view fields are assigned, so the layout manager can reach the inflated
        // children.
        layoutManager = NbcPlayerControlViewLayoutManager(this)
        layoutManager.animationEnabled = enableAnimation

        // titles and icons must have the same length. The adapter sizes values from titles and
        // indexes icons by the same position.
        settingsAdapter = SettingsAdapter(
            arrayOf(
                resources.getString(R.string.speed_setting),
                resources.getString(R.string.subtitle_settings)
            ),
            arrayOf(
                resources.getDrawable(R.drawable.nbc_ic_play_speed_24dp, null),
                resources.getDrawable(R.drawable.nbc_ic_subtitles_24dp, null)
            )
        )

        playbackSpeedButton = findViewById(R.id.cl_playerControl_playSpeed)
        playbackSpeedButton?.setOnClickListener(CallbackDispatcher(this, 5))

        recyclerView = findViewById<RecyclerView>(R.id.rv_playerControl_settings)!!
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = settingsAdapter
        mainGroup = findViewById<Group>(R.id.cg_playerController_mainGroup)!!
        progressGroup = findViewById<Group>(R.id.cg_palyerControl_progressGroup)!!
        settingsLayout = findViewById<ConstraintLayout>(R.id.cl_playerControl_settingsLayout)!!

        // Kind 0 leaves the settings panel and restores the main controls.
        findViewById<ImageButton>(R.id.bt_playerControl_back)!!
            .setOnClickListener(CallbackDispatcher(this, 0))
        dismissEnabled = true

        trackNameProvider = DefaultTrackNameProvider(resources)
        subtitleOnIcon = resources.getDrawable(R.drawable.nbc_ic_subtitles_on_24dp, null)
        subtitleOffIcon = resources.getDrawable(R.drawable.nbc_ic_subtitles_off_24dp, null)
        subtitleOnDescription = resources.getString(R.string.exo_controls_cc_enabled_description)
        subtitleOffDescription = resources.getString(R.string.exo_controls_cc_disabled_description)

        audioTrackAdapter = AudioTrackSelectionAdapter()
        // Labels come from resources and speeds from the companion array, paired by index.
        playbackSpeedAdapter = PlaybackSpeedAdapter(
            resources.getStringArray(R.array.playback_speed),
            playbackSpeeds)

        // FullScreen
        exitFullScreenIcon = context.resources.getDrawable(R.drawable.nbc_ic_fullscreen_exit_24dp, null)
        enterFullScreenIcon = context.resources.getDrawable(R.drawable.nbc_ic_fullscreen_24dp, null)
        exitFullScreenDescription = context.resources.getString(R.string.exo_controls_fullscreen_exit_description)
        enterFullScreenDescription = context.resources.getString(R.string.exo_controls_fullscreen_enter_description)


        // The header layout is always registered as shown. The next three calls apply the
        // attribute flags to the seek and subtitle buttons.
        layoutManager.setShowButton(findViewById<ViewGroup>(R.id.ctl_header_layout), true)

        layoutManager.setShowButton(fastForwardButton, showFastForwardButton)
        layoutManager.setShowButton(rewindButton, showRewindButton)
        layoutManager.setShowButton(subtitleButton, showSubtitleButton)

        // Every layout pass triggers updateAll, so size or visibility changes refresh the whole
        // control state.
        addOnLayoutChangeListener {
                _: View?,
                _: Int, _: Int, _: Int, _: Int, _: Int, _:Int,_:Int, _: Int ->
            updateAll()
        }
    } // init {


    /**
     * Keeps the current pitch and changes only the speed. Does nothing without a player.
     */
    private fun setPlaybackSpeed(speed: Float) {
        val value: Player = player ?: return
        value.setPlaybackParameters(PlaybackParameters(speed, value.getPlaybackParameters().pitch))
    }

    /**
     * For example, 5 becomes 16 and 2000 becomes 1000.
     */
    private fun setTimeBarMinUpdateInterval(timeBarMinUpdateInterval: Int) {
        // Do not accept values below 16ms (60fps) and larger than 1000ms. 최소 ceil(1000/60)값을 맞추려고
        timeBarMinUpdateIntervalMs = timeBarMinUpdateInterval.coerceIn(16, 1000)
    }

    /**
     * 전체 화면 오버레이의 표시 여부를 전환 애니메이션과 함께 변경합니다.
     */
    @JvmName("showSettingsWindow")
    internal fun setSettingsVisible(flag: Boolean) {

        // Clones the live constraints, changes only the visibility of R.id.fill_screen, and
        // applies the result. beginDelayedTransition must come before applyTo so the change is
        // animated rather than instant.
        val constraintLayout: ConstraintLayout = findViewById<ConstraintLayout>(R.id.cl_root_layout)!!
        val constraintSet = ConstraintSet().apply {
            clone(constraintLayout)
        }

        TransitionManager.beginDelayedTransition(constraintLayout)

        constraintSet.getConstraint(R.id.fill_screen).propertySet.visibility =
            if (flag) ConstraintSet.VISIBLE else ConstraintSet.GONE

        constraintSet.applyTo(constraintLayout)
    }

    /**
     * 미디어 키 이벤트를 플레이어 명령으로 처리하고, 처리한 키이면 true 를 반환합니다.
     */
    internal fun handleMediaKey(event: KeyEvent): Boolean {
        // Returns false when there is no player or the key is not one of the listed media keys, so
        // dispatchKeyEvent falls back to normal handling. Returns true for every listed key,
        // including ACTION_UP and repeats, so those are consumed even when nothing runs.
        val keyCode = event.keyCode

        val player = this.player ?: return false

        if (!(keyCode == KeyEvent.KEYCODE_MEDIA_REWIND
                    || keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD
                    || keyCode == KeyEvent.KEYCODE_MEDIA_NEXT
                    || keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS
                    || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY
                    || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE
                    || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                    || keyCode == KeyEvent.KEYCODE_HEADSETHOOK)) {
            return false
        }

        // Fast forward and rewind have no repeat check, so holding the key seeks again on each
        // repeat. The other keys act only on the first press.
        if (event.action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
                // A fast forward request is ignored once playback has ended, and both seeks also
                // need the matching command to be available.
                if (player.getPlaybackState() != Player.STATE_ENDED) {
                    if(player.isCommandAvailable(Player.COMMAND_SEEK_FORWARD))
                        player.seekForward()
                }
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_REWIND) {
                if(player.isCommandAvailable(Player.COMMAND_SEEK_BACK))
                    player.seekBack()
            }
            else if (event.repeatCount == 0) {
                when (keyCode) {
                    KeyEvent.KEYCODE_HEADSETHOOK,
                    KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> togglePlayPause(player)

                    KeyEvent.KEYCODE_MEDIA_PLAY -> {
                        when(player.getPlaybackState()) {
                            // PLAY prepares an idle player, or restarts an ended one at the
                            // default position of its current item, before setting playWhenReady.
                            Player.STATE_IDLE -> player.prepare()
                            Player.STATE_ENDED -> player.seekTo(player.getCurrentMediaItemIndex(), C.TIME_UNSET)
                        }
                        player.setPlayWhenReady(true)
                    }

                    KeyEvent.KEYCODE_MEDIA_PAUSE -> {
                        player.setPlayWhenReady(false)
                    }

                    KeyEvent.KEYCODE_MEDIA_NEXT -> {
                        player.seekToNext()
                    }

                    KeyEvent.KEYCODE_MEDIA_PREVIOUS -> {
                        player.seekToPrevious()
                    }
                }
            }
        } // end of KeyEvent.ACTION_DOWN

        // Reached for every listed key whatever the action or repeat count.
        return true
    }

    /**
     * Starts playback when the player is idle, ended or not set to play when ready, preparing or
     * restarting first as PLAY does. Otherwise it pauses. The component listener is told the
     * outcome before the player is changed.
     */
    private fun togglePlayPause(player: Player) {
        if (player.getPlaybackState() == Player.STATE_IDLE
            || player.getPlaybackState() == Player.STATE_ENDED
            || !player.getPlayWhenReady()
        ) {
            componentClickListener?.onPlayPauseChanged(true)
            when (player.getPlaybackState()) {
                Player.STATE_IDLE -> player.prepare()
                Player.STATE_ENDED -> player.seekTo(player.getCurrentMediaItemIndex(), C.TIME_UNSET)
            }
            player.setPlayWhenReady(true)
        } else {
            componentClickListener?.onPlayPauseChanged(false)
            player.setPlayWhenReady(false)
        }
    }

    /**
     * Media keys get first claim, and anything they do not consume goes through normal view
     * dispatch.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return handleMediaKey(event) || super.dispatchKeyEvent(event)
    }

    /**
     * Used by the settings button, the overflow button, the speed button and the settings rows. It
     * installs the adapter, runs resetLayout with dismissEnabled held false, and then overrides
     * that layout by showing the panel and hiding the main controls, progress, live label, overlay
     * and overflow button.
     */
    private fun showSettings(adapter: RecyclerView.Adapter<*>) {
        recyclerView.adapter = adapter
        dismissEnabled = false
        resetLayout()
        dismissEnabled = true
        settingsLayout.visibility = VISIBLE
        mainGroup.visibility = GONE
        playPauseButton?.visibility = GONE
        progressGroup.visibility = GONE
        liveLabel?.visibility = View.GONE
        setSettingsVisible(false)

        overflowButton.visibility = GONE
        settingsVisible = false
    }

    /**
     * With true it clears text overrides and disables the text type. With false it overrides the
     * text selection to the first entry of trackInformationList and enables the type. An empty
     * list with false changes nothing. Callers pass hasSubtitleTrackSelected(), which turns it
     * into an on/off toggle.
     */
    private fun selectSubtitleTrack(deselectTracks: Boolean) {
        val player = player ?: return

        if(deselectTracks) {
            val parameters = player.trackSelectionParameters

            player.setTrackSelectionParameters(parameters.buildUpon()
                .clearOverridesOfType(C.TRACK_TYPE_TEXT).setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true).build())

            resetLayout()
        } else {
            if (!trackInformationList.isEmpty()) {
                val trackInformation = trackInformationList.first()
                val mediaTrackGroup = trackInformation.group.mediaTrackGroup


                val parameters = player.trackSelectionParameters

                player.setTrackSelectionParameters(
                    parameters.buildUpon()
                        .setOverrideForType(
                            TrackSelectionOverride(
                                mediaTrackGroup,
                                ImmutableList.of(trackInformation.trackIndex)
                            )
                        )
                        .setTrackTypeDisabled(trackInformation.group.mediaTrackGroup.type, false)
                        .build()
                )
            }
        } // else {
    }

    /**
     * Walks every track group of the given type and keeps the tracks that the renderer supports
     * within its capabilities and whose selectionFlags lack the bit with value 2. Each kept track
     * records its group index and track index. Text tracks are named by how many were already
     * kept, so three give "CC", "CC 1", "CC 2"; other types use DefaultTrackNameProvider.
     */
    private fun buildTrackInformation(tracks: Tracks, trackType: Int): List<TrackInformation>{
        val builder: ImmutableList.Builder<TrackInformation> = ImmutableList.Builder()
        var trackCount = 0

        tracks.groups.forEachIndexed { i, element ->
            val trackGroupInfo = element

            if(trackGroupInfo.mediaTrackGroup.type == trackType) {
                for(trackIndex in 0 until trackGroupInfo.length) {
                    if(trackGroupInfo.isTrackSupported(trackIndex, false)) {
                        val trackSupport = trackGroupInfo.getTrackFormat(trackIndex)

                        if ((trackSupport.selectionFlags and 2) == 0) {
                            // 자막 트랙은 추가된 순서대로 "CC", "CC 1", "CC 2" ... 로 이름을 붙입니다.
                            val trackName = if (trackType == C.TRACK_TYPE_TEXT) {
                                if (trackCount == 0) "CC" else "CC $trackCount"
                            } else trackNameProvider.getTrackName(trackSupport)!!
                            builder.add(TrackInformation(tracks, i, trackIndex, trackName))
                            trackCount++
                        }
                    }
                }
            }
        }
        return builder.build()
    }

    /**
     * True if any listed subtitle track is currently selected. An empty list gives false.
     */
    private fun hasSubtitleTrackSelected(): Boolean {
        var isSelected: Boolean = false
        trackInformationList.forEach { item ->
            if(item.isSelected) {
                isSelected = true
            }
        }
        return isSelected
    }

    /**
     * 플레이어.컴포넌트 리스너
     * 플레이어는 재생할 수 있는 기본 Player입니다.
     * TimeBar.OnScrubListener 시간 표시줄의 시간을 탐색하고 되감을 수 있는 리스너 콜백입니다.
     * View.OnClickListener가 변경되면 클릭 이벤트에 대한 대응 콜백
     */
    private inner class ComponentListener : Player.Listener,
        TimeBar.OnScrubListener, View.OnClickListener, PopupWindow.OnDismissListener {
        // onPlayWhenReadyChanged:플레이 가능한 상태를 변경하기 위해 발송되었습니다.
        // onPlaybackStateChanged: 플레이어의 상태가 변경됩니다.
        override fun onEvents(player: Player, events: Player.Events) {
            // Each block below reacts to one group of player events. A batch that carries several
            // events runs several updates in the order written.
            if (events.containsAny(Player.EVENT_PLAY_WHEN_READY_CHANGED, Player.EVENT_PLAYBACK_STATE_CHANGED)) {
                updatePlayPauseButton()
            }

            if (events.containsAny(Player.EVENT_PLAY_WHEN_READY_CHANGED, Player.EVENT_PLAYBACK_STATE_CHANGED, Player.EVENT_IS_PLAYING_CHANGED)) {
                // Play-state changes also restart or stop the polling loop inside updateProgress.
                updateProgress()
            }

            if (events.contains(Player.EVENT_REPEAT_MODE_CHANGED)) {
            }

            if (events.contains(Player.EVENT_SHUFFLE_MODE_ENABLED_CHANGED)) {
            }

            if (events.containsAny(
                    Player.EVENT_REPEAT_MODE_CHANGED,
                    Player.EVENT_SHUFFLE_MODE_ENABLED_CHANGED,
                    Player.EVENT_POSITION_DISCONTINUITY,
                    Player.EVENT_TIMELINE_CHANGED,
                    Player.EVENT_SEEK_BACK_INCREMENT_CHANGED,
                    Player.EVENT_SEEK_FORWARD_INCREMENT_CHANGED,
                    Player.EVENT_AVAILABLE_COMMANDS_CHANGED)) {
                // These events can change which seek commands are available or their increments,
                // which drive the enabled state and accessibility text of the seek buttons.
                updateSeekButtons()
            }

            if (events.containsAny(Player.EVENT_POSITION_DISCONTINUITY, Player.EVENT_TIMELINE_CHANGED)) {
                // Rebuilds the duration and ad markers. updateTimeline also ends by calling
                // updateProgress.
                updateTimeline()
            }

            if (events.contains(Player.EVENT_PLAYBACK_PARAMETERS_CHANGED)) {
                updatePlaybackSpeed()
            }

            if (events.contains(Player.EVENT_TRACKS_CHANGED)) {
                // Rebuilds audio and subtitle lists, labels and the subtitle icon. It may also
                // force a subtitle choice when autoSelectTrack is false.
                updateTrackSelection()
            }
        }

        /**
         * In multi-window mode the bar position spans every window, so it is converted back to a
         * window index and an offset within it. With windows of 30 s and 60 s, 45 000 ms becomes
         * window 1 at 15 000 ms, and 100 000 ms is clamped to window 1 at 60 000 ms. A cancelled
         * scrub performs no seek.
         */
        override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
            scrubbing = false

            var targetPos: Long = position

            if (!canceled) {
                val player: Player? = player

                if (player != null) {
                    val timeline: Timeline = player.currentTimeline
                    var targetWindow = 0

                    if (liveWindows && !timeline.isEmpty()) {
                        val windowCount: Int = timeline.getWindowCount()

                        var windowPos: Long
                        while (true) {
                            windowPos = timeline.getWindow(
                                targetWindow, window, 0L
                            ).durationUs
                            // Window durations come in microseconds, while the scrub position is
                            // in milliseconds.
                            windowPos = Util.usToMs(windowPos)

                            if (targetPos < windowPos) {
                                break
                            } else if (targetWindow == windowCount - 1) {
                                targetPos = windowPos
                                break
                            }

                            targetPos -= windowPos
                            ++targetWindow
                        }
                    } else {
                        // In single-window mode the bar covers only the current item, so the
                        // position is used as is.
                        targetWindow = player.getCurrentMediaItemIndex()
                    }

                    player.seekTo(targetWindow, targetPos)
                }
            }
            // The hide timer restarts whether or not the scrub was cancelled, undoing the stop
            // made in onScrubStart.
            layoutManager.resetHideCallbacks()
        }

        /**
         * The hide timer is stopped for the whole drag so the controls cannot disappear under the
         * user's finger.
         */
        override fun onScrubStart(timeBar: TimeBar, position: Long) {
            scrubbing = true

            positionView?.text = Util.getStringForTime(formatBuilder, formatter, position)
            layoutManager.removeHideCallbacks()
        }

        override fun onScrubMove(timeBar: TimeBar, position: Long) {
            positionView?.text = Util.getStringForTime(formatBuilder, formatter, position)
        }

        /**
         * Without a player the click is ignored entirely. Otherwise the hide timer restarts before
         * the button is handled.
         */
        override fun onClick(view: View) {
            val player: Player = player ?: return

            layoutManager.resetHideCallbacks()

            if(fastForwardButton == view) {
                if (player.getPlaybackState() != Player.STATE_ENDED
                    && player.isCommandAvailable(Player.COMMAND_SEEK_FORWARD)
                ) {
                    player.seekForward()
                }
            } else if (rewindButton == view) {
                if (player.isCommandAvailable(Player.COMMAND_SEEK_BACK)) {
                    player.seekBack()
                }
            } else if (playPauseButton == view) {
                togglePlayPause(player)
            } else if (settingsButton == view) {
                layoutManager.removeHideCallbacks()
                showSettings(settingsAdapter)
            }  else if (subtitleButton == view) {
                layoutManager.removeHideCallbacks()
                componentClickListener?.onSubtitleClicked()
                // autoSelectTrack records the state before the toggle. Turning subtitles on leaves
                // it false, so later track changes keep re-selecting the first subtitle.
                autoSelectTrack = hasSubtitleTrackSelected()
                selectSubtitleTrack(hasSubtitleTrackSelected())
            } else if (fullScreenToggle == view) {
                componentClickListener?.onFullScreenClicked()
                layoutManager.resetHideCallbacks()
                // Flips the overlay state and applies it through setSettingsVisible with the
                // transition.
                settingsVisible = !settingsVisible
                setSettingsVisible(settingsVisible)
            }

        }

        /**
         * Called when a PopupWindow that uses this listener closes. It restarts the hide timer
         * only when dismissEnabled is set.
         */
        override fun onDismiss() {
            if (dismissEnabled) {
                layoutManager.resetHideCallbacks()
            }
        }
    }

    /**
     * 설정에 사용: RecyclerView.Adapter
     */
    private inner class SettingsAdapter(
        private val titles: Array<String>,
        private val icons: Array<Drawable?>) : RecyclerView.Adapter<SettingViewHolder>() {

        /**
         * Parallel to titles. A null entry hides the value text for that row.
         */
        val values: Array<String?> = arrayOfNulls(titles.size)

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun onCreateViewHolder(
            viewGroup: ViewGroup,
            position: Int
        ): SettingViewHolder {

            // Inflates against the RecyclerView without attaching, so the row gets layout params
            // from the parent.
            val sview =  LayoutInflater.from(context)
                .inflate(R.layout.nbc_player_setting_item, viewGroup, false)
            return SettingViewHolder(sview!!)
        }

        override fun onBindViewHolder(
            holder: SettingViewHolder, position: Int
        ) {
            val title = titles[position]
            holder.titleView.text = title
            val value: String? = values[position]

            val valueView = holder.valueView

            if (value == null) {
                valueView?.visibility = GONE
            } else {
                valueView?.text = value
            }

            val icon = icons[position]

            val iconView = holder.iconView

            // A null icon is made INVISIBLE rather than GONE, so the row keeps its icon space.
            if (icon == null) {
                iconView.visibility = INVISIBLE
            } else {
                iconView.setImageDrawable(icon)
            }
        }

        override fun getItemCount(): Int {
            return titles.size
        }
    }

    /**
     * inner class: SettingsAdapter 에 사용됨
     */
    private inner class SettingViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val titleView = itemView.findViewById<View>(R.id.settings_item_title) as TextView
        val valueView = itemView.findViewById<View>(R.id.settings_item_value) as TextView?
        val iconView = itemView.findViewById<View>(R.id.icon) as ImageView
        val DEFAULT_INDEX: Int = 0

        init {
            // Below API 26 the row view is made focusable directly.
            if (Util.SDK_INT < 26) {
                // Oreo 미만에서는 항목 뷰를 직접 포커스 가능하게 설정합니다.
                itemView.isFocusable = true
            }

            // The listener reads the holder's adapter position at click time, so recycled holders
            // route by their current row.
            itemView.setOnClickListener(SettingClickListener(this@NbcPlayerControlView, this))
        }
    }

    /**
     * Clicks of the control bar's own buttons, by kind: 0 back out of the settings panel, 1 the
     * automatic audio track row, 2 the full screen toggle, 3 the settings list, 4 captions on or
     * off, 5 the playback speed list.
     */
    private class CallbackDispatcher(val parent: NbcPlayerControlView, val kind: Int) : OnClickListener {
        /**
         * Every kind restarts the hide timer before acting.
         */
        override fun onClick(view: View) {
            parent.layoutManager.resetHideCallbacks()
            when (kind) {
                0 -> {
                    parent.settingsVisible = false
                    parent.resetLayout()
                }
                1 -> {
                    // Kind 1 clears every audio override and enables the audio type, which hands
                    // audio back to automatic selection, then closes the panel.
                    parent.player?.let { player ->
                        player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
                            .clearOverridesOfType(C.TRACK_TYPE_AUDIO)
                            .setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, false)
                            .build()
                    }
                    parent.settingsVisible = false
                    parent.resetLayout()
                }
                2 -> {
                    // Kind 2 flips fullScreen, updates the button icon, and then reports the new
                    // value.
                    parent.setFullScreen(!parent.fullScreen)
                    parent.fullScreenListener?.onFullScreenModeChanged(parent.fullScreen)
                }
                // Kind 3 opens the main settings list and kind 5 opens the speed list directly.
                3 -> parent.showSettings(parent.settingsAdapter)
                4 -> {
                    parent.componentClickListener?.onSubtitleClicked()
                    parent.selectSubtitleTrack(parent.hasSubtitleTrackSelected())
                }
                5 -> parent.showSettings(parent.playbackSpeedAdapter)
            }
        }
    }

    /** Selects one track of a group in place of the automatic choice and closes the list. */
    private class TrackClickListener(
        val player: Player,
        val trackGroup: TrackGroup,
        val trackInfo: TrackInformation,
        val adapter: TrackSelectionAdapter,
        val parent: NbcPlayerControlView,
    ) : OnClickListener {
        /**
         * Overrides the selection for this group to exactly this one track, enables its type,
         * redraws the list so check marks update, and closes the panel.
         */
        override fun onClick(view: View) {
            player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
                .setOverrideForType(TrackSelectionOverride(trackGroup, ImmutableList.of(trackInfo.trackIndex)))
                .setTrackTypeDisabled(trackInfo.group.type, false)
                .build()
            adapter.notifyDataSetChanged()
            parent.settingsVisible = false
            parent.resetLayout()
        }
    }

    private class SettingClickListener (val parent: NbcPlayerControlView,
        val viewHolder: SettingViewHolder) : OnClickListener {
        /**
         * Row 0 opens the speed list and row 1 the audio track list. Any other position, including
         * RecyclerView.NO_POSITION, is ignored.
         */
        override fun onClick(view: View) {
            when (viewHolder.adapterPosition) {
                0-> parent.showSettings(parent.playbackSpeedAdapter)

                1-> parent.showSettings(parent.audioTrackAdapter)

                else -> return
            }
        }
    }

    /**
     * inner class: RecyclerView.Adapter
     */
    private abstract inner class TrackSelectionAdapter :
        RecyclerView.Adapter<TrackSelectionViewHolder>() {

        /**
         * Row 0 is the header and rows 1..n are tracks, so track rows index this list with
         * position - 1.
         */
        var trackInformation: List<TrackInformation> = ArrayList()

        protected abstract fun bindHeader(holder: TrackSelectionViewHolder)
        protected abstract fun setSelectedLabel(selectedLabel: String)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrackSelectionViewHolder {
            // Inflates with a null parent, so the row's root layout params are not resolved
            // against the RecyclerView.
            val v= LayoutInflater.from(context)
                    .inflate(R.layout.nbc_player_setting_item, null)

            return TrackSelectionViewHolder(v!!)
        }

        override fun onBindViewHolder(holder: TrackSelectionViewHolder, position: Int) {
            // Without a player the row is left unbound.
            val localplayer: Player = this@NbcPlayerControlView.player ?: return

            if(position == 0) {
                bindHeader(holder)
            } else {
                val trackInfo = trackInformation[position - 1]
                val trackgroup = trackInfo.group.mediaTrackGroup
                val parameters = localplayer.trackSelectionParameters

                // A check shows only when the group has an override and this track is selected, so
                // under automatic selection no track row is checked.
                val hasTrackOverride = parameters.overrides[trackgroup] != null &&
                        trackInfo.isSelected

                holder.titleView.text = trackInfo.trackName
                holder.checkView.visibility = if( hasTrackOverride ) VISIBLE else INVISIBLE
                holder.itemView.setOnClickListener(
                    TrackClickListener(localplayer, trackgroup,
                        trackInfo, this@TrackSelectionAdapter, this@NbcPlayerControlView)
                )
            }
        } // override fun onBindViewHolder(holder: TrackSelectionViewHolder, position: Int) {

        override fun getItemCount(): Int {
            // Three tracks give four rows, the header plus three. An empty list gives zero rows,
            // so no header is shown either.
            return if (trackInformation.isEmpty()) 0 else trackInformation.size + 1
        }
    }

    /**
     * class: TrackSelectionViewHolder
     */
    private class TrackSelectionViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val titleView: TextView= itemView.findViewById<TextView>(R.id.settings_item_title)!!
        val checkView: View

        init {
            checkView = itemView.findViewById<View>(R.id.icon)!!
        }
    }

    /**
     * inner class: TrackInformation
     */
    inner class TrackInformation(
        tracks: Tracks,
        groupIndex: Int,
        val trackIndex: Int,
        val trackName: String
    ) {
        /**
         * Resolves its group from the Tracks snapshot at construction. isSelected reflects
         * selection as of that snapshot until updateTrackSelection rebuilds the list on the next
         * tracks change.
         */
        val group: Tracks.Group = tracks.groups[groupIndex]

        val isSelected: Boolean
            get() = group.isTrackSelected(trackIndex)
    }

    /**
     * inner class: PlaybackSpeedAdapter
     */
    private inner class PlaybackSpeedAdapter (
        val speedLabels: Array<String>,
        val speeds: FloatArray):
        RecyclerView.Adapter<TrackSelectionViewHolder>() {

            /**
             * Row that shows the check. updatePlaybackSpeed sets it to the speed nearest the
             * player's current speed, and it starts at 0.
             */
            var selectedIndex = 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrackSelectionViewHolder {
            val v= LayoutInflater.from(context)
                .inflate(R.layout.nbc_player_setting_item, parent, false)

            return TrackSelectionViewHolder(v!!)
        }

        override fun onBindViewHolder(
            holder: TrackSelectionViewHolder,
            position: Int
        ) {
            if (position < speedLabels.size) {
                holder.titleView.text = speedLabels[position]
            }
            val view= holder.checkView

            // Exactly one row is checked, the one at selectedIndex.
            view.visibility = if(position == selectedIndex) VISIBLE else INVISIBLE
            holder.itemView.setOnClickListener(PlaybackSpeedClickListener(position, this@PlaybackSpeedAdapter,
                this@NbcPlayerControlView))
        }

        /**
         * Row count comes from the labels, and PlaybackSpeedClickListener reads speeds at the same
         * position, so speeds needs at least as many entries.
         */
        override fun getItemCount(): Int {
            return speedLabels.size
        }
    }

    private class PlaybackSpeedClickListener (
        private val position: Int,
        private val adapter: PlaybackSpeedAdapter,
        private val parent: NbcPlayerControlView) : OnClickListener {

        /**
         * Tapping the already selected row only closes the panel. A new speed reaches the player,
         * and the resulting parameters event moves the check mark through updatePlaybackSpeed.
         */
        override fun onClick(v: View?) {
            if (position != adapter.selectedIndex) {
                parent.setPlaybackSpeed(adapter.speeds[position])
            }
            parent.settingsVisible = false
            parent.dismissEnabled = false
            parent.resetLayout()
            parent.dismissEnabled = true

        }
    } // private class PlaybackSpeedClickListener


    /**
     * inner class: AudioTrackSelectionAdapter
     */
    private inner class AudioTrackSelectionAdapter : TrackSelectionAdapter() {
        /**
         * The header row means automatic audio. It is checked when no listed audio group has an
         * override, and tapping it clears the overrides through CallbackDispatcher kind 1.
         */
        override fun bindHeader(holder: TrackSelectionViewHolder) {

            holder.titleView.setText(R.string.exo_track_selection_auto)

            // bindHeader runs only from onBindViewHolder after the player null check, so the
            // player is non-null here.
            val localplayer: Player = checkNotNull(player)

            holder.checkView.visibility =
                if (hasOverride(localplayer.trackSelectionParameters)) INVISIBLE else VISIBLE

            holder.itemView.setOnClickListener(
                CallbackDispatcher(this@NbcPlayerControlView, 1))
        }

        override fun setSelectedLabel(selectedLabel: String) {
            settingsAdapter.values[1] = selectedLabel
        }

        /**
         * True if any listed audio group has an entry in the overrides map. An empty list gives
         * false.
         */
        fun hasOverride(parameters: TrackSelectionParameters): Boolean {
            for (i in 0 until trackInformation.size) {
                val mediaTrackGroup = trackInformation[i].group.mediaTrackGroup
                if (parameters.overrides.containsKey(mediaTrackGroup)) {
                    return true
                }
            }

            return false
        }
    }

    /**
     * inner class: TextTrackSelectionAdapter
     */
    private inner class TextTrackSelectionAdapter protected constructor() :
        TrackSelectionAdapter() {
        /**
         * The header row means no subtitles. It is checked when none of the listed text tracks is
         * selected.
         */
        override fun bindHeader(holder: TrackSelectionViewHolder) {
            holder.titleView.setText(R.string.exo_track_selection_none)

            var isAutoEnabled: Boolean = false

            for (i in 0 until trackInformation.size) {
                if (trackInformation[i].isSelected) {
                    isAutoEnabled = true
                    break
                }
            }

            holder.checkView.visibility = if (isAutoEnabled) INVISIBLE else VISIBLE

            holder.itemView.setOnClickListener(ThrowingClickListener())
        }

        override fun setSelectedLabel(selectedLabel: String) {
        }

        /**
         * Track row check marks follow selection alone, whether or not an override exists.
         */
        override fun onBindViewHolder(holder: TrackSelectionViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)

            if(position > 0) {
                holder.checkView.visibility = if(trackInformation[position - 1].isSelected)
                    VISIBLE
                else INVISIBLE
            }
        }
    }

    // Public API

    /**
     * @return 컨트롤러와 현재 설정된 리스너간 밀접한 관계에 있는 플레이어를 반환합니다.또는 {@code null} 플레이어가 설정되지 않은 경우.
     */
    fun getPlayer(): Player? {
        return player
    }

    /**
     * The subtitle button counts as shown when it is among the layout manager's shown buttons. A
     * layout without the button reads false.
     */
    var showSubtitleButton: Boolean
        get() {
            val includeds = layoutManager.shownButtons
            return subtitleButton?.let { includeds.contains(it) } ?: false
        }
        set(value) {
            layoutManager.setShowButton(subtitleButton, value)
        }

    /**
     * 컨트롤러가 숨겨지기 전에 표시되는 시간(밀리초)를 반환합니다.
     */
    fun getShowTimeoutMs(): Int {
        return showTimeoutMs
    }

    /**
     * When the controls are fully visible, the hide timer restarts so the new timeout applies
     * straight away.
     */
    fun setShowTimeoutMs(time: Int) {
        showTimeoutMs = time
        if(isFullyVisible) {
            layoutManager.resetHideCallbacks()
        }
    }

    /**
     * Shows the playback controls.
     */
    public fun show() {
        // Closes any settings panel, then, unless uxState is 2 or 3, cancels pending hides and
        // brings the bars in. Without animation it jumps straight to state 2; otherwise it
        // animates the main bar from state 1 or all bars from any other state. The overlay is then
        // hidden.
        resetLayout()
        layoutManager.run {
            if(uxState != 3 && uxState != 2) {
                removeHideCallbacks()

                if(!animationEnabled) {
                    setUxState(2)
                }else if(uxState == 1) {
                    showMainBarAnimator.start()
                }else {
                    showAllBarsAnimator.start()
                }
            }
        }

        setSettingsVisible(false)
        settingsVisible = false
    }

    /**
     * Closes the panel and shows the main controls. A live item swaps the progress group for the
     * live label, and without a player the progress group shows and the label hides.
     */
    private fun resetLayout() {
        settingsLayout.visibility = GONE
        mainGroup.visibility = VISIBLE
        progressGroup.visibility = if(player?.isCurrentMediaItemLive() == true) GONE else VISIBLE
        liveLabel?.visibility = if(player?.isCurrentMediaItemLive() == true) VISIBLE else GONE
    }

    /**
     * Returns whether the controller is currently fully visible.
     */
    val isFullyVisible: Boolean
        get() {
            // Fully visible means uxState 0 and the view itself VISIBLE.
            return layoutManager.run {
                uxState == 0 && playerControlView.isControllerVisible
            }
        }

    /**
     * 컨트롤 뷰가 VISIBLE 상태인지 여부입니다.
     */
    internal val isControllerVisible: Boolean
        get() {
            return visibility == VISIBLE
        }

    /**
     * 모든 컨트롤 상태를 갱신합니다.
     */
    internal fun updateAll() {
        // Refreshes everything in sequence, then re-applies the live/progress rule and the speed
        // button icon.
        updatePlayPauseButton()
        updateSeekButtons()
        updateTrackSelection()
        updateTimeline()
        updatePlaybackSpeed()

        val localplayer: Player? = player

        if(localplayer?.isCurrentMediaItemLive() == true) {
            liveLabel?.visibility = VISIBLE
            progressGroup.visibility = GONE
        } else {
            liveLabel?.visibility = GONE
            progressGroup.visibility = VISIBLE
        }

        updatePlaybackSpeedButton()
    }

    /**
     * Disables or enables a view. When disabling, also changes the visual appearance of the view
     * to provide feedback to the user.
     */
    private fun setViewEnabled(view: View?, isEnabled: Boolean) {

        // A null view is skipped, so optional buttons need no checks at call sites.
        if(view == null) return

        view.isEnabled = isEnabled
        view.alpha = if(isEnabled) enabledAlpha else disabledAlpha
    }

    /**
     * Picks the icon and description from fullScreen. A null view makes this a no-op.
     */
    private fun updateFullScreenButton(imgbtn: ImageView?) {
        if(fullScreen) {
            imgbtn?.setImageDrawable(exitFullScreenIcon)
            imgbtn?.contentDescription = exitFullScreenDescription
        } else {
            imgbtn?.setImageDrawable(enterFullScreenIcon)
            imgbtn?.contentDescription = enterFullScreenDescription
        }
    }


    /**
     * attachedToWindow must be set before updateAll, because the update methods return early while
     * it is false.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        layoutManager.apply {
            playerControlView.addOnLayoutChangeListener(onLayoutChangeListener)
        }

        attachedToWindow = true

        if(isFullyVisible) {
            layoutManager.resetHideCallbacks()
        }

        updateAll()
    }

    /**
     * Cancels the pending progress update and the hide timers so nothing is posted against a
     * detached view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        layoutManager.apply {
            playerControlView.removeOnLayoutChangeListener(onLayoutChangeListener)
        }
        attachedToWindow = false
        removeCallbacks(updateProgressAction)
        layoutManager.removeHideCallbacks()
    }

    /**
     * Without a player all three flags stay false, which dims both seek buttons and disables the
     * time bar.
     */
    private fun updateSeekButtons() {
        if (isControllerVisible && attachedToWindow) {
            val player: Player? = player

            var enableSeeking = false
            var enablePrevious = false
            var enableNext = false

            if (player != null) {
                enableSeeking = player.isCommandAvailable(Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM)
                enablePrevious = player.isCommandAvailable(Player.COMMAND_SEEK_BACK)
                enableNext = player.isCommandAvailable(Player.COMMAND_SEEK_FORWARD)
            }

            rewindButton?.apply {
                if(enablePrevious) {
                    player?.getSeekBackIncrement()?.let {
                        // Integer division truncates, so a 10 000 ms increment gives 10 and 5 500
                        // ms gives 5, which feed the plural string.
                        val seconds = ((it / 1000).toInt())
                        contentDescription = resources.getQuantityString(
                            R.plurals.backward_text, seconds, seconds)
                    }
                }
            }

            fastForwardButton?.apply {
                if (enableNext) {
                    player?.getSeekForwardIncrement()?.let {
                        val seconds = ((it / 1000).toInt())
                        contentDescription = resources.getQuantityString(
                            R.plurals.forward_text, seconds, seconds)
                    }

                }
            }

            setViewEnabled(rewindButton, enablePrevious)
            setViewEnabled(fastForwardButton, enableNext)
            timeBar?.setEnabled(enableSeeking)
        }
    }



    /**
     * Updates the play Pause button
     */
    private fun updatePlayPauseButton() {
        if (isControllerVisible && attachedToWindow) {
            // playPauseButton is cast to ImageView below, so the layout's exo_play_pause must be
            // an ImageView.
            playPauseButton ?: return

            overflowButton.visibility = if( isControllerVisible && controlsShown) View.VISIBLE else View.GONE

            // The pause icon shows only when the player is neither ended nor idle and
            // playWhenReady is true. A null player gives the play icon.
            val shouldShowPauseButton: Boolean = (
                    (player?.getPlaybackState()) != Player.STATE_ENDED
                            && (player?.getPlaybackState()) != Player.STATE_IDLE && player?.getPlayWhenReady() == true)
            if (shouldShowPauseButton) {
                (playPauseButton as ImageView).setImageDrawable(
                    resources.getDrawable(R.drawable.nbc_ic_pause,
                        null)
                )

                (playPauseButton as ImageView).contentDescription =
                    resources.getString(R.string.exo_controls_pause_description)
            } else {
                (playPauseButton as ImageView).setImageDrawable(
                    resources.getDrawable(R.drawable.nbc_ic_play,
                        null)
                )

                (playPauseButton as ImageView).contentDescription =
                    resources.getString(R.string.exo_controls_play_description)
            }
        }
    }

    /**
     * Picks the entry of playbackSpeeds nearest the current speed. At 1.1 the differences are
     * 0.85, 0.6, 0.35, 0.1, 0.15 and so on, so index 3 (1f) wins. Strict < keeps the earlier index
     * on a tie.
     */
    private fun updatePlaybackSpeed() {
        val p: Player = player ?: return

        val currentSpeed: Float = p.getPlaybackParameters().speed

        var ij: Int = 0
        var nearestSpeedDifference: Float = Float.MAX_VALUE

        playbackSpeeds.indices.forEach {
            val speed: Float = playbackSpeeds[it]
            val difference: Float = abs(currentSpeed - speed)
            if( difference < nearestSpeedDifference ) {
                ij = it
                nearestSpeedDifference = difference
            }
        }
        playbackSpeedAdapter.selectedIndex = ij
        settingsAdapter.values[0] = playbackSpeedAdapter.speedLabels[ij]
    }

    /** Updates the progress bar and the position text, if shown. */
    private fun updateProgress() {
        // Does nothing while hidden or detached, and posts nothing either. onAttachedToWindow and
        // the event handlers restart the loop.
        if(!isControllerVisible || !attachedToWindow) {
            return
        }

        val localplayer = player
        var position: Long = 0
        var bufferedPosition: Long = 0

        if(localplayer != null) {
            // Content positions exclude ad playback. positionOffsetMs shifts them onto the
            // multi-window bar.
            position = positionOffsetMs + localplayer.getContentPosition()
            bufferedPosition = positionOffsetMs + localplayer.getContentBufferedPosition()
        }

        if (!scrubbing) {
            positionView?.text = Util.getStringForTime(formatBuilder, formatter, position)
        }

        timeBar?.apply {
            setPosition(position)
            setBufferedPosition(bufferedPosition)
        }
        progressListener?.onProgressUpdate()

        // Remove scheduled updates.
        val localUpdateAction = updateProgressAction
        // Removing the pending post first keeps at most one update queued.
        removeCallbacks(localUpdateAction)

        val localstate: Int = localplayer?.getPlaybackState() ?: Player.STATE_IDLE

        // Schedule an update if necessary.
        if (localplayer != null && localplayer.isPlaying()) {
            // With a preferred delay of 200, a position of 12 340 ms and speed 2: the next full
            // second is 660 ms away, so the delay stays 200, scaling by speed gives 100, and the
            // result is then clamped between timeBarMinUpdateIntervalMs and 1000.
            var delayMs: Long = timeBar?.preferredUpdateDelay ?: 1000L

            // Limit delay to the start of the next full second to ensure position updates occur at
            // least once per second.
            val noDlmadMillis: Long = 1000 - (position % 1000)
            delayMs = delayMs.coerceAtMost(/* 최대 */ noDlmadMillis)

            val speed: Float = localplayer.getPlaybackParameters().speed

            postDelayed(localUpdateAction, Util.constrainValue(
                if (speed > 0) (delayMs / speed).toLong() else 1000L,
                /* 제한 */ timeBarMinUpdateIntervalMs.toLong(), /* 최대 */ 1000L))

        } else if (localstate != Player.STATE_ENDED && localstate != Player.STATE_IDLE) {
            // When paused or buffering without having ended or gone idle, it polls once a second.
            // Ended or idle schedules nothing.
            postDelayed(localUpdateAction, 1000)
        }
    }

    var isAnimationEnabled: Boolean
        get() = layoutManager.animationEnabled
        set(value) {
            layoutManager.animationEnabled = value
        }

    /**
     * Updates only the stored flag and the icon. The listener is notified by CallbackDispatcher
     * kind 2, not here.
     */
    fun setFullScreen(flag: Boolean) {
        fullScreen = flag
        updateFullScreenButton(fullScreenButton)
    }

    fun setOnComponentClickListener(componentListener: OnComponentListener?) {
        this.componentClickListener=componentListener
    }
    
    /**
     * When the layout has no full screen button, the listener is not stored at all.
     */
    fun setOnFullScreenModeChangedListener(listener: OnFullScreenModeChangedListener?) {
        val buttonFullScreen: View = fullScreenButton ?: return

        fullScreenListener = listener
        buttonFullScreen.visibility = if( listener != null) VISIBLE else GONE
    }

    fun setOnPipButtonClickListener(listener: OnPipModeChangeListener) {
        this.pipListener = listener
    }

    fun setOnShareButtonClickListener(listener: OnShareButtonClickListener?) {
        this.shareListener = listener
    }

    fun setPipMode(flag: Boolean) {
        inPipMode = flag
        pipListener?.let {
            it.onPipModeChanged(flag)
        }
    }

    /**
     * Both checks throw IllegalStateException or IllegalArgumentException off the main thread or
     * for a player on another looper. Passing the same instance returns early. Otherwise the
     * listener moves to the new player and the whole UI refreshes.
     */
    fun setPlayer(player: Player?) {
        Assertions.checkState(Looper.myLooper() == Looper.getMainLooper())
        Assertions.checkArgument(player == null || player.getApplicationLooper() == Looper.getMainLooper())

        val playerInstance: Player? = this.player

        if(playerInstance === player) {
            return
        }

        playerInstance?.removeListener(componentListener)

        this.player = player
        player?.addListener(componentListener)

        updateAll()
    }

    fun setProgressUpdateListener(listener: ProgressUpdateListener?) {
        this.progressListener = listener
    }

    fun setShowFastForwardButton(show: Boolean) {
        layoutManager.setShowButton(fastForwardButton, show)
        updateSeekButtons()
    }

    /**
     * Recomputes liveWindows and the bar span immediately.
     */
    fun setShowMultiWindowTimeBar(value: Boolean) {
        showMultiWindowTimeBar = value
        updateTimeline()
    }

    fun setShowRewindButton(show: Boolean) {
        layoutManager.setShowButton(rewindButton, show)
        updateSeekButtons()
    }

    // 타임라인(전체 길이와 광고 그룹 위치)을 갱신합니다.
    private fun updateTimeline() {
        // A timeline with more than 100 windows falls back to single-window mode, as does any
        // window whose duration is unknown.
        val player: Player = player ?: return
        liveWindows = showMultiWindowTimeBar &&
                player.currentTimeline.run {
                    if(getWindowCount() > 100 ) {
                        false
                    } else {
                        (0 until getWindowCount()).all { getWindow(it, window, 0L).durationUs != C.TIME_UNSET }
                    }
                }
        positionOffsetMs = 0

        var extraPeriodCount = 0

        val timeline: Timeline = player.currentTimeline
        var durationUs: Long = 0

        if (!timeline.isEmpty()) {
            val currentWindowIndex: Int = player.getCurrentMediaItemIndex()
            // The range covers every window in multi-window mode, otherwise only the current one.
            val firstWindowIndex = if (liveWindows) 0 else currentWindowIndex
            val lastWindowIndex = if(liveWindows) timeline.getWindowCount() - 1 else currentWindowIndex

            var i: Int = firstWindowIndex
            while( i <= lastWindowIndex ) {
                // When the loop reaches the current window, durationUs holds the total of the
                // earlier windows. With earlier windows of 30 s and 20 s the offset becomes 50 000
                // ms.
                if( i == currentWindowIndex ) {
                    positionOffsetMs = Util.usToMs(durationUs)
                }

                val winstance = timeline.getWindow(i, window)

                // In multi-window mode every duration was checked to be known, so an unknown
                // duration can only stop single-window mode here. The check enforces that.
                if (winstance.durationUs == C.TIME_UNSET) {
                    Assertions.checkState(!liveWindows)
                    break
                }

                // Collects ad groups from every period in this window.
                var j: Int = window.firstPeriodIndex
                while(j <= window.lastPeriodIndex) {
                    val periodInstance = period
                    timeline.getPeriod(j, periodInstance, false)

                    val adGroupCount = periodInstance.adPlaybackState.adGroupCount

                    for ( k in 0 until adGroupCount ) {
                        // An END_OF_SOURCE group time is placed at the period's end, and it is
                        // skipped when the period duration is unknown.
                        var periodDuration = periodInstance.getAdGroupTimeUs(k)
                        if(periodDuration == C.TIME_END_OF_SOURCE) {
                            if(periodInstance.durationUs == C.TIME_UNSET) {
                                continue
                            }
                            periodDuration = periodInstance.durationUs
                        }

                        // The group time is moved into window coordinates. Negative results fall
                        // before the window start and get no marker.
                        val pos = periodDuration + periodInstance.positionInWindowUs
                        if (pos >= 0) {
                            // The arrays grow 0 → 1 → 2 → 4 as markers are added, doubling each
                            // time they fill.
                            if(extraPeriodCount == adGroupTimesMs.size) {
                                val newLength = if(adGroupTimesMs.isEmpty()) 1 else adGroupTimesMs.size * 2
                                adGroupTimesMs = Arrays.copyOf(adGroupTimesMs, newLength)
                                playedAdGroups = Arrays.copyOf(playedAdGroups, newLength)
                            }

                            // 실제 adGroupTimesMs 에 할당한다.
                            adGroupTimesMs[extraPeriodCount] = Util.usToMs(durationUs + pos)
                            // Played 값으로 사용하기 위해 실제 광고 콘텐츠를 파싱해야합니다.
                            val adGroup = periodInstance.adPlaybackState.getAdGroup(k)
                            // A count of C.LENGTH_UNSET is treated as having unplayed ads.
                            val adCount = adGroup.count

                            // 광고 수가 C.LENGTH_UNSET 이면 재생되지 않은 광고가 남아 있는 것으로 간주합니다.
                            val hasUnplayedAdValue = if( adCount == C.LENGTH_UNSET) true else (0 until adCount).any {
                                adGroup.states[it] == AdPlaybackState.AD_STATE_UNAVAILABLE
                                        || adGroup.states[it] == AdPlaybackState.AD_STATE_AVAILABLE
                            }

                            // A group is marked played only when none of its ads is unavailable or
                            // available.
                            playedAdGroups[extraPeriodCount] = !hasUnplayedAdValue
                            extraPeriodCount++

                        }

                    } // for(k in 0 until adGroupCount) {

                    // The loop ends after lastPeriodIndex, so that period is processed too.
                    if (j == window.lastPeriodIndex) {
                        break
                    }
                    j += 1
                }

                // Windows are laid end to end, so the next window's markers and offset start after
                // this one.
                durationUs += window.durationUs
                if( i == lastWindowIndex) {
                    break
                }
                i++
            }
        } // if (!timeline.q()) {

        // Single-window mode gives the current window's duration. An empty timeline gives 0.
        val durationMs: Long = Util.usToMs(durationUs)

        durationView?.text = Util.getStringForTime(formatBuilder, formatter, durationMs)
        timeBar?.apply {
            this.setDuration(durationMs)

            val totalAdGroupcount = extraPeriodCount + extraAdGroupTimesMs.size

            // Grows the arrays to hold every marker before the copies below.
            if( totalAdGroupcount > adGroupTimesMs.size ) {
                // total size 보다 클 경우 새로운 복사본을 생성
                adGroupTimesMs = Arrays.copyOf(adGroupTimesMs, totalAdGroupcount)
                playedAdGroups = Arrays.copyOf(playedAdGroups, totalAdGroupcount)
            }

            System.arraycopy(extraAdGroupTimesMs, 0 ,adGroupTimesMs,
                extraPeriodCount, extraAdGroupTimesMs.size )
            System.arraycopy(extraPlayedAdGroups, 0, playedAdGroups,
                extraPeriodCount, extraAdGroupTimesMs.size)

            // Only the first totalAdGroupcount entries are drawn.
            this.setAdGroupTimesMs(adGroupTimesMs, playedAdGroups, totalAdGroupcount)
        }
        // Refreshes position and buffer so they pick up the new positionOffsetMs.
        updateProgress()
    }

    // 오디오/자막 트랙 정보를 갱신합니다.
    private fun updateTrackSelection() {

        // Clears both lists first, so they end up empty whenever the player is missing or lacks
        // the track commands.
        trackInformationList = listOf()
        audioTrackAdapter.trackInformation = trackInformationList
        // textTrackAdapter is not used

        val localplayer: Player? = player
        
        // Reading tracks and changing selection both need their commands, and without them no
        // lists are built.
        val isTextRenderSupported= (localplayer != null &&
                localplayer.isCommandAvailable(Player.COMMAND_GET_TRACKS) &&
                localplayer.isCommandAvailable(Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS))

        if (isTextRenderSupported) {
            // Non-null here because the condition above checked localplayer, which holds the same
            // player.
            val currentTrackGroups = player!!.currentTracks
            val audioTracks = buildTrackInformation(currentTrackGroups, C.TRACK_TYPE_AUDIO)
            audioTrackAdapter.trackInformation = audioTracks

            val parameter = checkNotNull(player).trackSelectionParameters
            // The settings row shows "none" with no audio tracks, the selected track's name under
            // an override, and "auto" otherwise.
            if(audioTracks.isEmpty()) {
                settingsAdapter.values[1] = resources.getString(R.string.exo_track_selection_none)
            } else if(audioTrackAdapter.hasOverride(parameter)) {
                for(item in audioTracks) {
                    if (item.isSelected) {
                        settingsAdapter.values[1] = item.trackName
                        break
                    }
                }
            } else {
                settingsAdapter.values[1] = resources.getString(R.string.exo_track_selection_auto)
            }

            // Subtitle tracks are collected only when the subtitle button exists and is shown.
            val localsubtitle = subtitleButton
            trackInformationList = if( localsubtitle != null ) {
                if (layoutManager.shownButtons.contains(localsubtitle)) {
                    buildTrackInformation(currentTrackGroups, C.TRACK_TYPE_TEXT)

                } else {
                    listOf()
                }
            } else {
                listOf()
            }
        }
        // The icon and description reflect whether any listed subtitle is selected. The button is
        // dimmed and disabled when the list is empty.
        val isSelected = hasSubtitleTrackSelected()

        subtitleButton?.apply {
            if(isSelected) {
                setImageDrawable(subtitleOnIcon)
                contentDescription = subtitleOnDescription
            } else {
                setImageDrawable(subtitleOffIcon)
                contentDescription = subtitleOffDescription
            }
        }
        setViewEnabled(subtitleButton, trackInformationList.isNotEmpty())
        // When autoSelectTrack is false, every tracks change re-selects the first subtitle track.
        if (!autoSelectTrack && !trackInformationList.isEmpty()) {
            selectSubtitleTrack(false)
        }
    }

    /**
     * A volume of exactly 0 gives the off icon. Any other volume, or no player, gives the on icon.
     */
    internal fun updatePlaybackSpeedButton() {
        val setResource = if(player?.getVolume() == 0f) R.drawable.nbc_ic_play_speed_off_96dp else R.drawable.nbc_ic_play_speed_on_96dp

        playbackSpeedButton?.apply {
            setImageResource(setResource)
        }
    }
}
