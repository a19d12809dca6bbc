/*
 * Shows a tab bar item's top navigation entries as view pager pages with a tab strip, and on
 * layouts with a drawer and content container it docks a start drawer and hosts a standalone top
 * news or video hub page. onViewCreated builds the pager from the filtered items, links tabs to
 * pages, and opens the page named by the activity's deep link. The search view model's loading
 * flag doubles as the drawer's open state: the toggle, the navigation icon and tab taps set it,
 * its observer opens or closes the drawer, and a closed drawer clears it. An inbox listener,
 * registered from onResume to onPause, refreshes pages and the alerts badge.
 */
package com.cylara.news.news

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.cylara.news.NbcFragment
import com.cylara.news.PreferenceStorage
import com.cylara.news.analytics.AnalyticsManager
import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.analytics.adobe.Template
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.extensions.dpToPx
import com.cylara.news.core.extensions.setPaddings
import com.cylara.news.extension.isNightMode
import com.cylara.news.extension.isTablet
import com.cylara.news.home.R
import com.cylara.news.home.databinding.FragmentNewsBinding
import com.cylara.news.network.model.config.TabBarItem
import com.cylara.news.network.model.config.TopNavItem
import com.cylara.news.news.discover.search.SearchViewModel
import com.cylara.news.news.topnews.TopNewsFragment
import com.cylara.news.news.alertinbox.AlertsInboxUtils
import com.cylara.news.news.ui.adapter.NewsViewPagerAdapter
import com.cylara.news.news.videohub.VideoHubFragment
import com.cylara.news.utils.MarketUtils
import com.urbanairship.Cancelable
import com.urbanairship.messagecenter.InboxListener
import com.urbanairship.messagecenter.MessageCenter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Shows the top navigation tabs of a tab bar item, which is passed as a [TabBarItem] under "args".
 * Each [TopNavItem] becomes a page of the view pager.
 */
@AndroidEntryPoint(NbcFragment::class)
class NewsFragment : Hilt_NewsFragment<FragmentNewsBinding>(FragmentNewsBinding::inflate),
    View.OnClickListener {
    /**
     * Scoped to the activity, so its loading flag, used here as the drawer's open state, is shared
     * with other fragments of that activity.
     */
    private val searchViewModel: SearchViewModel by activityViewModels()

    @Inject
    lateinit var preferenceStorage: PreferenceStorage

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var configUtils: ConfigUtils

    /**
     * Handle of the inbox fetch started in onResume; the fetch callback clears it once the fetch
     * finishes.
     */
    private var messageCenterCancelable: Cancelable? = null
    /**
     * True only between onViewCreated and onDestroyView, so drawer callbacks arriving without a
     * view skip the binding.
     */
    private var viewCreated = false
    /**
     * Runs only while registered, from onResume to onPause, which falls inside the view's
     * lifetime, so the binding is present.
     */
    private val messageCenterListener = InboxListener {
        binding.viewPager.adapter?.notifyDataSetChanged()
        // The alerts tab is badged while alerts newer than its last visit wait, unless it is open
        // (an update then counts as a visit), as InboxRefreshListener's kind 0 does.
        val tabs = binding.homeTabLayout.tabs
        for (i in 0 until tabs.tabCount) {
            val tab = tabs.getTabAt(i) ?: continue
            // Only tabs whose deep link tag, set by the tab mediator, names the alerts filter are
            // badged.
            if ((tab.tag as? String)?.contains("://tab/news?filter=alerts") != true) continue
            if (tab.isSelected) preferenceStorage.alertInboxLastVisitTime = System.currentTimeMillis()
            tab.orCreateBadge.isVisible = AlertsInboxUtils.hasNewAlerts(preferenceStorage) && !tab.isSelected
        }
    }

    private val drawerListener = object : DrawerLayout.SimpleDrawerListener() {
        override fun onDrawerOpened(drawerView: View) {
            updateDrawerPadding(drawerView)
        }

        // Fires for any close, including a swipe, so the view model flag is cleared below to match
        // the real drawer state.
        override fun onDrawerClosed(drawerView: View) {
            if (viewCreated) {
                binding.coordinator?.setPaddingRelative(0, 0, 0, 0)
                binding.drawer?.isDrawerDocked = false
            }
            searchViewModel.setLoading(false)
        }
    }

    /**
     * Null when the fragment has no "args" parcel; the list is unfiltered, so index 0 is the first
     * configured item.
     */
    private fun getTabItems(): ArrayList<TopNavItem>? {
        return arguments?.getParcelable<TabBarItem>("args")?.topNavItems
    }

    // when the layout has its own content container, the item shown there is left out of the pager
    private fun getFilteredTabItems(): ArrayList<TopNavItem>? {
        return if (binding.contentLayout != null) {
            val filterUrl = if (isVideoTab()) {
                "://tab/video?filter=video"
            } else {
                "://tab/news?filter=top-news"
            }

            // Pager positions follow this filtered list, so tab and intent lookups must use it
            // too, not getTabItems.
            getTabItems()?.filterTo(arrayListOf()) {
                // A null link is treated as empty, so items without a link are always kept in the
                // pager.
                !(it.deeplink ?: "").contains(filterUrl)
            } ?: return null
        } else {
            getTabItems() ?: return null
        }
    }

    /**
     * False when the args or the link is missing.
     */
    fun isVideoTab() = primaryArg()?.deeplink?.contains("://tab/video") ?: false
    private fun primaryArg(): TabBarItem? = arguments?.getParcelable("args")

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tab_layout_toggle -> {
                // Flips the flag, and the observer in onViewCreated opens or closes the drawer to
                // match.
                val isLocked = (searchViewModel.loading.value == true)
                searchViewModel.setLoading((isLocked.not()))
                val currentTab =
                    binding.homeTabLayout.tabs.getTabAt(binding.homeTabLayout.tabs.selectedTabPosition)
                // The tag is the selected tab's deep link; a missing tab or tag gives the string
                // "null", which maps to TOP_NEWS.
                val templateString = currentTab?.tag.toString()
                val contentType =
                    if (isVideoTab()) {
                        ContentType.VIDEO
                    } else {
                        ContentType.HOME
                    }
                val adobeTemplate = templateForUrl(templateString)
                analyticsManager.trackClick(
                    contentType,
                    adobeTemplate,
                    "hamburger menu",
                    null
                )
            }
        }
    }

    /**
     * Handles later deep links while the view exists; returns without action when there are no tab
     * items.
     */
    override fun onIntentReceived(intent: Intent) {
        val tabItems = getFilteredTabItems() ?: return
        // Posted so the page change runs after pending pager work; an unmatched link leaves the
        // current page.
        binding.viewPager.post { selectTabForIntent(tabItems, intent) }
    }

    /**
     * Re-applies the layout so drawer docking follows the new tablet state.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (isTabletDevice()) {
            setupTabsLayout(isTablet(requireContext()))
        }
    }

    override fun onDestroyView() {
        viewCreated = false
        messageCenterCancelable = null
        super.onDestroyView()
    }

    /**
     * Removes the message center listener and cancels a pending message fetch.
     */
    override fun onPause() {
        super.onPause()
        MessageCenter.shared().inbox.removeListener(messageCenterListener)
        // The fetch callback nulls the field when done, so this only cancels a fetch still
        // outstanding at pause.
        messageCenterCancelable?.let {
            if (!it.isDone()) {
                it.cancel(false)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        MessageCenter.shared().inbox.addListener(messageCenterListener)
        messageCenterCancelable = MessageCenter.shared().inbox.fetchMessages { messageCenterCancelable = null }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreated = true
        // Without tab items nothing is set up: no adapter, tabs, drawer or intent handling.
        val tabItems = getFilteredTabItems() ?: return

        val tabsAdapter = NewsViewPagerAdapter(this, tabItems)
        binding.viewPager.adapter = tabsAdapter

        if (MarketUtils.isUs()) {
            if (isTabletDevice()) {
                // drawer icon tint for tablet tabs only
                binding.toolbar.setNavigationIconTint(requireContext().getColor(R.color.white))
            }
            val tabBackgroundColor = resources.getColor(if (isTabletDevice()) R.color.ink else R.color.paper, null)
            binding.homeTabLayout.root.setBackgroundColor(tabBackgroundColor)
        }

        val tab = binding.homeTabLayout.tabs
        // Each tab gets the item's title as text and its deep link as tag, which the inbox
        // listener and onClick later read.
        TabLayoutMediator(tab, binding.viewPager) { tabAt, position ->
            val item = tabItems[position]
            tabAt.text = item.title
            tabAt.tag = item.deeplink
        }.attach()

        setupTabsLayout(isTablet(requireContext()))

        // light or dark variant of the brand image
        val theme = "dark".takeIf { isNightMode(requireContext()) || (MarketUtils.isUs()) } ?: "light"
        val iconUrl = configUtils.formatAssetUrl(theme)

        binding.toolbar.brandImageUrl = iconUrl
        binding.toolbar.setNavigationOnClickListener { searchViewModel.setLoading(true) }
        binding.homeTabLayout.tabLayoutToggle?.setOnClickListener(this)
        binding.homeTabLayout.tabs.tabMode =
            if (isVideoTab()) TabLayout.MODE_SCROLLABLE else TabLayout.MODE_FIXED
        binding.drawer?.addDrawerListener(drawerListener)
        binding.drawer?.setScrimColor(Color.TRANSPARENT)
        // True opens the start drawer; false or null closes it.
        searchViewModel.loading.observe(viewLifecycleOwner) { isOpen ->
            if (isOpen == true) {
                binding.drawer?.openDrawer(GravityCompat.START)
            } else {
                binding.drawer?.closeDrawer(GravityCompat.START)
            }
        }

        // The activity's launch intent is handled here; later intents arrive through
        // onIntentReceived.
        val intent = requireActivity().intent
        binding.viewPager.post { selectTabForIntent(tabItems, intent) }

        val tabLayout: TabLayout = binding.homeTabLayout.tabs
        // Each tab's view is given a handler that closes the drawer before selecting its tab.
        for (i in 0..tabLayout.tabCount) {
            val tabAt = tabLayout.getTabAt(i)
            tabAt?.view?.setOnClickListener {
                searchViewModel.setLoading(false)
                tabLayout.selectTab(tabAt)
            }
        }
    }

    // opens the page whose url matches the deep link of the intent
    private fun selectTabForIntent(tabItems: List<TopNavItem>, intent: Intent?) {
        val deepLink = intent?.dataString ?: return
        val index = tabItems.indexOfFirst { it.deeplink == deepLink }
        if (index >= 0) {
            // Passing false jumps straight to the page without smooth scrolling.
            binding.viewPager.setCurrentItem(index, false)
        }
    }

    /**
     * Without a drawer only the tabs are laid out; with a drawer the top news or video hub
     * content is added beside it.
     */
    private fun setupTabsLayout(isTablet: Boolean) {
        if (binding.drawer == null) {
            val padding = dpToPx(3)
            binding.homeTabLayout.tabs.setPaddings(padding, dpToPx(0), padding, padding)
            binding.toolbar.isVisible = isVideoTab().not()
            return
        }

        // Posted so the open state is read after pending layout; the drawer stays docked only on a
        // tablet with the start drawer open.
        binding.drawer?.let { drawer ->
            drawer.post {
                drawer.isDrawerDocked = isTablet && drawer.isDrawerOpen(GravityCompat.START)
            }
        }
        if (isVideoTab()) {
            binding.homeTabLayout.root.isVisible = false
            // The tag lookup keeps repeated calls, such as from onConfigurationChanged, from
            // adding a second copy of the child page.
            if (childFragmentManager.findFragmentByTag("VideoHubFragment") == null) {
                // The unfiltered first item is used; this throws when "args" is missing or its
                // list is empty.
                val tab = getTabItems()!![0]
                val fragment = VideoHubFragment().apply {
                    arguments = bundleOf("args" to tab)
                }
                // child fragment used to ensure a standalone view state
                childFragmentManager.commit {
                    add(R.id.contentLayout, fragment, "VideoHubFragment")
                }
            }
        } else {
            binding.homeTabLayout.root.isVisible = true
            if (childFragmentManager.findFragmentByTag("TopNewsFragment") == null) {
                val tab = getTabItems()!![0]
                val fragment = TopNewsFragment().apply {
                    arguments = bundleOf("args_top_nav" to tab)
                }
                // child fragment used to ensure a standalone view state
                childFragmentManager.commit {
                    add(R.id.contentLayout, fragment, "TopNewsFragment")
                }
            }
        }
    }

    private fun updateDrawerPadding(view: View) {
        if (viewCreated.not()) return

        val isLeftSide = binding.drawer?.isDrawerOpen(GravityCompat.START) ?: false

        // On a tablet with the start drawer open, a drawer 320 px wide gives the coordinator a
        // start padding of 320; otherwise 0.
        val paddingStart = if (isLeftSide && isTablet(requireContext())) view.width else 0
        // on tablets the content moves beside the open start drawer
        binding.coordinator?.setPaddingRelative(paddingStart, 0, 0, 0)
        binding.drawer?.isDrawerDocked = isTablet(requireContext())
    }

    companion object {
        fun templateForUrl(url: String): Template = when {
            url.contains("://tab/news?filter=top-news") -> Template.TOP_NEWS
            url.contains("://tab/news?filter=alerts") -> Template.ALERT_INBOX
            url.contains("://tab/video?filter=video") -> Template.VIDEOS
            url.contains("://tab/news?filter=latest") ||
                url.contains("://tab/video?filter=latest") -> Template.LATEST
            url.contains("://tab/scores") -> Template.SCORES
            else -> Template.TOP_NEWS
        }
    }
}
