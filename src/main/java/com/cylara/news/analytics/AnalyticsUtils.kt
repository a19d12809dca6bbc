package com.cylara.news.analytics

import com.cylara.news.network.model.Post

object AnalyticsUtils {
    /** The card a post shows as: a video card when it leads with a video, else an article card. */
    @JvmStatic
    fun getCardType(post: Post): String = if (post.leadVideo != null) "video" else "article"

    /** The id analytics reports a post under: its network object id, else its own id. */
    @JvmStatic
    fun getContentId(post: Post): String = post.networkObjectId ?: post.id.orEmpty()
}
