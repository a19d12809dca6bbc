package com.cylara.news.news.ui.model

import com.cylara.news.home.R
import com.cylara.news.ui.model.ListItemModel

/** First row of the search results: how many results the search found in all. */
data class SearchResultsHeader(@JvmField val count: Int) : ListItemModel {
    override val layoutId: Int
        get() = R.layout.layout_search_results_header

    override val viewType: Int
        get() = layoutId
}
