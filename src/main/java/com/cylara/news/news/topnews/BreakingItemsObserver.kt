/*
 * Turns breaking-items results into feed content. A successful list becomes an InAppMessage stored
 * on the fragment and is placed into a copy of the adapter's list. That copy is resubmitted with
 * an auto-scroll task as the commit callback, and errors are only logged.
 */
package com.cylara.news.news.topnews

import androidx.lifecycle.Observer
import com.cylara.news.network.ApiResult
import com.cylara.news.news.ui.model.InAppMessage
import com.cylara.news.ui.model.ListItemModel
import timber.log.Timber

class BreakingItemsObserver constructor(val fragment: TopNewsFragment) : Observer<ApiResult<*>> {
    override fun onChanged(resultType: ApiResult<*>) {
        when (resultType) {
            is ApiResult.Success -> {
                (resultType.data as List<ListItemModel>?)?.let {
                    fragment.inAppMessage = InAppMessage(it, fragment.preferenceStorage, fragment.InAppMessagesListener())
                    // The adapter's currentList is read-only, so the edits go to a copy.
                    val list = ArrayList(fragment.newsFeedAdapter.currentList)
                    // With an empty feed nothing is inserted, but the empty list is still
                    // resubmitted.
                    if (list.isNotEmpty()) {
                        // Dropping the first earlier message keeps repeated refreshes from
                        // stacking it.
                        val pinnedCategoriesItem = list.firstOrNull { item -> item is InAppMessage }
                        pinnedCategoriesItem?.let { categoryItem ->
                            list.remove(categoryItem)
                        }
                        if (fragment.configUtils.teamsForPickers.isEmpty()) {
                            list.add(0, fragment.inAppMessage)
                        } else {
                            // Index 1 keeps the first feed item above the message when team
                            // pickers exist.
                            list.add(1, fragment.inAppMessage)
                        }
                    }
                    fragment.newsFeedAdapter.submitList(list, DelayedTaskRunnable(DelayedTaskRunnable.TYPE_AUTO_SCROLL, fragment))
                }
            }
            ApiResult.Loading -> {}
            is ApiResult.Error -> Timber.e(resultType.exception, "Error downloading breaking items")
        }
    }
}
