package com.cylara.news.ui.settings

import androidx.compose.runtime.State
import com.cylara.news.weather.navigation.WeatherSettingsDetail

/**
 * Menu navigation callback: finishes when leaving a directly opened detail,
 * otherwise marks onboarding as completed when needed and opens the item.
 */
class SettingsItemClickHandler(
    @JvmField val viewModel: SettingsViewModel,
    @JvmField val onFinish: () -> Unit,
    isOnboardingCompleted: State<Boolean?>,
) : Function1<Any?, Unit> {
    @JvmField val isOnboardingCompleted: State<Boolean?> = isOnboardingCompleted

    override fun invoke(argument: Any?) {
        val item = argument as SettingsMenuListItem?
        if (viewModel.openedOnDetail && item == null) {
            onFinish()
        } else {
            if (item?.detail == WeatherSettingsDetail.WeatherOnboarding) {
                // Throws if the onboarding state is still null when the onboarding item is chosen.
                if (!isOnboardingCompleted.value!!) {
                    viewModel.onboardingCompleted()
                }
            }
            // A null item that is not a back from a directly opened detail still reaches goTo.
            viewModel.goTo(item)
        }
        return Unit
    }
}
