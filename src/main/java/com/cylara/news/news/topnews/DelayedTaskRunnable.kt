/*
 * Runs one of two jobs picked by taskType and casts target to match. TYPE_IN_APP_MESSAGE_DOWNLOAD
 * launches the view model's breaking-items refresh on IO, and any other value scrolls the
 * fragment's list to the top. The view model reposts the download task on a handler, and the feed
 * observer passes the scroll task as a list-commit callback.
 */
package com.cylara.news.news.topnews

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.cylara.news.home.databinding.FragmentTopNewsBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Helper class to manage data refresh and scroll top when user is not interacting with app.
 */
class DelayedTaskRunnable(
    private val taskType: Int,
    private val target: Any
) : Runnable {
    companion object {
        const val TYPE_IN_APP_MESSAGE_DOWNLOAD = 0
        const val TYPE_AUTO_SCROLL = 1
    }

    override fun run() {
        when (taskType) {
            TYPE_IN_APP_MESSAGE_DOWNLOAD -> {
                // A target of the wrong type throws here, outside any catch.
                val topNewsViewModel = target as TopNewsViewModel
                topNewsViewModel.viewModelScope.launch(Dispatchers.IO) {
                    topNewsViewModel.refreshInAppMessages()
                }
            }
            else -> {
                val topNewsFragment = target as TopNewsFragment
                if (!topNewsFragment.isReadyToUpdate()) {
                    return
                }
                try {
                    val layoutManager = (topNewsFragment.binding as FragmentTopNewsBinding).recyclerView.layoutManager as LinearLayoutManager
                    // NO_POSITION (-1) means no item is fully visible, and it also returns, so a
                    // user who has scrolled down is not moved.
                    val rvPos = layoutManager.findFirstCompletelyVisibleItemPosition()
                    // Only scroll when the first item is already fully visible
                    if (rvPos != 0) {
                        return
                    }
                    (topNewsFragment.binding as FragmentTopNewsBinding).recyclerView.scrollToPosition(0)
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }
    }
}
