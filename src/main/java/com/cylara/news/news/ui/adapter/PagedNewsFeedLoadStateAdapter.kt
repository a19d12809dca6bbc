/*
 * Shows a footer row for the paged feed's load state: a spinner while loading, or the error
 * message and a retry button after a failure. A retry tap calls the retryAction given to the
 * constructor.
 */
package com.cylara.news.news.ui.adapter

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import timber.log.Timber

class PagedNewsFeedLoadStateAdapter(
    private val retryAction: () -> Unit
) : LoadStateAdapter<LoadStateViewHolder>() {

    init {
        // LoadStateAdapter only shows a row for Loading or Error states. Starting at NotLoading
        // means there is no footer until one of those states arrives.
        loadState = LoadState.NotLoading(endOfPaginationReached = false)
        Timber.d("Paged Load State Adapter created")
    }

    override fun onBindViewHolder(holder: LoadStateViewHolder, loadState: LoadState) {
        Timber.d("binding load state")
        val hasError = loadState is LoadState.Error
        val errorText = holder.errorText
        when {
            hasError -> {
                loadState as LoadState.Error
                Timber.e(loadState.error, "Error downloading paged feed")
                errorText.text = loadState.error.localizedMessage
            }
        }
        // All three views are set on every bind, because a reused holder may still show the
        // previous state.
        holder.progressBar.isVisible = loadState is LoadState.Loading
        holder.retryButton.isVisible = hasError
        errorText.isVisible = hasError
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LoadStateViewHolder =
        LoadStateViewHolder(parent) { retryAction() }
}
