/*
 * Room DAO for fast guide items: bulk insert, full clear, pruning by end time, and a flow of items
 * ending after a time.
 */
package com.cylara.news.data.room.dao

import androidx.room.Dao
import com.cylara.news.model.room.DefaultFastGuideItemModel
import kotlinx.coroutines.flow.Flow

@Dao
interface FastGuideItemDao {
    fun insertAll(items: ArrayList<DefaultFastGuideItemModel>)
    fun deleteAll()
    fun deleteEndedBefore(time: Long)
    fun observeItemsEndingAfter(after: Long): Flow<List<DefaultFastGuideItemModel>>
}
