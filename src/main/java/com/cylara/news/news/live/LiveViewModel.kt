package com.cylara.news.news.live

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cylara.news.data.util.WatchScheduleDaemon

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class LiveViewModel @Inject constructor(private val fastLiveDaemon: WatchScheduleDaemon) : ViewModel() {

    /**
     * The latest schedule available for Fast
     */
    val scheduleFlow = fastLiveDaemon.fastGuideLiveData

    /**
     * Tell the daemon watching the schedule to refresh itself
     */
    fun refreshSchedule() {
        // The refresh runs in viewModelScope, so it is cancelled when this view model is cleared
        // and never outlives the screen.
        viewModelScope.launch {
            fastLiveDaemon.refreshSchedule()
        }
    }


}
