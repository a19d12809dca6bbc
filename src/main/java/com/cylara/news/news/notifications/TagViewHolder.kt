/*
 * Holds the data-binding layout for one tag row, and builds a TagViewModel from the listener
 * passed in for that row to use.
 */
package com.cylara.news.news.notifications

import androidx.recyclerview.widget.RecyclerView
import com.cylara.news.home.databinding.LayoutOnboardingAlertListItemBinding
import com.cylara.news.onboarding.OnboardingTagPermissionListener

class TagViewHolder(
    val binding: LayoutOnboardingAlertListItemBinding,
    listener: OnboardingTagPermissionListener
) :
    RecyclerView.ViewHolder(binding.root) {
    val viewModel: TagViewModel = TagViewModel(listener)
}
