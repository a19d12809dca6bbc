package com.cylara.news.news.topnews

import androidx.dynamicanimation.animation.DynamicAnimation

/**
 * Reports the close once the card's spring animation ends, so the card is removed after it has
 * finished moving.
 */
class AnimationEndListener(
    private val view: InAppMessageView
) : DynamicAnimation.OnAnimationEndListener {

    override fun onAnimationEnd(animation: DynamicAnimation<*>?, canceled: Boolean, value: Float, velocity: Float) {
        view.closeListener?.onMessageClosed()
    }
}
