package com.cylara.news.ui.model

import com.cylara.news.network.model.LiveEvent

/** One game of the live-games card: the event, its header, where a tap leads, and its place in the page. */
class LiveGamesViewModel(
    @JvmField val liveEvent: LiveEvent?,
    val liveGamePositionHeader: String?,
    val cta: Cta?,
    val pageViewModelHierarchy: PageViewModelHierarchy?
) : androidx.databinding.BaseObservable() {
    class Cta(val link: String?)

    class PageViewModelHierarchy(val collectionName: String?, val lastCollection: String?)
}
