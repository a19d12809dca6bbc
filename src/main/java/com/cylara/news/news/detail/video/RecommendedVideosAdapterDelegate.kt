package com.cylara.news.news.detail.video

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.cylara.news.R
import com.cylara.news.adapter.NewsFeedAdapter
import com.cylara.news.adapter.viewholder.AdViewHolder
import com.cylara.news.adapter.viewholder.BindingViewHolder
import com.cylara.news.shared.databinding.LayoutBoxAdBinding
import com.cylara.news.ui.model.GoogleAd
import com.cylara.news.ui.model.ListItemModel

class RecommendedVideosAdapterDelegate(
    private val owner: LifecycleOwner?,
    private val onItemClickListener: NewsFeedAdapter.OnItemClickListener
) {

    private val adListener = RecommendedVideosAdListener()

    fun bind(holder: BindingViewHolder, model: ListItemModel) {
        // Any AdViewHolder expects its model to be a GoogleAd, because the cast fails otherwise.
        // The model's own ad view gets the shared listener before the holder attaches it, so the
        // listener can show or hide that view.
        if (holder is AdViewHolder) {
            val adView = (model as GoogleAd).nbcAdView
            adView.setAdListener(adListener)
            holder.bindAdView(adView)
        } else {
            holder.bind(model, onItemClickListener)
        }
    }

    fun createViewHolder(binding: ViewDataBinding, viewType: Int): BindingViewHolder {
        // Only the box-ad layout id gets an AdViewHolder, and its binding must then be a
        // LayoutBoxAdBinding. Every other layout id gets a plain BindingViewHolder.
        return if (viewType == R.layout.layout_box_ad) {
            AdViewHolder(binding as LayoutBoxAdBinding, owner)
        } else {
            BindingViewHolder(binding, owner)
        }
    }

    fun onViewRecycled(holder: BindingViewHolder) {
        holder.onViewRecycled()
    }

    fun onViewDetachedFromWindow(holder: BindingViewHolder) {
        holder.onViewDetached()
    }

    fun onViewAttachedToWindow(holder: BindingViewHolder) {
        holder.onViewAttached()
    }
}
