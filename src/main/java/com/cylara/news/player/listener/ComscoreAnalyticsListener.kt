/*
 * Reports player events to ComScore streaming analytics: play and pause, buffer start and stop,
 * end on completion or error, and seek start and end. On each play request the content metadata is
 * rebuilt, but it is handed to the session only when playback is at position 0. The buffering flag
 * pairs each buffer stop with an earlier start. Seeks are split across two callbacks:
 * onSeekStarted pauses a playing session, and the seek discontinuity resumes it.
 */
package com.cylara.news.player.listener

import androidx.annotation.OptIn
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.analytics.AnalyticsListener
import com.comscore.streaming.ContentMetadata
import com.cylara.news.analytics.comscore.ComScoreManager
import com.cylara.news.videoplayer.VideoConfig
import timber.log.Timber

/**
 * Listeners to track important video player events and notify ComScore manager.
 */
@OptIn(UnstableApi::class)
class ComscoreAnalyticsListener(
    private val scoreManager: ComScoreManager,
    private val player: Player,
    private val videoConfig: VideoConfig
) : AnalyticsListener {
    /**
     * True between a BUFFERING state and the next READY.
     */
    private var buffering = false

    override fun onPlayWhenReadyChanged(
        eventTime: AnalyticsListener.EventTime,
        playWhenReady: Boolean,
        playbackState: Int
    ) {
        if (playWhenReady) {
            Timber.d(player.currentPosition.toString())
            val adConfig = videoConfig.adConfig
            val position = player.currentPosition
            // Labels and metadata are rebuilt on every play request, even when they are not sent.
            val customLabels = scoreManager.buildCustomLabels(
                adConfig.applicationName,
                videoConfig.title,
                adConfig.videoAssetId,
                videoConfig.publishedDate,
                adConfig.videoDurationInMs
            )
            // ComScore content types: 113 live, 112 long-form on demand, 111 short-form on demand
            val mediaType = if (videoConfig.isLiveStream) {
                113
            } else if (adConfig.videoDurationInMs / 60000 > 10) {
                112
            } else {
                111
            }
            val metaData =
                ContentMetadata.Builder().mediaType(mediaType).customLabels(customLabels).build()
            val playbackSession = scoreManager.streamingAnalytics
            // A resume from a non-zero position, such as after a pause, calls notifyPlay without
            // sending the metadata again.
            if (position == 0L) {
                Timber.d("Notify Content meta %s", customLabels)
                playbackSession.setMetadata(metaData)
            }
            Timber.d("Notify Content Play")
            playbackSession.notifyPlay()
        } else {
            scoreManager.streamingAnalytics.notifyPause()
            Timber.d("Notify Content Pause")
        }
    }

    override fun onPlaybackStateChanged(eventTime: AnalyticsListener.EventTime, state: Int) {
        when (state) {
            // READY sends buffer stop only if buffering was flagged, which keeps start and stop
            // paired.
            Player.STATE_READY -> if (buffering) {
                buffering = false
                scoreManager.streamingAnalytics.notifyBufferStop()
                Timber.d("Notify Buffer Stop")
            }

            Player.STATE_BUFFERING -> {
                buffering = true
                scoreManager.streamingAnalytics.notifyBufferStart()
                Timber.d("Notify Buffer Start")
            }

            Player.STATE_ENDED -> {
                scoreManager.streamingAnalytics.notifyEnd()
                Timber.d("Notify Content End")
            }
        }
    }

    override fun onPlayerError(eventTime: AnalyticsListener.EventTime, error: PlaybackException) {
        // Errors end the content session, and no separate error event is sent.
        scoreManager.streamingAnalytics.notifyEnd()
        Timber.d("Notify Content End")
    }

    override fun onPositionDiscontinuity(
        eventTime: AnalyticsListener.EventTime,
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        // Only seek discontinuities are handled. Other reasons are ignored.
        when (reason) {
            Player.DISCONTINUITY_REASON_SEEK -> {
                val position = player.currentPosition
                val isPlaying = player.isPlaying
                val playbackSession = scoreManager.streamingAnalytics
                playbackSession.startFromPosition(position)
                Timber.d("Notify Seek End at Position - %d", position)
                // Play is resumed only if the player is still playing, which mirrors the pause
                // sent at seek start.
                if (isPlaying) {
                    Timber.d("Notify Content Play - (Seek End)")
                    playbackSession.notifyPlay()
                }
            }
        }
    }

    override fun onSeekStarted(eventTime: AnalyticsListener.EventTime) {
        val playbackSession = scoreManager.streamingAnalytics
        // The playing state is read before the notifications, so a pause follows the seek start
        // only for playback that was running.
        val isPlaying = player.isPlaying
        playbackSession.notifySeekStart()
        Timber.d("Notify Seek Start")
        if (isPlaying) {
            Timber.d("Notify Content Pause (Seek Start)")
            playbackSession.notifyPause()
        }
    }
}
