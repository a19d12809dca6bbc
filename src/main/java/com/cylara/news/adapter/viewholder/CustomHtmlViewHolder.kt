package com.cylara.news.adapter.viewholder

import androidx.lifecycle.LifecycleOwner
import com.cylara.news.shared.databinding.LayoutWebviewBinding

/** A custom HTML row; the feed adapter puts the item's web view into its container. */
class CustomHtmlViewHolder(val binding: LayoutWebviewBinding, val lifecycleOwner: LifecycleOwner?) :
    BindingViewHolder(binding, lifecycleOwner)
