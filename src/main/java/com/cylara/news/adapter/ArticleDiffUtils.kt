package com.cylara.news.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.cylara.news.ui.model.ListItemModel

/**
 * Feed items are the same item when they are the same object or equal by value, and their
 * contents are the same when they are equal.
 */
class ArticleDiffUtils : DiffUtil.ItemCallback<ListItemModel>() {
    override fun areItemsTheSame(oldItem: ListItemModel, newItem: ListItemModel) =
        oldItem === newItem || oldItem == newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: ListItemModel, newItem: ListItemModel) = oldItem == newItem
}
