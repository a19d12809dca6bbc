package com.cylara.news.news.ui.model

import com.cylara.news.home.R
import com.cylara.news.ui.model.ListItemModel

/**
 * Continuing coverage header of a feed: opens its app link [uri], or else its web [url]; a compact
 * header takes less room.
 */
data class DeescalatingHeader(
    val title: String = "",
    val subtitle: String = "",
    val uri: String = "",
    val url: String = "",
    val isCompact: Boolean = false
) : ListItemModel {
    override val layoutId: Int = R.layout.continuing_coverage_header
    override val viewType: Int = layoutId
}
