package com.cylara.news.news.ui.model

import com.cylara.news.home.R
import com.cylara.news.ui.model.ListItemModel
import com.cylara.news.ui.model.LiveGamesViewModel

/** The live-games card among the in-app messages: one page per game. */
class LiveGames(val games: ArrayList<LiveGamesViewModel>?) : ListItemModel {
    override val layoutId: Int
        get() = R.layout.layout_live_events

    override val viewType: Int
        get() = R.layout.layout_live_events

    /** BR id of the "liveEvents" variable. */
    override fun variableId(): Int = 12
}
