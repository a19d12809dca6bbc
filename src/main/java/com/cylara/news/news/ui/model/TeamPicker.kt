/*
 * A list row model that carries the teams to offer and the listener told about a pick, drawn with
 * the team_picker layout as view type 19.
 */
package com.cylara.news.news.ui.model

import androidx.annotation.LayoutRes

import com.cylara.news.home.R
import com.cylara.news.network.model.config.Team
import com.cylara.news.news.topnews.TopNewsFragment
import com.cylara.news.ui.model.ListItemModel

data class TeamPicker(val teams: ArrayList<Team>, val listener: TopNewsFragment.TeamPickerListener) : ListItemModel {

    @LayoutRes
    override val layoutId = R.layout.team_picker

    override val viewType = 19

    companion object
}
