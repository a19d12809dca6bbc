package com.cylara.news.news.discover.search

import android.view.View
import com.cylara.news.data.room.model.RecentSearch
import com.cylara.news.home.databinding.FragmentSearchNewsBinding

/**
 * RecentSearchObserver
 *
 * This observer handles the state of the recent search data
 */
class RecentSearchObserver (private val fragment: SearchNewsFragment, private val adapter: RecentSearchAdapter) : (List<RecentSearch>) -> Unit {

    /**
     * This will be called when the live data is updated, shows the recent searches and updates the adapter's data
     *
     * @param recentQueries is the invoked data
     **/
    override fun invoke(recentQueries: List<RecentSearch>) {
        // customize the ui based on what data was received from the room database
        if (!recentQueries.isNullOrEmpty() && fragment.viewModel.query.value.isNullOrEmpty()) {
            // if their is recent search items and no current query
            (fragment.binding as FragmentSearchNewsBinding).let {
                // Shown only when there are stored searches and the current query is null or
                // empty; otherwise the list is hidden.
                it.linearLayout.visibility = View.VISIBLE
                // Raised above sibling views so the list is not covered by the results area.
                it.linearLayout.bringToFront()
                // The adapter's list is fully replaced, not merged, so the order of recentQueries
                // is kept as given.
                adapter.recentSearches.clear()
                adapter.recentSearches.addAll(recentQueries)
                // update the recycler view ui
                adapter.notifyDataSetChanged()
            }
        } else {
            // If there are no recent or a query hide
            (fragment.binding as FragmentSearchNewsBinding).linearLayout.visibility = View.GONE
        }
    }
}
