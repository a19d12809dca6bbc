/*
 * Keeps a local table of schedule guide items in step with the remote schedule for the configured
 * watch id. The exposed flow combines the watch config with a database query. When the table is
 * empty or loading, it calls refreshSchedule, whose inserts make the query emit again. When rows
 * exist, it starts a coroutine that refetches halfway to the first listed item's end and prunes
 * ended rows at that end. The combine lambda and refreshSchedule share watchId and failureCount
 * from IO coroutines.
 */
package com.cylara.news.data.util

import androidx.work.WorkManager
import com.cylara.news.data.repository.WatchRepository
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.model.room.DefaultFastGuideItemModel
import com.cylara.news.model.room.FastGuideItemModel
import com.cylara.news.network.ApiResult
import com.cylara.news.network.model.ScheduleFeed
import com.cylara.news.network.model.ScheduleItem
import com.cylara.news.network.model.config.WatchData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class WatchScheduleDaemon(workManager: WorkManager, @JvmField val database: NbcRoomDatabase,
                          private val watchRepository: WatchRepository,
                          watchConfigFlow: StateFlow<ApiResult<WatchData>>)  {

    @JvmField val scope = CoroutineScope(Dispatchers.IO)
    private val fastGuideItemDao = database.fastGuideItemDao()
    /**
     * Counts consecutive failed fetch attempts, whether from a non-success result or a thrown
     * error.
     */
    private var failureCount = 0
    /**
     * Stays empty until a successful config supplies an id, and refreshSchedule does nothing while
     * it is empty.
     */
    private var watchId = ""
    @JvmField var firstLoad = true

    /**
     * Read once, when fastGuideLiveData is built; the table clear is launched, not awaited.
     */
    private val databaseFlow: Flow<ApiResult<List<DefaultFastGuideItemModel>>> by lazy {
        scope.launch {
            fastGuideItemDao.deleteAll()
        }
        // The cutoff time is fixed here, so rows that end later stay in results until one of the
        // deleteEndedBefore calls removes them.
        fastGuideItemDao.observeItemsEndingAfter(System.currentTimeMillis()).map { ApiResult.Success(it) }
    }

    val fastGuideLiveData: Flow<ApiResult<List<FastGuideItemModel>>> =
            watchConfigFlow.combine(databaseFlow) { watchConfig, fastGuideDatabaseFlow ->
                val fastGuideConfig: ApiResult<WatchData> = watchConfig
                // Null for Success and Loading; only an error result is carried forward.
                val configError = when (fastGuideConfig) {
                    is ApiResult.Success -> {
                        if (fastGuideConfig.data.watchId != watchId) {
                            watchId = fastGuideConfig.data.watchId!!
                        }
                        null
                    }
                    is ApiResult.Loading -> null
                    else -> fastGuideConfig
                }
                // A config error surfaces directly only once an id is known; before that it falls
                // through, and handleFetchResult passes it on.
                if (configError != null && watchId.isNotBlank()) {
                    // The cast holds because the else branch above is reached only by errors,
                    // given the three cases handleFetchResult matches.
                    return@combine ApiResult.Error((configError as ApiResult.Error).exception)
                }
                return@combine when (fastGuideDatabaseFlow) {
                    is ApiResult.Success -> {

                        if (fastGuideDatabaseFlow.data.isNotEmpty()) {
                            val fastGuideDatabaseFlowItem = fastGuideDatabaseFlow.data.firstOrNull()
                            fastGuideDatabaseFlowItem?.let {
                                // For example, if the first item ends 600000 ms from now, this
                                // waits 300000 ms, refetches, waits 300000 ms more, then prunes. A
                                // new such coroutine starts on every emission that has rows.
                                scope.launch(Dispatchers.IO) {
                                    val timeDelta =
                                        it.timeEndInMillis - System.currentTimeMillis() // time until the first item expires
                                    if (timeDelta <= 0)
                                        handleFetchResult(fastGuideConfig)
                                    else {
                                        delay(timeDelta / 2)
                                        if (isActive) {
                                            // Launched separately so the second wait is not held
                                            // up by the network call.
                                            scope.launch { // refetch halfway to expiration
                                                handleFetchResult(fastGuideConfig)
                                            }
                                            delay(timeDelta / 2)
                                            if (isActive) { // actual cleanup; remove db entries that have expired
                                                fastGuideItemDao.deleteEndedBefore(
                                                    System.currentTimeMillis()
                                                )
                                            }
                                        }
                                    }
                                }
                            }

                            // Current rows are shown at once while any refresh runs in the
                            // background.
                            fastGuideDatabaseFlow

                        } else
                            handleFetchResult(fastGuideConfig)
                    }
                    is ApiResult.Loading -> {
                        handleFetchResult(fastGuideConfig)
                        ApiResult.Loading
                    }
                    is ApiResult.Error -> ApiResult.Error(fastGuideDatabaseFlow.exception)
                }

            }

    /**
     * Retries recursively with no delay. Failures at counts 0 to 3 increment the counter and
     * retry. At count 4 it resets and stops, so at most five attempts are made.
     */
    suspend fun refreshSchedule(){
        try {

            val dao = database.fastGuideItemDao()
                if(watchId.isEmpty()) return
                val result = watchRepository.apiClient.apiService.getSchedule(watchId)

                if (result is ApiResult.Success) {
                    // Null entries are dropped, but the index still counts their position.
                    val fastGuideItems =
                        (result.data as ScheduleFeed).data!!.items
                            .mapIndexed { index, scheduleItem ->
                                if(scheduleItem != null)
                                    toFastGuideItem(scheduleItem, index)
                                else
                                    null
                            }.filterNotNull()
                    withContext(Dispatchers.IO){
                        dao.insertAll(ArrayList(fastGuideItems))
                        // Pruning after the insert removes fetched items that have already ended.
                        fastGuideItemDao.deleteEndedBefore(
                            System.currentTimeMillis()
                        )
                    }
                    // Success resets the count so later failures get a full set of retries.
                    failureCount = 0
                } else if (failureCount > 3) {
                    failureCount = 0
                    Timber.d("Failed to fetch schedule")

                } else {
                    ++failureCount
                    refreshSchedule()
                }

        } catch (t: Throwable){
            Timber.e(t,"fail to fetch schedule")
            if (failureCount > 3) {
                failureCount = 0
                Timber.e(t,"Failed to fetch schedule")

            } else {
                ++failureCount
                refreshSchedule()
            }
        }


    }

    // A successful config triggers a schedule refresh; the database flow delivers the new items.
    private suspend fun handleFetchResult(result: ApiResult<*>): ApiResult<Nothing> = when (result) {
        is ApiResult.Success -> {
            // The Loading returned here is replaced once the inserted rows make the database flow
            // emit.
            refreshSchedule()
            ApiResult.Loading
        }
        is ApiResult.Loading -> ApiResult.Loading
        is ApiResult.Error -> ApiResult.Error(result.exception)
    }


    companion object {
        /**
         * Times are multiplied by 1000 to fill the millisecond fields, so 60 becomes 60000. A
         * missing required field throws inside refreshSchedule's try, which counts it as a
         * failure.
         */
        private fun toFastGuideItem(scheduleItem: ScheduleItem, index: Int): DefaultFastGuideItemModel {
            val segmentSource = scheduleItem.segmentSource!!
            return DefaultFastGuideItemModel(
                scheduleItem.id!! + index,
                scheduleItem.title!!,
                scheduleItem.startTime!! * 1000,
                scheduleItem.endTime!! * 1000,
                segmentSource,
                scheduleItem.expiration ?: 0,
                scheduleItem.offset ?: 0)

        }
    }
}
