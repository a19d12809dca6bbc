/*
 * Drives the player view's controls inside a Robolectric activity against a minimal
 * SimpleBasePlayer that records what it is asked to do. Each test builds and resumes an activity,
 * sets the view as its content, attaches a fresh RecordingPlayer and idles the main looper, which
 * is also the player's looper, after every step so work posted there runs before the asserts. The
 * first test clicks play/pause and the two seek buttons and checks the recorded flag and seek
 * commands. The second clicks the view itself and checks that the controller's visibility toggles.
 */
package com.cylara.news.videoplayer.view

import android.app.Activity
import android.os.Looper
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.util.UnstableApi
import com.cylara.news.videoplayer.R
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The player's controls reach the player: play/pause and the seek buttons; a tap on the video
// hides the shown controls and another shows them.
@UnstableApi
@RunWith(RobolectricTestRunner::class)
class NbcPlayerControlViewTest {

    /** A ready, seekable one-minute video that records what the controls ask of it. */
    private class RecordingPlayer : SimpleBasePlayer(Looper.getMainLooper()) {
        /**
         * Backs playWhenReady in getState, so once handleSetPlayWhenReady stores a request the
         * next state the base class reads reports it, and the play/pause button flips accordingly.
         */
        var playing = false
        /**
         * Seek commands in call order; the test compares it to the order in which the buttons were
         * clicked.
         */
        val seekCommands = ArrayList<Int>()

        /**
         * Built afresh on each call from playing. Every command is advertised so the control view
         * enables all buttons, and the single item is seekable, 60_000_000 µs (60 s) long, with
         * the position at 10_000 ms, leaving room to seek both back and forward.
         */
        override fun getState(): State = State.Builder()
            .setAvailableCommands(Player.Commands.Builder().addAllCommands().build())
            .setPlayWhenReady(playing, Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST)
            .setPlaybackState(Player.STATE_READY)
            .setPlaylist(listOf(MediaItemData.Builder("video").setDurationUs(60_000_000).setIsSeekable(true).build()))
            .setContentPositionMs(10_000)
            .build()

        /**
         * The future is already done, so the base class takes the new state from getState straight
         * away.
         */
        override fun handleSetPlayWhenReady(playWhenReady: Boolean): ListenableFuture<*> {
            playing = playWhenReady
            return Futures.immediateVoidFuture()
        }

        /**
         * The view hands the player its video output once that command is advertised, and this
         * handler just accepts it.
         */
        override fun handleSetVideoOutput(videoOutput: Any): ListenableFuture<*> = Futures.immediateVoidFuture()

        /**
         * Only the command is kept; the target position is ignored, so the reported position stays
         * at 10 s.
         */
        override fun handleSeek(mediaItemIndex: Int, positionMs: Long, seekCommand: Int): ListenableFuture<*> {
            seekCommands.add(seekCommand)
            return Futures.immediateVoidFuture()
        }
    }

    @Test
    fun playPauseAndSeekButtonsReachThePlayer() {
        // setup() takes the activity to the resumed state, so the content view is attached and can
        // be clicked.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val playerView = NbcPlayerView(activity)
        activity.setContentView(playerView)
        val player = RecordingPlayer()
        playerView.setPlayer(player)
        shadowOf(Looper.getMainLooper()).idle()

        // The player starts ready but not playing, so this click asks it to play.
        playerView.findViewById<android.view.View>(R.id.exo_play_pause)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(player.playing)

        // Both clicks are queued before a single idle; the recorded order follows the click order,
        // forward first.
        playerView.findViewById<android.view.View>(R.id.exo_ffwd_with_amount)!!.performClick()
        playerView.findViewById<android.view.View>(R.id.exo_rew_with_amount)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(Player.COMMAND_SEEK_FORWARD, Player.COMMAND_SEEK_BACK), player.seekCommands)

        // The state now reports playWhenReady true, so the same button pauses.
        playerView.findViewById<android.view.View>(R.id.exo_play_pause)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!player.playing)
    }

    @Test
    fun aTapHidesTheShownControlsAndAnotherShowsThem() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val playerView = NbcPlayerView(activity)
        activity.setContentView(playerView)
        playerView.setPlayer(RecordingPlayer())
        val controls = playerView.findViewById<android.view.View>(R.id.exo_controller)!!
        // shown once the player is set
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(android.view.View.VISIBLE, controls.visibility)

        // A click on the view itself, not on a control, hides the shown controller (GONE), and the
        // next click shows it again.
        playerView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(android.view.View.GONE, controls.visibility)

        playerView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(android.view.View.VISIBLE, controls.visibility)
    }
}
