package com.cylara.news.player.view

import android.view.View

class EndCardClickListener(val layout: EndVideoCardLayout, val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Index of the clicked card's video in the end card list
        val position = when (action) {
            0 -> 0
            1 -> 1
            2 -> 2
            // Action 3 comes from the single card thumbnail, which shows the first video, so it
            // maps to index 0 like action 0.
            3 -> 0
            else -> 3
        }
        layout.startTimer(false)

        // Throws when the list is shorter than the mapped index or the article is null.
        layout.onEndCardItemListener?.onArticleSelected(
            layout.videoModels[position].article!!
        )
    }
}
