package com.cylara.news.news.discover.search

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.cylara.news.home.databinding.FragmentSearchNewsBinding
import kotlinx.coroutines.launch

/**
 * ClearSearchClickListener
 *
 * Clears the text input clicked
 */
class ClearSearchClickListener(private val fragment: SearchNewsFragment) : View.OnClickListener {

    /**
     * This is the handler for the clear word image button hides the keyboard and clears
     * the text within the search bar
     *
     * @param view is the view that is clicked this will prompt the ui to clear
     */
    override fun onClick(view: View?) {
        (fragment.binding as FragmentSearchNewsBinding).searchBarBinding.searchInput.clearFocus()
        (fragment.binding as FragmentSearchNewsBinding).searchBarBinding.searchInput.text?.clear()
        // An empty callback: results are cleared and nothing is started afterwards.
        val callback: () -> Unit = {}
        fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.clearSearchResults(callback) }
        // The empty query makes observers switch back to the recent-search state.
        fragment.viewModel.setQuery("")
    }
}
