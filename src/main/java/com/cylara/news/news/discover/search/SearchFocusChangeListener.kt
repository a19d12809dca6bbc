package com.cylara.news.news.discover.search

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import com.cylara.news.core.extensions.hideKeyboard
import com.cylara.news.home.databinding.FragmentSearchNewsBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * SearchFocusChangeListener
 *
 * This class is an listener for the focus state change
 */
class SearchFocusChangeListener(private val binding: FragmentSearchNewsBinding, private val fragment: SearchNewsFragment) : View.OnFocusChangeListener {

    /**
     * This is the handler for when the view's focus state changes
     *
     * @param view This is corresponding view of the listener that this class is handling
     * @param hasFocus This is the new focus state of the view
     * */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            // if the edit text doesn't have focus hide the keyboard
            hideKeyboard(binding.searchBarBinding.searchInput)
        } else {
            fragment.binding.let {
                // The icon is shown on every focus gain but never hidden here on focus loss.
                it.searchBarBinding.icon.visibility = View.VISIBLE
            }
            // show the keyboard
            val searchInput = binding.searchBarBinding.searchInput
            with(searchInput) {
                // open keyboard for when the edit text is focused
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
                    this,
                    InputMethodManager.SHOW_IMPLICIT
                )
            }
            // Recent searches are offered only when the field is empty; with text present the
            // current results stay visible.
            if (searchInput.text.toString().isEmpty()) {
                // Runs on Dispatchers.Default, so showRecentSearch must itself move any view
                // changes back to the main thread.
                fragment.lifecycleScope.launch(Dispatchers.Default) {
                    fragment.showRecentSearch()
                }
            }
        }
    }
}
