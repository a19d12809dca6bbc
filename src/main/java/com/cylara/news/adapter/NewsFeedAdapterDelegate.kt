/*
 * Creates and binds feed view holders, keyed by layout resource id. createViewHolder inflates the
 * id with DataBinding and picks an ad, web view, video carousel or compose holder for those
 * layouts, or a plain BindingViewHolder for any other. bind then switches on the holder type and
 * casts the model to the matching type. This works only while a model's layoutId fits its type; if
 * they differ, the cast throws ClassCastException. All carousels share one lazily created
 * RecycledViewPool.
 */
package com.cylara.news.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.cylara.news.adapter.viewholder.AdViewHolder
import com.cylara.news.adapter.viewholder.BindingViewHolder
import com.cylara.news.adapter.viewholder.ComposeViewHolder
import com.cylara.news.adapter.viewholder.CustomHtmlViewHolder
import com.cylara.news.adapter.viewholder.VideoCarouselViewHolder
import com.cylara.news.shared.R
import com.cylara.news.shared.databinding.ComposeViewBinding
import com.cylara.news.shared.databinding.LayoutBoxAdBinding
import com.cylara.news.shared.databinding.LayoutWebviewBinding
import com.cylara.news.shared.databinding.ContentCardVideoCarouselBinding
import com.cylara.news.ui.model.CustomHtmlUiModel
import com.cylara.news.ui.model.GoogleAd
import com.cylara.news.ui.model.ListItemModel
import com.cylara.news.ui.model.VideoCarousel

class NewsFeedAdapterDelegate(
    private val lifecycleOwner: LifecycleOwner?,
    private val itemClickListener: NewsFeedAdapter.OnItemClickListener,
) {
    /**
     * The pool is created only when the first carousel binds; sharing it lets nested carousel
     * lists reuse item views across rows.
     */
    private val recycledViewPool = lazy { RecyclerView.RecycledViewPool() }
    fun bind(holder: BindingViewHolder, model: ListItemModel?) {
        // With a null model nothing is bound, and the holder keeps whatever it last showed.
        if (model == null) return

        when (holder) {
            is AdViewHolder -> {
                model as GoogleAd
                holder.bindAdView(model.nbcAdView)
            }

            is CustomHtmlViewHolder -> {
                (model as CustomHtmlUiModel).let { model ->
                    val binding = holder.binding
                    holder.lifecycleOwner?.let { binding.setLifecycleOwner(it) }
                    // A recycled holder may still contain an earlier item's web view, which would
                    // otherwise sit next to the new one.
                    if (binding.webviewContainer.childCount > 0)
                        binding.webviewContainer.removeAllViews()
                    model.nbcWebView?.let {
                        (it.parent as? ViewGroup)?.removeView(it)
                        binding.webviewContainer.addView(it)
                    }

                }
            }

            is VideoCarouselViewHolder -> {
                val model = model as VideoCarousel
                val viewPool = recycledViewPool.value
                holder.bind(model, itemClickListener)
                val binding = holder.binding
                binding.recyclerView.setRecycledViewPool(viewPool)
                // Restores the carousel's saved scroll state from the model, so a reused row shows
                // that carousel's position rather than the previous one's; nothing is restored
                // while there is no layout manager.
                binding.recyclerView.layoutManager?.onRestoreInstanceState(model.scrollState)
            }

            else -> {
                holder.bind(model, itemClickListener)
            }
        }
    }

    fun createViewHolder(
        parent: ViewGroup,
        position: Int,
    ): BindingViewHolder {
        // The view type is passed to the inflater directly as the layout resource id.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context), position, parent, false, null
        )!!
        return when (position) {
            R.layout.compose_view ->
                ComposeViewHolder(binding as ComposeViewBinding, lifecycleOwner, { _, _ -> })

            R.layout.layout_box_ad -> AdViewHolder(binding as LayoutBoxAdBinding, lifecycleOwner)

            R.layout.layout_webview -> CustomHtmlViewHolder(binding as LayoutWebviewBinding, lifecycleOwner)

            R.layout.content_card_video_carousel -> VideoCarouselViewHolder(binding as ContentCardVideoCarouselBinding, lifecycleOwner)

            else -> BindingViewHolder(binding, lifecycleOwner)
        }
    }
}
