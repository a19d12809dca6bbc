/*
 * Handles taps on two Discover menu entries, chosen by kind. Each tap logs a menu click and may
 * change the start screen of the nested settings graph. It then follows the same navigation action
 * into that graph.
 */
package com.cylara.news.news.discover

import android.view.View
import androidx.navigation.NavGraph
import androidx.navigation.fragment.findNavController
import com.cylara.news.home.R

class DiscoverClickListener(
    private val fragment: DiscoverFragment,
    private val kind: Int
) : View.OnClickListener {

    /**
     * Kind 0 opens app settings, and any other value opens alert customisation. The start
     * destination is set on the graph object itself, so it stays set for later navigations. When
     * alerts can't be customised, the graph keeps whatever start destination it last had.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                fragment.analyticsManager.trackMenuClick("app settings")
                fragment.findNavController().graph.findNode(R.id.settingsMenu)?.let {
                    if (it is NavGraph) {
                        it.setStartDestination(R.id.settingsFragment)
                    }
                }
                fragment.findNavController().navigate(R.id.trending_topics_to_settings, null, null)
            }

            else -> {
                fragment.analyticsManager.trackMenuClick("customize alerts")
                if (fragment.canCustomizeAlerts()) {
                    fragment.findNavController().graph.findNode(R.id.settingsMenu)?.let {
                        if (it is NavGraph) {
                            it.setStartDestination(R.id.settingsAlertFragment)
                        }
                    }
                }
                fragment.findNavController().navigate(R.id.trending_topics_to_settings, null, null)
            }
        }
    }
}
