/*
 * Main-thread handler that polls playback every 2 seconds and reports each progress milestone
 * once. Live streams wait until the position leaves 0, report start once, and stop polling.
 * On-demand video maps the current position to the highest quarter reached. The view and listener
 * are held weakly.
 */
package com.cylara.news.player

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.cylara.news.analytics.adobe.VideoEvent
import com.cylara.news.videoplayer.view.NbcPlayerView
import java.lang.ref.WeakReference

class VideoPlaybackHandler(view: NbcPlayerView, listener: VideoAnalyticsListener) :
    Handler(Looper.getMainLooper()) {
    private val listenerRef: WeakReference<VideoAnalyticsListener> = WeakReference(listener)
    private val viewRef: WeakReference<NbcPlayerView> = WeakReference(view)
    /**
     * The last milestone reached: 0 means none, 1 start, 2 to 4 the 25, 50 and 75 percent marks,
     * and 5 the end.
     */
    var milestone = 0

    override fun handleMessage(msg: Message) {

        val view = viewRef.get()
        val player = view?.player

        val isLive = player?.isCurrentMediaItemLive == true
        val duration = view?.getDuration()
        // live video
        if (isLive) {
            val currentPosition = view?.getCurrentPosition()
            if (currentPosition != null && currentPosition == 0L) {
                sendMessageDelayed(Message.obtain(this, 1), 2000)
                return
            }
            // Returning without rescheduling ends polling for live streams.
            if (milestone == 0) {
                val currentListener = listenerRef.get()
                currentListener?.onVideoEvent(VideoEvent.VIDEO_START)
                milestone = 1
            }
            return
        }
        if (view == null || duration == null || duration == 0L) {
            sendMessageDelayed(Message.obtain(this, 1), 2000)
            return
        }
        // VOD video
        val totalTime = duration ?: 0L
        val currentPosition = view.getCurrentPosition()
        val currentTime = currentPosition ?: 0L

        var maxMilestone = 0
        if (totalTime > 0) {
            var percent: Float
            // Counts down from 5 at 100% in 25% steps until the position reaches that fraction;
            // for example, at 30s of 100s it stops at 25% with maxMilestone 2.
            maxMilestone = 5
            percent = 1f
            while (percent >= 0) {
                if (currentTime >= totalTime * percent) {
                    break
                }
                percent -= 0.25f
                maxMilestone--
            }
        }

        val currentListener = listenerRef.get()
        // Only the event for milestone + 1 is sent, and then milestone jumps to maxMilestone;
        // going from 1 to 4 sends just the 25% event.
        if (milestone < maxMilestone) {
            milestone += 1
            val videoEvent = when (milestone) {
                1 -> VideoEvent.VIDEO_START
                2 -> VideoEvent.VIDEO_25_PERCENTILE
                3 -> VideoEvent.VIDEO_50_PERCENTILE
                4 -> VideoEvent.VIDEO_75_PERCENTILE
                else -> VideoEvent.NONE
            }
            currentListener?.onVideoEvent(videoEvent)

            milestone = maxMilestone
        }
        sendMessageDelayed(Message.obtain(this, 1), 2000)
    }

    companion object
}
