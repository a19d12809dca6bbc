/*
 * Feed list adapter that diffs items with ArticleDiffUtils and hands view holder creation and
 * binding to NewsFeedAdapterDelegate. Each item's layoutId serves as its view type, so the value
 * the adapter passes to creation is a layout resource id. Attach, detach and recycle events are
 * passed on to the holder itself.
 */
package com.cylara.news.adapter

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import com.cylara.news.adapter.viewholder.BindingViewHolder
import com.cylara.news.ui.model.ListItemModel

open class NewsFeedAdapter(
    private val lifecycleOwner: LifecycleOwner?,
    private val onItemClickListener: OnItemClickListener
) : ListAdapter<ListItemModel, BindingViewHolder>(ArticleDiffUtils()), PeekableAdapter<ListItemModel> {
    interface OnItemClickListener {
        fun onItemClick(model: ListItemModel)
        fun onItemLongClick(model: ListItemModel)
        fun onItemAction(model: ListItemModel)
    }

    /**
     * Each adapter has its own delegate, so the carousel view pool the delegate owns is shared
     * only among this adapter's rows.
     */
    private val delegate = NewsFeedAdapterDelegate(lifecycleOwner, onItemClickListener)

    final override fun peekItem(index: Int): ListItemModel = getItem(index)

    final override fun getItemViewType(position: Int) = peekItem(position).layoutId

    final override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val item = peekItem(position)
        delegate.bind(holder, item)
    }

    /**
     * Despite its name, `position` is the view type here, that is, the layout id returned by
     * getItemViewType.
     */
    final override fun onCreateViewHolder(
        parent: ViewGroup,
        position: Int
    ) = delegate.createViewHolder(parent, position)

    final override fun onViewAttachedToWindow(holder: BindingViewHolder) {
        holder.onViewAttached()
    }

    final override fun onViewDetachedFromWindow(holder: BindingViewHolder) {
        holder.onViewDetached()
    }

    final override fun onViewRecycled(holder: BindingViewHolder) {
        holder.onViewRecycled()
    }
}
