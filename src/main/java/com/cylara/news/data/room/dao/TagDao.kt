/*
 * Room DAO for tags: insert one or many, read the enabled ones, all of them, one by id or the
 * weather tag, and observe every tag.
 */
package com.cylara.news.data.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import com.cylara.news.data.room.model.Tag

@Dao
interface TagDao {
    fun insertAllTags(tags: ArrayList<Tag>)
    fun insertTag(tag: Tag)
    fun getEnabledTags(): ArrayList<Tag>
    fun observeAllTags(): LiveData<List<Tag>>
    fun getTagById(id: Int): Tag?
    fun getWeatherTag(): Tag?
    fun getAll(): ArrayList<Tag>
}
