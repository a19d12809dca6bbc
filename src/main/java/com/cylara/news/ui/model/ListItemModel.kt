package com.cylara.news.ui.model

/**
 * One item of a feed list: the layout its view is inflated from and the view type the adapters
 * key their view holders by.
 */
interface ListItemModel {
    val layoutId: Int
    val viewType: Int
}
