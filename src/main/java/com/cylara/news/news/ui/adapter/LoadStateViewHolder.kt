/*
 * Inflates a load-state row, without attaching it to the parent, and exposes its progress bar,
 * error text and retry button for an adapter to show or hide.
 */
package com.cylara.news.news.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cylara.news.home.R
import com.cylara.news.home.databinding.LoadStateItemBinding

class LoadStateViewHolder(
    parent: ViewGroup,
    retry: () -> Unit
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(R.layout.load_state_item, parent, false)
) {
    private val binding = LoadStateItemBinding.bind(itemView)
    val progressBar = binding.progressBar
    val errorText = binding.text
    /**
     * The listener is set once per holder, so every tap calls the supplied retry.
     */
    val retryButton = binding.retryButton.apply {
        setOnClickListener { retry() }
    }
}
