/*
 * Bindable state for an up-next panel, where each derived flag is true only when the panel is
 * enabled and exactly one of expanded or collapsed is set.
 */
package com.cylara.news.news.ui.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.cylara.news.ui.model.ListItemModel

class UpNextViewModel : BaseObservable() {

    var isExpanded = false

    var isCollapsed = false

    var currentItem: ListItemModel? = null

    var isEnabled = false

    val isOnlyExpanded: Boolean
        @Bindable
        get() = isEnabled && isExpanded && !isCollapsed

    val isOnlyCollapsed: Boolean
        @Bindable
        get() = isEnabled && isCollapsed && !isExpanded
}
