/*
 * Gives callers access to an adapter's items, view types and count by position.
 */
package com.cylara.news.adapter

import com.cylara.news.ui.model.ListItemModel

interface PeekableAdapter<T> {
    fun getItemViewType(position: Int): Int
    fun peekItem(position: Int): ListItemModel
    fun getItemCount(): Int
}
