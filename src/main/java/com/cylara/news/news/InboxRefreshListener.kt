package com.cylara.news.news

import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.cylara.news.home.databinding.FragmentNewsBinding
import com.cylara.news.news.alertinbox.AlertsInboxUtils
import com.urbanairship.messagecenter.InboxListener
import com.urbanairship.messagecenter.MessageListFragment

/**
 * Handles refreshes on the message center
 *
 * @param kind 0 refreshes the alerts tab badge of a [NewsFragment] host, any other value
 *      refreshes the messages of a [MessageListFragment] host.
 * @param host fragment that hosts the inbox.
 */
class InboxRefreshListener(private val kind: Int, private val host: Fragment) : InboxListener {

    /**
     * The host is cast without checks, so the kind must match the host's real type or a
     * ClassCastException is thrown.
     */
    override fun onInboxUpdated() {
        val messagesFragment = host
        when (kind) {
            0 -> {
                val newsFragment = messagesFragment as NewsFragment
                val newsBinding = newsFragment.binding as FragmentNewsBinding
                val tabLayout = newsBinding.homeTabLayout.tabs
                for (i in 0 until tabLayout.tabCount) {
                    val newsTab = tabLayout.getTabAt(i) ?: continue
                    // Only tabs whose string tag links to the alerts filter are handled. Untagged
                    // tabs are skipped.
                    val link = newsTab.tag as? String ?: continue
                    if (!link.contains("://tab/news?filter=alerts", ignoreCase = false)) {
                        continue
                    }
                    // An update while the alerts tab is open counts as a visit, so those alerts
                    // are not flagged as new.
                    if (newsTab.isSelected) {
                        newsFragment.preferenceStorage.setLastAlertsInboxVisit(System.currentTimeMillis())
                    }
                    // The badge shows only when new alerts exist and the alerts tab is not
                    // selected.
                    TabLayout.TabView.a(newsTab.view)?.i(AlertsInboxUtils.hasNewAlerts(newsFragment.preferenceStorage) && !newsTab.isSelected)
                }
            }
            else -> {
                val fragment = messagesFragment as MessageListFragment
                fragment.L1()
            }
        }
    }
}
