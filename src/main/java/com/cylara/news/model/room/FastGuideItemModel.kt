package com.cylara.news.model.room

/** One programme of the live channel's schedule, as the guide and the player show it. */
interface FastGuideItemModel {
    val id: String?
    val title: String?
    val timeStart: Long
    val timeEndInMillis: Long
}
