package com.cylara.news.adapter.viewholder

import androidx.lifecycle.LifecycleOwner
import com.cylara.news.model.Article
import com.cylara.news.shared.databinding.ComposeViewBinding

/** A row drawn by Compose; a podcast tap goes to [onPodcastClick]. */
class ComposeViewHolder(
    val binding: ComposeViewBinding,
    owner: LifecycleOwner?,
    val onPodcastClick: ((Article, Int) -> Unit)?
) : BindingViewHolder(binding, owner)
