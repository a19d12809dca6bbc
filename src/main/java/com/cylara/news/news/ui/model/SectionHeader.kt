package com.cylara.news.news.ui.model

import com.cylara.news.ui.model.ListItemModel

/**
 * Header row of a feed section or a tab of a team page: its title, the url it opens, and the
 * layout it is shown with, which is also its view type. [priority] orders the tabs.
 */
data class SectionHeader(
    @JvmField val title: String = "",
    @JvmField val url: String = "",
    override val viewType: Int = 0,
    val priority: Int? = null
) : ListItemModel {

    constructor(layoutRes: Int, title: String) : this(title = title, viewType = layoutRes)

    /** The link the header opens. */
    val deepLink: String
        get() = url

    override val layoutId: Int
        get() = viewType

    /** section_header takes it in its "sectionHeader" variable (BR id 16). */
    override fun variableId(): Int = 16
}
