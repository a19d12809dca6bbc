package com.cylara.news.news.ui.model

import com.cylara.news.home.R
import com.cylara.news.ui.model.ListItemModel

/** One alert of the inbox: its Message Center id, topic tag, title, whether it was read, and when. */
data class AlertMessage(
    @JvmField val messageId: String,
    @JvmField val tag: String,
    @JvmField val title: String,
    @JvmField val isRead: Boolean,
    @JvmField val time: String,
) : ListItemModel {
    override val layoutId: Int
        get() = R.layout.alert_card

    override val viewType: Int
        get() = layoutId

    override fun variableId(): Int = 14
}
