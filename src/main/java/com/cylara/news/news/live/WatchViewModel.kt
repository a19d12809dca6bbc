/*
 * Loads the watch page for a tab and exposes it as LiveData that moves from Loading to Success or
 * Error.
 */
package com.cylara.news.news.live

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cylara.news.config.ConfigUtils
import com.cylara.news.data.repository.WatchRepository
import com.cylara.news.network.ApiResult
import com.cylara.news.network.model.config.TabBarItem
import com.cylara.news.network.model.config.WatchData

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class WatchViewModel @Inject constructor(val repository: WatchRepository, val configUtils: ConfigUtils) : ViewModel() {
    val watchPageState = MutableLiveData<ApiResult<WatchData?>>()
    var lastRequestTime = 0L
    fun getWatchPage(tabItem: TabBarItem) {
        viewModelScope.launch {
            // postValue hands the value to the main thread later, so if the result is posted
            // before Loading is dispatched, observers may see only the result.
            watchPageState.postValue(ApiResult.Loading)
            val id = tabItem.id.toString()
            val response = repository.apiClient.apiService.fetchWatchData(id)
            // The raw response is also published to the repository's shared flow, whether it
            // succeeded or not.
            repository.watchConfigFlow.value = response
            if (response is ApiResult.Success) {
                val watchData = response.data
                watchPageState.postValue(ApiResult.Success(watchData))
            } else {
                // Every non-Success response is treated as an Error; any other subtype makes this
                // cast throw.
                watchPageState.postValue((response as ApiResult.Error))
            }
        }
    }

}
