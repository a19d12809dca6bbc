/*
 * Turns the end of any Animator it is attached to into a close of the given InAppMessageView,
 * calling its closeListener when one is set.
 */
package com.cylara.news.news.topnews

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class RemoveViewListener(
    private val view: InAppMessageView
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        view.closeListener?.onMessageClosed()
    }
}
