/*
 * Clears the view model's pagination metadata, then launches the fragment's search fetch for the
 * query in the fragment's view lifecycle scope.
 */
package com.cylara.news.news.discover.search

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class SearchDataCallback(private val fragment: SearchNewsFragment, private val query: String?) :
    () -> Unit {
    override fun invoke() {
        fragment.viewModel.metaPagination.value = null
        // Throws if the query is null.
        val searchQuery = query!!
        fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.getSearchData(searchQuery) }
    }
}
