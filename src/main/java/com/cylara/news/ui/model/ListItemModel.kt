package com.cylara.news.ui.model

/**
 * One item of a feed list: the layout its view is inflated from, the view type the adapters
 * key their view holders by, and the binding variable (BR id) the layout takes it in.
 */
interface ListItemModel {
    val layoutId: Int
    val viewType: Int

    /** BR id of the layout variable that holds this item; 0 (`_all`) when the layout has none. */
    fun variableId(): Int = 0
}
