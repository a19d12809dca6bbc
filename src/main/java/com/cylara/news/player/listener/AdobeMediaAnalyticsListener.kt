/*
 * Forwards media3 analytics callbacks to AnalyticsManager as play, pause, error, buffering,
 * completion, QoS and playhead reports. The last playback state and the last video height are kept
 * between callbacks, so every QoS update carries both current values. A main-looper handler sends
 * a playhead update when playback starts. When playback stops, any pending update is cancelled and
 * a final one is sent at once.
 */
package com.cylara.news.player.listener

import android.os.Handler
import android.os.Looper
import androidx.annotation.OptIn
import androidx.media3.common.Format
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.analytics.AnalyticsListener
import com.cylara.news.analytics.AnalyticsManager
import com.cylara.news.model.room.FastGuideItemModel
import timber.log.Timber
import java.util.concurrent.TimeUnit

@OptIn(UnstableApi::class)
class AdobeMediaAnalyticsListener(
    private val analyticsManager: AnalyticsManager,
    private val player: Player,
    private val guideItem: FastGuideItemModel?
) : AnalyticsListener {
    /**
     * Holds the first positive position seen in a dynamic item and is subtracted so the playhead
     * counts from there. It resets when the position returns to 0.
     */
    private var startOffset = 0L
    private var lastState: Int = 0
    /**
     * Height in pixels of the latest video format, or 0 before any format arrives.
     */
    var formatValue: Int = 0
    private var buffering = false
    /**
     * One Period is reused for every timeline lookup instead of allocating a new one.
     */
    private val period = Timeline.Period()
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Each post runs a single playhead update on the main thread.
     */
    private val progressTask = Runnable {
        analyticsManager.updatePlayhead(getElapsedSeconds())
    }

    private fun onStateForQos(state: Int) {
        // Stored so that a later format change reports the same state.
        lastState = state
        analyticsManager.updateQos(state.toLong(), formatValue.toLong())
        analyticsManager.trackQosUpdate()
    }

    override fun onIsPlayingChanged(eventTime: AnalyticsListener.EventTime, isPlaying: Boolean) {
        if (isPlaying) {
            handler.post(progressTask)
        } else {
            // Drops the update if it has not run yet, then reports the stop position directly.
            handler.removeCallbacks(progressTask)
            analyticsManager.updatePlayhead(getElapsedSeconds())
        }
    }

    override fun onPlayerError(
        eventTime: AnalyticsListener.EventTime,
        error: PlaybackException
    ) {
        // Sends the numeric error code and its name joined by a hyphen.
        analyticsManager.trackMediaError("${error.errorCode}-${error.errorCodeName}")
    }

    private fun getElapsedSeconds(): Double {
        // For a non-dynamic item, 125400 ms becomes 125.0, because the seconds conversion
        // truncates. For a dynamic item with now 90000, positionInWindowUs 30000000 (30000 ms) and
        // startOffset 5000, the result is 55000 ms, which gives 55.0.
        val elapsed = if (player.isCurrentMediaItemDynamic()) {
            val now = player.currentPosition
            if (now == 0L) startOffset = 0L
            if (startOffset == 0L && now > 0L) startOffset = now
            val timeline = player.currentTimeline
            (if (!timeline.isEmpty) {
                val index = player.currentMediaItemIndex
                val positionInWindowUs = timeline.getPeriod(index, period, false).positionInWindowUs
                now - Util.usToMs(positionInWindowUs)
            } else now) - startOffset
        } else player.currentPosition
        return TimeUnit.MILLISECONDS.toSeconds(elapsed).toDouble()
    }

    override fun onPlayWhenReadyChanged(
        eventTime: AnalyticsListener.EventTime,
        playWhenReady: Boolean,
        playbackState: Int
    ) {
        // Every true transition tracks a play and, when present, the guide item again. Every false
        // transition tracks a pause.
        if (playWhenReady) {
            Timber.d(player.currentPosition.toString())
            analyticsManager.trackPlay()
            guideItem?.let(analyticsManager::trackGuideItem)
        } else analyticsManager.trackPause()
    }

    override fun onVideoInputFormatChanged(
        eventTime: AnalyticsListener.EventTime,
        format: Format,
        decoderReuseEvaluation: DecoderReuseEvaluation?
    ) {
        // The new height is reported together with the previously stored state.
        formatValue = format.height
        analyticsManager.updateQos(lastState.toLong(), formatValue.toLong())
        analyticsManager.trackQosUpdate()
    }

    override fun onPlaybackStateChanged(
        eventTime: AnalyticsListener.EventTime,
        bufferState: Int
    ) {
        // Every state change sends QoS before the state-specific event.
        onStateForQos(bufferState)
        when (bufferState) {
            Player.STATE_BUFFERING -> {
                buffering = true
                analyticsManager.trackBufferStart()
            }
            // Buffer complete is sent only after a BUFFERING state, so READY without prior
            // buffering reports nothing.
            Player.STATE_READY -> if (buffering) {
                buffering = false
                analyticsManager.trackBufferComplete()
            }
            Player.STATE_ENDED -> analyticsManager.trackComplete()
        }
    }
}
