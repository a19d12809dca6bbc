package com.cylara.news.news.notifications

import com.cylara.news.data.room.model.Tag

/**
 * Told when the user switches an alert topic row; the tag already holds the new state.
 */
interface TagListener {
    fun onTagSelected(tag: Tag?)
}
