/*
 * Holds ad slot settings as a list item and splits an assigned path into its first two segments.
 */
package com.cylara.news.ui.model

import com.cylara.news.R

data class Ads(
    var adUnitId: String = "",
    var width: Int = 0,
    var height: Int = 0,
    var widthTablet: Int = 0,
    var heightTablet: Int = 0,
    var sponsorId: String = "",
    var context: String = "",
    var fluidAd: Boolean = false,
) : ListItemModel {

    var firstSegment = ""
    var secondSegment = ""
    private var path = ""
    var tag = ""

    override val viewType: Int = 1
    override val layoutId: Int = R.layout.layout_box_ad

    /**
     * A leading slash is dropped before splitting, so "/news/home/top" gives "news" and "home"; a
     * single-segment path leaves secondSegment as it was.
     */
    fun setPath(path: String) {
        this.path = path
        val segments = path.removePrefix("/").split("/")
        segments.getOrNull(0)?.let { first ->
            firstSegment = first
            segments.getOrNull(1)?.let { second ->
                secondSegment = second
            }
        }
    }
}
