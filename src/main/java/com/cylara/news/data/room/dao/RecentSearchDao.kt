/*
 * Room DAO to add one recent search and to read them all.
 */
package com.cylara.news.data.room.dao

import androidx.room.Dao
import com.cylara.news.data.room.model.RecentSearch

@Dao
interface RecentSearchDao {
    fun addSearch(recentSearch: RecentSearch)
    fun getAll(): ArrayList<RecentSearch>
}
