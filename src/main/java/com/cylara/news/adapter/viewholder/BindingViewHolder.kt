package com.cylara.news.adapter.viewholder

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.cylara.news.adapter.NewsFeedAdapter
import com.cylara.news.ui.model.ListItemModel

/**
 * A feed row whose view is a data-binding layout: binding puts the model into the layout's
 * variable (the model's variableId) and the click listener into its "listener" variable.
 */
open class BindingViewHolder(
    private val viewBinding: ViewDataBinding,
    private val owner: LifecycleOwner?
) : RecyclerView.ViewHolder(viewBinding.root) {

    open fun bind(model: ListItemModel, listener: NewsFeedAdapter.OnItemClickListener?) {
        owner?.let { viewBinding.lifecycleOwner = it }
        viewBinding.setVariable(model.variableId(), model)
        viewBinding.setVariable(BR_LISTENER, listener)
        viewBinding.executePendingBindings()
    }

    open fun onViewAttached() {}

    open fun onViewDetached() {}

    open fun onViewRecycled() {}

    companion object {
        /** The "listener" variable of the feed layouts (BR id 11). */
        const val BR_LISTENER = 11
    }
}
