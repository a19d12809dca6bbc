/*
 * Shows a list of ListItemModel rows and diffs them with ArticleDiffUtils. Each item's layoutId is
 * its view type, so one inflate call serves every layout. The box ad layout gets an AdViewHolder
 * fed from the adapter's adView. Every other layout gets an AlertBindingViewHolder whose binding
 * receives the item and the click listener.
 */
package com.cylara.news.news.alertinbox

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import com.cylara.news.R
import com.cylara.news.adapter.ArticleDiffUtils
import com.cylara.news.adapter.viewholder.AdViewHolder
import com.cylara.news.adapter.viewholder.BindingViewHolder
import com.cylara.news.news.ui.model.AlertMessage
import com.cylara.news.shared.databinding.LayoutBoxAdBinding
import com.cylara.news.ui.model.ListItemModel
import com.cylara.news.ui.view.NbcAdView

class AlertInboxAdapter(
    val onItemClickListener: OnItemClickListener,
    val lifecycleOwner: LifecycleOwner,
) : ListAdapter<ListItemModel, BindingViewHolder>(ArticleDiffUtils()) {

    /**
     * This ad view is set from outside. Every AdViewHolder is bound to it, even while it is null.
     */
    var adView: NbcAdView? = null

    /**
     * The view type is the item's layout id, so onCreateViewHolder inflates it directly and spots the box ad layout
     * by that id.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).layoutId
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val content = getItem(position)
        // An ad holder gets only adView and never the list item at this position.
        if (holder is AdViewHolder) {
            holder.bindAdView(adView)
        } else {
            // The cast holds because onCreateViewHolder creates only AdViewHolder or
            // AlertBindingViewHolder.
            val binding = (holder as AlertBindingViewHolder).binding
            // The item supplies its own binding variable id, so each layout receives the model
            // under the id it declares.
            binding.setVariable(content.variableId(), content)
            binding.setVariable(BindingViewHolder.BR_LISTENER, onItemClickListener)
            // This applies the bindings now rather than on the next frame, so a recycled row never
            // shows the previous item's data.
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, viewType, parent, false)
        // The binding of layout_box_ad must be a LayoutBoxAdBinding for the cast to hold.
        val holder = if (viewType == R.layout.layout_box_ad) {
            AdViewHolder(binding as LayoutBoxAdBinding, lifecycleOwner)
        } else {
            AlertBindingViewHolder(binding, lifecycleOwner)
        }
        return holder
    }

    /**
     * AlertItemClickListener implements these callbacks against the fragment's inbox.
     */
    interface OnItemClickListener {
        fun onAlertClick(alertMessage: AlertMessage)
        fun onAlertDismiss(alertMessage: AlertMessage)
    }
}
