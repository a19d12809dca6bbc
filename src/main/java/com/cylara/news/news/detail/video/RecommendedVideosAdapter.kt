/*
 * Shows list item models in a RecyclerView and can hide the first item by moving every adapter
 * position up by one. View types are layout resource ids, so onCreateViewHolder inflates the view
 * type directly and the delegate picks the holder class. Binding, attach, detach and recycle
 * events are all handed to that delegate.
 */
package com.cylara.news.news.detail.video

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.cylara.news.R
import com.cylara.news.adapter.NewsFeedAdapter
import com.cylara.news.adapter.viewholder.BindingViewHolder
import com.cylara.news.ui.model.ListItemModel

class RecommendedVideosAdapter(
    owner: LifecycleOwner?,
    onItemClickListener: NewsFeedAdapter.OnItemClickListener,
) : RecyclerView.Adapter<BindingViewHolder>() {

    var items: ArrayList<ListItemModel> = ArrayList()
    private val delegate = RecommendedVideosAdapterDelegate(owner, onItemClickListener)

    /**
     * With skipFirstItem true and three items, positions 0 and 1 read items 1 and 2. This matches
     * the count of 2 that getItemCount gives.
     */
    fun getItem(position: Int): ListItemModel {
        return if (skipFirstItem) {
            items[position + 1]
        } else {
            items[position]
        }
    }

    /**
     * With skipFirstItem true and an empty list, the count stays 0 instead of becoming -1.
     */
    override fun getItemCount(): Int {
        val size = items.size
        return if (skipFirstItem && size > 0) size - 1 else size
    }

    /**
     * Setting this or items does not notify the adapter, so a change shows only after the list is
     * notified or rebound. getItemViewType and getItem both read it, so the two must see the same
     * value.
     */
    var skipFirstItem = false

    /** Whether the list is shown on a tablet (set by the video page). */
    var isTablet = false

    override fun getItemViewType(position: Int): Int {
        // Position 0 gets the fixed leading layout only when the first item is shown. Every other
        // position uses its model's layout.
        return if (position == 0 && !skipFirstItem) {
            // Layout resource used for the leading item
            R.layout.video_detail_lead_video_text
        } else {
            getItem(position).layoutId
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val model = getItem(position)
        delegate.bind(holder, model)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val binding: ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false)
        return delegate.createViewHolder(binding, viewType)
    }

    override fun onViewRecycled(holder: BindingViewHolder) {
        delegate.onViewRecycled(holder)
    }

    override fun onViewDetachedFromWindow(holder: BindingViewHolder) {
        delegate.onViewDetachedFromWindow(holder)
    }

    override fun onViewAttachedToWindow(holder: BindingViewHolder) {
        delegate.onViewAttachedToWindow(holder)
    }
}
