/*
 * Holds top-news screen state and drives two loads, the home feed and the breaking items, both
 * published as ApiResult through LiveData via postValue from IO coroutines. Breaking items refresh
 * through one shared DelayedTaskRunnable on a main-looper handler. onStart posts it, onStop
 * cancels it, and each refreshInAppMessages run reposts it a minute later. A successful home load
 * also pulls a refresh forward unless isStopped is set.
 */
package com.cylara.news.news.topnews

import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cylara.news.config.ConfigUtils
import com.cylara.news.data.repository.NewsRepository
import com.cylara.news.network.ApiResult
import com.cylara.news.network.model.Meta
import com.cylara.news.network.model.config.TopNavItem
import com.cylara.news.news.ui.model.mapper.IArticleMapper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class TopNewsViewModel @Inject constructor(
    private val newsRepository: NewsRepository,
    val configUtils: ConfigUtils,
    private val articleMapper: IArticleMapper
) : ViewModel() {

    var isActive = false
    var isLoading = false
    /**
     * Holds the meta of the last successful home response; it is null until then or when that
     * response had no data.
     */
    var meta: Meta? = null
    var lastUpdateMillis = 0L
    var pageAnalyticsSent = false
    var warTopDialogShown = false
    /**
     * Bound to the main looper, so queued refreshes run on the main thread whichever thread posts
     * them.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * A single instance lets removeCallbacks find and cancel every queued copy before a new post.
     */
    private val inAppMessagesRunnable = DelayedTaskRunnable(DelayedTaskRunnable.TYPE_IN_APP_MESSAGE_DOWNLOAD, this)
    private var isStopped = false

    /**
     * Live Data Objects
     */
    val homePageResult: MutableLiveData<ApiResult<*>> = MutableLiveData()
    val inAppMessagesResult: MutableLiveData<ApiResult<*>> = MutableLiveData()

    /** Home started: the breaking items (which the tab badges follow too) load now and keep refreshing. */
    fun onStart() {
        isStopped = false
        // Clearing first keeps repeated starts from queueing extra refreshes.
        handler.removeCallbacks(inAppMessagesRunnable)
        handler.post(inAppMessagesRunnable)
    }

    /** Home stopped: the refresh stops. */
    fun onStop() {
        isStopped = true
        handler.removeCallbacks(inAppMessagesRunnable)
    }

    /**
     * <h1>Set Home Page Feed</h1>
     * */
    fun getHomePage(topNavItem: TopNavItem, initDetailsDownload: Boolean = false) {
        // Runs off the main thread, so every LiveData update here goes through postValue rather
        // than setValue. A load asked for on screen starts the refresh again after a stop.
        isStopped = false
        viewModelScope.launch(Dispatchers.IO) {
            homePageResult.postValue(ApiResult.Loading)
            val resultType = newsRepository.getTopNews(topNavItem)
            var isTopNewsSuccessful = false
            if (resultType is ApiResult.Success) {
                isTopNewsSuccessful = true
                val result = resultType.data.data
                meta = result?.meta
                val title = topNavItem.title
                val subtitle = topNavItem.subtitle ?: ""
                articleMapper.toArticles(result, title, subtitle)
                    .let {
                        homePageResult.postValue(ApiResult.Success(it))
                    }
            } else {
                // Any non-success result is taken to be an Error, and another type would make this
                // cast throw.
                homePageResult.postValue(resultType as ApiResult.Error)
            }
            /**
             * Initiate delayed download if.
             * Top News Home Page Download was successful
             * AND initDetailsDownload is false
             */
            if (isTopNewsSuccessful && !initDetailsDownload) {
                // Checking isStopped inside a main-thread post orders it with onStop. The zero
                // delay cancels a pending minute wait and refreshes on the next loop turn.
                handler.post {
                    if (!isStopped) {
                        handler.removeCallbacks(inAppMessagesRunnable)
                        handler.postDelayed(inAppMessagesRunnable, 0)
                    }
                }
            }
        }
    }

    /**
     * Runs on IO from the runnable. Without a loaded config it posts an Error and retries after a
     * minute. Otherwise it fetches from the configured URL, which is empty when missing, and
     * reschedules one minute on in either case.
     */
    suspend fun refreshInAppMessages() {
        inAppMessagesResult.postValue(ApiResult.Loading)
        if (configUtils.isConfigLoaded) {
            val inAppMessageUrl =  configUtils.getConfig().configurations?.endpoints?.breakingItemsUrl ?: ""
            // Always one minute, and lastUpdate only feeds the log: a success at T logs T + 60000,
            // and a failure logs 60000.
            var nextUpdateMillis = DateUtils.MINUTE_IN_MILLIS
            val result = newsRepository.getInAppMessages(inAppMessageUrl)
            val lastUpdate: Long
            if (result is ApiResult.Success) {
                lastUpdate = System.currentTimeMillis()
                Timber.d("Breaking last update : $lastUpdate")
                articleMapper.toBreakingItems(result.data.data)
                    .let {
                        inAppMessagesResult.postValue(ApiResult.Success(it))
                    }
            } else  {
                // A result that is neither Success nor Error posts nothing, leaving Loading as
                // this method's latest value.
                if (result is ApiResult.Error) {
                    inAppMessagesResult.postValue(result)
                }
                lastUpdate = 0L
            }
            Timber.d("Breaking next update : ${(lastUpdate + nextUpdateMillis)}")
            handler.removeCallbacks(inAppMessagesRunnable)
            handler.postDelayed(inAppMessagesRunnable, nextUpdateMillis)
        } else {
            inAppMessagesResult.postValue(ApiResult.Error(IllegalStateException("Breaking Items: Config is not initialized")))
            handler.removeCallbacks(inAppMessagesRunnable)
            handler.postDelayed(inAppMessagesRunnable, DateUtils.MINUTE_IN_MILLIS)
            return
        }
    }
}
