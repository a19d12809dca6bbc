package com.cylara.news.model.room

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/** A schedule entry as the FastGuideItem table keeps it; times in milliseconds. */
@Parcelize
@Entity(tableName = "FastGuideItem")
data class DefaultFastGuideItemModel(
    @PrimaryKey override val id: String,
    override val title: String,
    override val timeStart: Long,
    override val timeEndInMillis: Long,
    val duration: Int,
    val chapterSid: Long,
    val chapterPosition: Int,
) : FastGuideItemModel
