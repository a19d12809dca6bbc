/*
 * Observable data-binding model that pairs a tag with an optional listener.
 */
package com.cylara.news.news.notifications

import androidx.databinding.BaseObservable
import com.cylara.news.data.room.model.Tag

class TagViewModel(@JvmField val listener: TagListener?) : BaseObservable() {
    @JvmField
    var tag: Tag? = null

}
