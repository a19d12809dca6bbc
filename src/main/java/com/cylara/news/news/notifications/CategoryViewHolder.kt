/*
 * Holds a header row's binding and one reused TagViewModel, built with null, whose tag the adapter
 * sets on each bind.
 */
package com.cylara.news.news.notifications

import androidx.recyclerview.widget.RecyclerView
import com.cylara.news.home.databinding.LayoutOnboardingAlertTagItemBinding

class CategoryViewHolder(val binding: LayoutOnboardingAlertTagItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    val viewModel: TagViewModel = TagViewModel(null)
}
