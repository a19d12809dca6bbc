/*
 * A see-more row for a video carousel that keeps the module name for tracking and the video
 * article it opens, drawn with the see_more_cta layout.
 */
package com.cylara.news.news.ui.model

import androidx.annotation.LayoutRes

import com.cylara.news.home.R
import com.cylara.news.model.Article
import com.cylara.news.ui.model.ListItemModel

data class VideoCarouselCta(val moduleName: String, val videoArticle: Article) : ListItemModel {
    @LayoutRes
    override val layoutId = R.layout.see_more_cta

    override val viewType = 22

    /** BR id of the "videoCarouselCta" variable. */
    override fun variableId(): Int = 22
}
