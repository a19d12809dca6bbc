/*
 * Connects bottom navigation taps, reselects and app deep links to the home fragment's navigation;
 * mode 1 forces deep link handling.
 */
package com.cylara.news

import android.view.MenuItem
import androidx.navigation.ui.NavigationUI
import com.google.android.material.navigation.NavigationBarView
import com.cylara.news.deeplink.AppDeepLinkListener
import kotlin.Pair

class HomeNavigationListener(fragment: HomeFragment, private val mode: Int) :
    NavigationBarView.OnItemSelectedListener, AppDeepLinkListener,
    NavigationBarView.OnItemReselectedListener {

    private val lazyValue = fragment

    override fun onDeepLinkReceived(tab: Pair<String, String?>) {
        when (mode) {
            1 -> lazyValue.handleDeeplink(tab, force = true)
            else -> lazyValue.handleDeeplink(tab)
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        NavigationUI.onNavDestinationSelected(item, lazyValue.navController)
        lazyValue.analyticsManager.trackTabSelected(item.title.toString())
        // Always reports the item as handled so the bar marks it selected, even if
        // onNavDestinationSelected did not navigate.
        return true
    }

    override fun onNavigationItemReselected(item: MenuItem) {
        // Pops back to the destination whose id equals the item id, keeping that destination.
        lazyValue.navController
            .popBackStack(item.itemId, inclusive = false)
    }
}
