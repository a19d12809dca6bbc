package com.cylara.news.adapter.viewholder

import androidx.lifecycle.LifecycleOwner
import com.cylara.news.adapter.NewsFeedAdapter
import com.cylara.news.shared.databinding.ContentCardVideoCarouselBinding
import com.cylara.news.ui.model.ListItemModel
import com.cylara.news.ui.model.VideoCarousel

/** A horizontal row of videos: the carousel and the feed's click listener go into its layout. */
class VideoCarouselViewHolder(val binding: ContentCardVideoCarouselBinding, owner: LifecycleOwner?) :
    BindingViewHolder(binding, owner) {

    override fun bind(model: ListItemModel, listener: NewsFeedAdapter.OnItemClickListener?) {
        binding.videoCarousel = model as VideoCarousel
        binding.itemClickListener = listener
        binding.executePendingBindings()
    }
}
