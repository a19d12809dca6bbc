package com.cylara.news.ui.model

/**
 * One entry of the discover menu, mapped from the config's hamburger. Two entries are equal when
 * their title, description, url and children are; [expanded] and [enabled] are display state
 * (whether the entry starts expanded, and whether its children are shown in the list now).
 */
data class NavigationMenu(
    @JvmField var title: String? = null,
    @JvmField var description: String? = null,
    @JvmField var url: String? = null,
    @JvmField var children: ArrayList<NavigationMenu>? = null
) {
    @JvmField
    var expanded: Boolean = false

    @JvmField
    var enabled: Boolean = false
}
