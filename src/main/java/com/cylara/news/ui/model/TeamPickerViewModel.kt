package com.cylara.news.ui.model

import com.cylara.news.network.model.config.Team

/** The team a team picker cell shows; the cell's holder repoints it at each bind. */
class TeamPickerViewModel {
    lateinit var team: Team
}
