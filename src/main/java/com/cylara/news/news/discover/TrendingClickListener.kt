package com.cylara.news.news.discover

import com.cylara.news.network.model.config.Hamburger

/** Hears taps on the discover menu's trending topics. */
interface TrendingClickListener {
    fun onHamburgerClick(hamburger: Hamburger)
}
