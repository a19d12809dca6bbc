package com.cylara.news.player.model

import androidx.databinding.BaseObservable
import com.cylara.news.model.Article

/** One video of the end card: the article it opens and whether it is the next one to play. */
class VideoEndCardViewModel : BaseObservable() {
    @JvmField
    var article: Article? = null

    @JvmField
    var expanded: Boolean = false

    var isFirst: Boolean = false

    /** The first (next) video shows expanded; the bound views are told to read it again. */
    fun update() {
        expanded = isFirst
        notifyChange()
    }
}
