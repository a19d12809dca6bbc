package com.cylara.news.videoplayer.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View

/**
 * Shows and hides the control bar of [NbcPlayerControlView]: the bar hides itself
 * [NbcPlayerControlView.showTimeoutMs] after the last interaction (0 keeps it up), and keeps the
 * list of buttons that are to be shown. State 0 is all bars shown, 1 only the progress bar, 2 none.
 */
class NbcPlayerControlViewLayoutManager(val playerControlView: NbcPlayerControlView) {

    val controlView: NbcPlayerControlView
        get() = playerControlView

    var animationEnabled = true

    var uxState = 0
        private set

    val state: Int
        get() = uxState

    val shownButtons = ArrayList<View>()

    private val hideAction = Runnable {
        setUxState(2)
        playerControlView.visibility = View.GONE
        playerControlView.visibilityListeners.forEach { it.onVisibilityChange(View.GONE) }
    }

    val onLayoutChangeListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> }

    val showMainBarAnimator: ValueAnimator = showAnimator()
    val showAllBarsAnimator: ValueAnimator = showAnimator()

    private fun showAnimator() = ValueAnimator.ofFloat(0f, 1f).apply {
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                setUxState(0)
                resetHideCallbacks()
            }
        })
    }

    fun setUxState(state: Int) {
        uxState = state
    }

    fun setState(state: Int) = setUxState(state)

    fun clearState() {
        removeHideCallbacks()
    }

    fun setShowButton(button: View?, show: Boolean) {
        if (button == null) return
        button.visibility = if (show) View.VISIBLE else View.GONE
        if (show) {
            if (!shownButtons.contains(button)) shownButtons.add(button)
        } else {
            shownButtons.remove(button)
        }
    }

    /** Hides the controls at once, as the hide timer does. */
    fun hide() {
        removeHideCallbacks()
        hideAction.run()
    }

    fun removeHideCallbacks() {
        playerControlView.removeCallbacks(hideAction)
    }

    fun resetHideCallbacks() {
        removeHideCallbacks()
        val timeout = playerControlView.showTimeoutMs
        if (uxState != 2 && timeout > 0) playerControlView.postDelayed(hideAction, timeout.toLong())
    }

    /** Shows all bars again and restarts the hide timer. */
    fun refresh() {
        setUxState(0)
        resetHideCallbacks()
    }
}
