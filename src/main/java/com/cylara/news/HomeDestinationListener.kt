/*
 * Reacts to navigation destination changes of the home fragment in one of two modes chosen at
 * construction. Mode 0 refreshes the watch tab state, the tab badges, search visibility and the
 * stored home page; any other mode only toggles the fragment's back-press callback.
 */
package com.cylara.news

import android.os.Build
import app.dispatch3.DispatchTask
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.cylara.news.analytics.HomePage
import com.cylara.news.extension.isTabletContext
import com.cylara.news.network.model.config.TabBarItem
import com.cylara.news.utils.MarketUtils

class HomeDestinationListener(val fragment: HomeFragment, private val mode: Int) :
    NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?,
    ) {
        when (mode) {
            0 -> {
                val isUs = MarketUtils.instance.isUs

                // Outside the US market, and only when a watch tab is configured, the
                // destination's TabBarItem argument is posted to the tab state observer; a missing
                // argument posts an empty url.
                if (!isUs) {
                    // Only when the config has a watch tab
                    fragment.configUtils.navigationItems?.find {
                        it.url?.contains("://tab/watch") == true
                    }?.let {
                        val param = arguments?.let { args ->
                            if (Build.VERSION.SDK_INT >= 33) {
                                args.getParcelable("args", TabBarItem::class.java)
                            } else {
                                @Suppress("DEPRECATION")
                                args.getParcelable<Parcelable>("args") as TabBarItem?
                            }
                        }
                        fragment.tabStateObserver.post(
                            DispatchTask(
                                fragment,
                                29,
                                param?.url ?: ""
                            )
                        )
                    }
                }

                fragment.updateTabBadges(destination)

                // A tablet device that is not currently in a tablet-sized context hides the search
                // panel if it is showing.
                if (fragment.isTabletDevice && !fragment.requireContext().isTabletContext()
                    && fragment.searchViewModel.searchVisible.value == true
                ) {
                    fragment.searchViewModel.updateSearchVisible(false)
                }

                // Only these five destinations update the stored home page; any other destination
                // leaves the last value in place.
                when (destination.id) {
                    R.id.homeNewsFragment -> fragment.preferenceStorage.homePage = HomePage.NEWS.value
                    R.id.homeScoresFragment -> fragment.preferenceStorage.homePage = HomePage.SCORES.value
                    R.id.homeVideoFragment -> fragment.preferenceStorage.homePage = HomePage.VIDEO.value
                    R.id.homeLiveFragment -> fragment.preferenceStorage.homePage =
                        HomePage.FAST_CHANNEL.value

                    R.id.homeWeatherFragment -> fragment.preferenceStorage.homePage = HomePage.WEATHER.value
                    else -> {
                        // ignore
                    }
                }
            }

            else -> {
                // Back handling stays on except on the main tabs
                val id = destination.id
                // For example, homeLiveFragment is not in this list, so back handling is enabled
                // there.
                fragment.backPressedCallback.isEnabled = id != R.id.homeNewsFragment &&
                    id != R.id.homeWeatherFragment &&
                    id != R.id.homeVideoFragment &&
                    id != R.id.homeScoresFragment
            }
        }
    }
}
