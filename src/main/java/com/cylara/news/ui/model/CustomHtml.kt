/*
 * Describes an HTML block, given as inline content or a URL, as a web view list item.
 */
package com.cylara.news.ui.model

import com.cylara.news.R

data class CustomHtml(val id: Int, val title: String, val url:String, val htmlContent: String):
    ListItemModel {
    override val viewType: Int = 5
    override val layoutId: Int = R.layout.layout_webview
}
