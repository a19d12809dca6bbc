package com.cylara.news.news.discover.search

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.cylara.news.home.databinding.FragmentSearchNewsBinding

/**
 * SearchEditorActionListener
 *
 * This is the listener for the editor action
 */
class SearchEditorActionListener (private val fragment: SearchNewsFragment): TextView.OnEditorActionListener {

    /**
     * This is the handler for editor actions
     *
     * @param v is the current view
     * @param actionId is the user's action being type that triggers
     * @param keyEvent is the tye key event triggered
     *
     * @return true if action is being handled
     */
    override fun onEditorAction(v: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
        // A hardware Enter is taken only on ACTION_DOWN, so one key press does not set the query
        // twice through its matching ACTION_UP.
        if (actionId == EditorInfo.IME_ACTION_SEARCH ||
            (keyEvent?.keyCode == KeyEvent.KEYCODE_ENTER && keyEvent?.action == KeyEvent.ACTION_DOWN)
        ) {
            fragment.viewModel.setQuery((fragment.binding as FragmentSearchNewsBinding).searchBarBinding.searchInput.text.toString())
            // Returning true consumes the action, so the keyboard's default search handling does
            // not also run.
            return true
        }
        return false
    }
}
