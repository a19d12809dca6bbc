/*
 * The row content is built once per invoke and is shared by every index. enabled and onItemClick
 * reach each row unchanged.
 */
package com.cylara.news.ui.settings

import androidx.compose.foundation.lazy.LazyListScope

/** Fills a lazy column with one row per settings menu item. */
class SettingsMenuItemsBuilder(
    items: ArrayList<SettingsMenuListItem>,
    @JvmField val onItemClick: (SettingsMenuListItem) -> Unit,
    @JvmField val enabled: Boolean,
) : Function1<Any?, Any?> {
    @JvmField val items: List<SettingsMenuListItem> = items

    override fun invoke(argument: Any?): Any? {
        val scope = argument as LazyListScope
        // Casting back to ArrayList holds because the constructor only accepts an ArrayList.
        val row = SettingsMenuItemContent(items as ArrayList<SettingsMenuListItem>, onItemClick, enabled)
        scope.items(items.size) { index -> row(this, index) }
        return Unit
    }
}
