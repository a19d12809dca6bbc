/*
 * Shows paged feed items, with ArticleDiffUtils deciding which rows changed between loads of data.
 * Each item's layoutId is its view type, and a NewsFeedAdapterDelegate creates and binds the rows,
 * so the delegate must accept those layout IDs as view types. Attach, detach and recycle events
 * are passed straight to the holder.
 */
package com.cylara.news.news.ui.adapter

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.paging.PagingDataAdapter
import com.cylara.news.adapter.ArticleDiffUtils
import com.cylara.news.adapter.NewsFeedAdapter
import com.cylara.news.adapter.NewsFeedAdapterDelegate
import com.cylara.news.adapter.PeekableAdapter
import com.cylara.news.adapter.viewholder.BindingViewHolder
import com.cylara.news.ui.model.ListItemModel

class PagedNewsFeedAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val itemClickListener: NewsFeedAdapter.OnItemClickListener
) : PagingDataAdapter<ListItemModel, BindingViewHolder>(ArticleDiffUtils()),
    PeekableAdapter<ListItemModel> {

    private val delegate = NewsFeedAdapterDelegate(lifecycleOwner, itemClickListener)
    /**
     * A null placeholder that is not yet loaded gets view type 0.
     */
    override fun getItemViewType(position: Int): Int = getItem(position)?.layoutId ?: 0

    /**
     * Throws if this position is still a null placeholder.
     */
    override fun peekItem(position: Int): ListItemModel = getItem(position)!!

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        // getItem also tells the pager this position was read, which can start loading the next
        // page. The result may be null, and the delegate receives it as is.
        val feedItem = getItem(position)
        delegate.bind(holder, feedItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder =
        delegate.createViewHolder(parent, viewType)

    override fun onViewAttachedToWindow(holder: BindingViewHolder) {
        holder.onViewAttached()
    }

    override fun onViewDetachedFromWindow(holder: BindingViewHolder) {
        holder.onViewDetached()
    }

    override fun onViewRecycled(holder: BindingViewHolder) {
        holder.onViewRecycled()
    }
}
