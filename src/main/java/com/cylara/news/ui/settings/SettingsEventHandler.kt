/*
 * The kind decides which view-model action the single argument triggers. The argument must have
 * the type that its kind expects, because it is cast without a check.
 */
package com.cylara.news.ui.settings

import com.cylara.news.analytics.adobe.ActionModule
import com.cylara.news.analytics.adobe.WeatherActionName

/**
 * Kind 0: saves a new feed order. Kind 1: reports leaving the reorder page.
 * Other kinds: routes the selected menu item through [SettingsViewModel].
 */
class SettingsEventHandler(
    @JvmField val viewModel: SettingsViewModel,
    @JvmField val kind: Int,
) : Function1<Any?, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?) {
        when (kind) {
            0 -> {
                // The List<Nothing> cast only satisfies updateLayout's parameter type. Generics
                // are erased, so the element types are not checked here.
                viewModel.updateLayout(argument as List<Nothing>)
                return Unit
            }
            1 -> {
                val hasChanges = argument as Boolean
                viewModel.analyticsManager.trackAction(
                    ActionModule.REORDER_FEED,
                    if (hasChanges) WeatherActionName.BACK_WITH_CHANGES else WeatherActionName.BACK_WITH_OUT_CHANGES,
                )
                return Unit
            }
            else -> {
                // A null argument makes this non-null cast throw.
                val menuItem = argument as SettingsMenuListItem
                viewModel.goTo(menuItem)
                return Unit
            }
        }
    }
}
