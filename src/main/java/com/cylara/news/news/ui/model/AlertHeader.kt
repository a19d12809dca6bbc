package com.cylara.news.news.ui.model

import com.cylara.news.home.R
import com.cylara.news.ui.model.ListItemModel

/** Header row of the alerts inbox that starts a group of alerts, such as the older ones. */
data class AlertHeader(@JvmField val title: String) : ListItemModel {
    override val layoutId: Int
        get() = R.layout.alert_card_header

    override val viewType: Int
        get() = layoutId

    override fun variableId(): Int = 2
}
