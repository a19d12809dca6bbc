/*
 * Pairs a row's view type with its tag for the alerts adapter.
 */
package com.cylara.news.news.notifications

import com.cylara.news.data.room.model.Tag

data class DataIndex(val type: Int, val tag: Tag)
