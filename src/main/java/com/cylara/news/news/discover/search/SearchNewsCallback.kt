/*
 * Routes search-screen events by the entry point chosen at construction, casting the untyped value
 * to the type that branch expects. For a non-empty term it fills and collapses the search bar,
 * tracks the search, saves and runs it as a timestamped RecentSearch in the background, swaps the
 * recent list for the results list, then clears old results before SearchDataCallback runs. An
 * empty term shows the recent list instead. Load-state updates switch between the empty-state
 * group and the results list.
 */
package com.cylara.news.news.discover.search

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import android.view.View
import com.cylara.news.core.extensions.hideKeyboard
import com.cylara.news.data.room.model.RecentSearch
import com.cylara.news.home.databinding.FragmentSearchNewsBinding
import com.cylara.news.news.ui.adapter.PagedNewsFeedAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Callback shared by the search screen: 0 handles a new search term, 1 creates the
 * result adapter for a lifecycle owner, any other value updates the empty state from load states.
 */
class SearchNewsCallback(private val fragment: SearchNewsFragment, private val entryPoint: Int) : (Any)-> Any {

    /**
     * A value of the wrong type for the entry point throws ClassCastException at the cast.
     */
    override fun invoke(value: Any): Any {
        return when (entryPoint) {
            0 -> {
                val searchTerm = value as String
                if (searchTerm.isNotEmpty()) {
                    fragment.applyColorTheme(true)
                    (fragment.binding as FragmentSearchNewsBinding).let {
                        it.searchBarBinding.searchInput.setText(searchTerm)
                        // Puts the cursor after the last character, so for "mars" the selection
                        // index is 4.
                        it.searchBarBinding.searchInput.setSelection(searchTerm.length)
                        hideKeyboard(it.root)
                        fragment.analyticsManager.trackSearch(searchTerm)
                    }
                    if (searchTerm.isNotEmpty()) {
                        (fragment.binding as FragmentSearchNewsBinding).let { hideKeyboard(it.root) }
                        // The current time in milliseconds is stored alongside the term.
                        val recentSearch = RecentSearch(System.currentTimeMillis(), searchTerm)
                        // Storing runs on Dispatchers.Default in the fragment's lifecycle scope,
                        // so the UI changes below do not wait for it.
                        fragment.lifecycleScope.launch(Dispatchers.Default) {
                            fragment.storeAndPerformSearch(recentSearch)
                        }
                        (fragment.binding as FragmentSearchNewsBinding).let {
                            it.linearLayout.visibility = View.GONE
                        }
                        (fragment.binding as FragmentSearchNewsBinding).let { it.recyclerView.visibility = View.VISIBLE }
                    }
                    // The term is captured here so the data load started after clearing uses this
                    // search, not a later one.
                    val callback: () -> Unit = SearchDataCallback(fragment, searchTerm)
                    // Old results are cleared first and getSearchData runs only through the callback,
                    // so new results never mix with the previous query's.
                    fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.clearSearchResults(callback) }
                } else {
                    fragment.applyColorTheme(false)
                    (fragment.binding as FragmentSearchNewsBinding).linearLayout.visibility = View.VISIBLE
                    (fragment.binding as FragmentSearchNewsBinding).recyclerView.visibility = View.GONE
                }
                Unit
            }
            1 -> {
                val itemAdapterListener = SearchResultItemClickListener(fragment)
                // Only this branch returns something other than Unit: the new result adapter.
                PagedNewsFeedAdapter(value as LifecycleOwner, itemAdapterListener)
            }
            else -> {
                val combinedLoadStates = value as CombinedLoadStates
                // Empty only when all three hold: refresh NotLoading, append at its end and no
                // items. With 0 items the group shows; with 3, or while refresh is still Loading,
                // the list stays visible.
                val mustBeEmpty = combinedLoadStates.source.refresh is LoadState.NotLoading &&
                        combinedLoadStates.append.endOfPaginationReached &&
                        fragment.resultAdapter.itemCount < 1
                if (mustBeEmpty) {
                    (fragment.binding as FragmentSearchNewsBinding).let {
                        it.group.visibility = View.VISIBLE
                        it.recyclerView.visibility = View.GONE
                    }
                } else {
                    (fragment.binding as FragmentSearchNewsBinding).let {
                        it.group.visibility = View.GONE
                        it.recyclerView.visibility = View.VISIBLE
                    }
                }
                Unit
            }
        }
    }
}
