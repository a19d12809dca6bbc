package com.cylara.news.ui.model

import android.os.Parcelable
import com.cylara.news.R

/** A feed row of videos; the row keeps its list's scroll state so a rebind returns to it. */
class VideoCarousel(val title: String?, val videos: List<ListItemModel>) : ListItemModel {
    var scrollState: Parcelable? = null
    override val viewType: Int = 6
    override val layoutId: Int = R.layout.content_card_video_carousel
}
