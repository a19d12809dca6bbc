/*
 * Feeds a RecyclerView of alert tags from a flat list of DataIndex entries, where each entry's
 * type picks the row layout. Type 1 gets a CategoryViewHolder and any other value gets a
 * TagViewHolder. Binding pushes the entry's tag into the holder's view model.
 */
package com.cylara.news.news.notifications

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.cylara.news.data.room.model.Tag
import com.cylara.news.home.databinding.LayoutOnboardingAlertListItemBinding
import com.cylara.news.home.databinding.LayoutOnboardingAlertTagItemBinding
import com.cylara.news.onboarding.OnboardingTagPermissionListener

class NewsAlertsTagListAdapter(listener: OnboardingTagPermissionListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Stored as TagListener but cast back to OnboardingTagPermissionListener for each
     * TagViewHolder, which the constructor argument makes hold.
     */
    val listener: TagListener = listener
    /**
     * init creates only type 2 entries, so header rows appear only if type 1 entries are assigned
     * here directly.
     */
    var items: ArrayList<DataIndex> = ArrayList()

    /** Shows [tags] as switch rows, in their stored order. */
    fun init(context: Context, tags: List<Tag>) {
        // Replaces the list in tag order. For example, three tags give three type 2 entries at
        // positions 0 to 2.
        items = tags.mapTo(ArrayList()) { DataIndex(2, it) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return this.items[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // View type 1 is a category header, anything else is a single tag row
        if (getItemViewType(position) == 1) {
            val tagCat = this.items[position].tag
            (holder as CategoryViewHolder).let {
                // Holders are recycled, so the same view model gets a new tag, and notifyChange
                // makes bound views reread it.
                it.viewModel.tag = tagCat
                it.viewModel.notifyChange()
                it.binding.setModel(it.viewModel)
            }
        } else {
            val tagCat = this.items[position].tag
            (holder as TagViewHolder).let {
                it.viewModel.tag = tagCat
                it.viewModel.notifyChange()
                it.binding.setModel(it.viewModel)
            }
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewDataBinding: ViewDataBinding
        val inflater = LayoutInflater.from(parent.context)

        // Must match the type 1 check in onBindViewHolder, or the holder casts there fail.
        if (viewType == 1) {
            viewDataBinding =
                LayoutOnboardingAlertTagItemBinding.inflate(inflater, parent, false)
            return CategoryViewHolder(
                viewDataBinding as LayoutOnboardingAlertTagItemBinding
            )
        } else {
            viewDataBinding =
                LayoutOnboardingAlertListItemBinding.inflate(inflater, parent, false)
            return TagViewHolder(
                viewDataBinding as LayoutOnboardingAlertListItemBinding,
                listener as OnboardingTagPermissionListener
            )
        }

    }

    companion object
}
