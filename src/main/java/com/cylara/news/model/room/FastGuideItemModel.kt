package com.cylara.news.model.room

import android.os.Parcelable

/** One programme of the live channel's schedule, as the guide and the player show it. */
interface FastGuideItemModel : Parcelable {
    val id: String?
    val title: String?
    val timeStart: Long
    val timeEndInMillis: Long
}
