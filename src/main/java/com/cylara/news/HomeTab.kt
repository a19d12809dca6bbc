/*
 * Declares the bottom-bar tab kinds as subclasses of HomeTab. NewsTab fixes its own menu id,
 * fragment class and icon, while every other kind takes these from its caller.
 */
package com.cylara.news

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import com.cylara.news.network.model.config.TabBarItem
import com.cylara.news.news.NewsFragment

/**
 * One bottom-bar tab, made of its config item, menu item id, name of the fragment class to show and icon.
 */
abstract class HomeTab(
    val tabBarItem: TabBarItem,
    @IdRes val menuItemId: Int,
    val fragmentClass: String,
    @DrawableRes val iconResId: Int
) {

    /**
     * Empty, but it lets other code declare extension functions on HomeTab.Companion.
     */
    companion object

    /**
     * Only the tab bar item varies, so every NewsTab shows NewsFragment under the top_news menu
     * id.
     */
    class NewsTab(tabBarItem: TabBarItem) : HomeTab(tabBarItem, R.id.top_news, NewsFragment::class.java.name, R.drawable.ic_tab_news)
    class WatchTab(tabBarItem: TabBarItem, menuItemId: Int, fragment: String, iconResId: Int) : HomeTab(tabBarItem, menuItemId, fragment, iconResId)
    class VideosTab(tabBarItem: TabBarItem, menuItemId: Int, fragment: String, iconResId: Int) : HomeTab(tabBarItem, menuItemId, fragment, iconResId)
    class ScoresTab(tabBarItem: TabBarItem, menuItemId: Int, fragment: String, iconResId: Int) : HomeTab(tabBarItem, menuItemId, fragment, iconResId)
    class WeatherTab(tabBarItem: TabBarItem, menuItemId: Int, fragment: String, iconResId: Int) : HomeTab(tabBarItem, menuItemId, fragment, iconResId)
}
