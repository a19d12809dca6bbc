package com.cylara.news.player

/** Told when the player's video has played to its end. */
interface VideoCompletionListener {
    fun onVideoComplete() {}
}
