/*
 * Shows one news section or team page as a paged feed with a tab row, toolbar and pull-to-refresh.
 * onViewCreated reads the id and title arguments and asks the view model for a team. The toolbar
 * and tabs are styled one way when a team is found and another way when not, and that same check
 * later decides which tab navigation and page tracking run. Paging data from the section URL in
 * config is mapped so ads become queued Google ads and custom HTML gets its own web view. Load
 * states from pagedAdapter switch between shimmer, content and retry views, while the lifecycle
 * callbacks manage the refresh listener and analytics.
 */
package com.cylara.news.news.section

import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import androidx.paging.LoadState
import androidx.paging.map
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.cylara.news.NbcFragment
import com.cylara.news.ads.GoogleAdDownloader
import com.cylara.news.ads.GoogleAdUtils
import com.cylara.news.analytics.AnalyticsDispatcher
import com.cylara.news.analytics.AnalyticsManager
import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.analytics.adobe.Template
import com.cylara.news.browser.customtab.CustomTabServiceController
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.extensions.lifecycleAwareLazy
import com.cylara.news.core.other.UrlHelper
import com.cylara.news.deeplink.AppDeepLinkAction
import com.cylara.news.deeplink.AppDeepLinkHelper
import com.cylara.news.home.R
import com.cylara.news.home.databinding.FragmentSectionBinding
import com.cylara.news.network.model.config.Team
import com.cylara.news.news.ui.adapter.PagedNewsFeedAdapter
import com.cylara.news.news.ui.adapter.PagedNewsFeedLoadStateAdapter
import com.cylara.news.news.ui.model.SectionHeader
import com.cylara.news.ui.model.Ads
import com.cylara.news.ui.model.CustomHtml
import com.cylara.news.ui.model.CustomHtmlUiModel
import com.cylara.news.ui.view.NbcWebView
import com.cylara.news.utils.MarketUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint(NbcFragment::class)
class SectionFragment : Hilt_SectionFragment<FragmentSectionBinding>(FragmentSectionBinding::inflate) {

    companion object {
        /**
         * Argument keys: ID picks the section or team and is also formatted into the section URL,
         * and TITLE becomes the toolbar title when no team is found.
         */
        const val ID = "id"
        const val TITLE = "title"
    }

    @Inject
    lateinit var urlHelper: UrlHelper

    @Inject
    lateinit var analyticsDispatcher: AnalyticsDispatcher

    @Inject
    lateinit var customTabServiceController: CustomTabServiceController

    /**
     * Changed only through setSectionName and sent as the section name with every tracked tab
     * click.
     */
    private var sectionName: String? = null
    private var sectionTitle: String? = null
    /**
     * Null for a plain section; when set, it changes toolbar and tab colours, item decoration, tab
     * navigation and whether a team page or a section page is tracked.
     */
    private var team: Team? = null
    /**
     * Looked up by tab position, so its order has to match the tabs; while it is null, selecting a
     * tab does nothing at all.
     */
    var headers: ArrayList<SectionHeader>? = null

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var configUtils: ConfigUtils

    val viewModel by viewModels<SectionViewModel>()

    /** The header that leads the tab row: the favourite teams. */
    val defaultSectionHeader by lazy { SectionFragmentAction(this, 0)() as SectionHeader }

    /**
     * Built with the owner that lifecycleAwareLazy supplies, and every feed item click goes to
     * SectionItemClickListener.
     */
    val pagedAdapter by lifecycleAwareLazy { owner: LifecycleOwner -> PagedNewsFeedAdapter(owner, SectionItemClickListener(this)) }

    /**
     * One downloader for the fragment; it observes each view lifecycle from onViewCreated and
     * holds the queue of ads from the mapped paging data.
     */
    private val adDownloader = GoogleAdDownloader()

    val tabListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            val position = tab.position
            // nothing to do for the first tab
            if (position == 0) {
                return
            }
            // Null headers skip both the navigation and the tab-click tracking below.
            headers?.get(position)?.let { header ->
                if (team != null) {
                    // With a team and a non-empty deep link, the link is resolved first and its
                    // action decides where to go; with an empty one, the header URL opens as an
                    // article.
                    if (header.deepLink.isNotEmpty()) {
                        AppDeepLinkHelper.handleDeepLink(
                            requireContext(),
                            Uri.parse(header.deepLink)
                        ) { (action, _) ->
                            when (action) {
                                AppDeepLinkAction.SECTION,
                                AppDeepLinkAction.TAB,
                                AppDeepLinkAction.CONTENT ->
                                    AppDeepLinkHelper.navigateWithTitle(
                                        findNavController(),
                                        header.title,
                                        header.deepLink
                                    )

                                // HTTP links open the article screen with header.url, not the deep
                                // link text; any other action leaves the screen as it is.
                                AppDeepLinkAction.HTTP ->
                                    findNavController().navigate(
                                        R.id.article,
                                        bundleOf("args_url" to header.url)
                                    )

                                else -> Unit
                            }
                        }
                    } else {
                        findNavController().navigate(
                            R.id.article,
                            bundleOf("args_url" to header.url)
                        )
                    }
                } else {
                    // Plain sections always navigate by deep link and title, without resolving the
                    // action.
                    AppDeepLinkHelper.navigateWithTitle(findNavController(), header.title, header.deepLink)
                }

                // Runs after every branch above, even the ones where no navigation happened.
                analyticsManager.trackTabClick(
                    ContentType.SECTION,
                    Template.SECTION_LANDING,
                    header.title,
                    sectionName
                )
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
        }
    }

    override fun onDestroyView() {
        // Cleared while the binding is still valid, before super tears the view down.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()

        viewModel.metaLiveData.value?.let { (meta, _) ->
            meta?.let {
                val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
                // Scroll depth is the first visible row, made 1-based: position 4 is reported as
                // depth 5.
                val lastItemPosition = layoutManager.findFirstVisibleItemPosition()

                if (lastItemPosition != RecyclerView.NO_POSITION) {
                    analyticsManager.trackScrollDepth(
                        lastItemPosition + 1,
                        it.id.orEmpty(),
                        ContentType.SECTION,
                        Template.SECTION_LANDING
                    )
                }
            }
        }

        // Runs on every pause, even when no meta has loaded and nothing was tracked.
        analyticsDispatcher.clear()
    }

    override fun onResume() {
        super.onResume()

        trackSectionView()
    }

    fun setSectionName(name: String?) {
        sectionName = name
    }

    fun trackSectionView() {
        // Does nothing until meta has loaded, so a resume before the first meta sends no page
        // view.
        viewModel.metaLiveData.value?.let { (meta, _) ->
            meta?.let {
                team?.let { t ->
                    analyticsManager.trackTeamPage(it, t)
                } ?: run {
                    analyticsManager.trackSectionPage(it)
                }

                // The meta is stored on the dispatcher before the dispatch, and onPause clears the
                // dispatcher again.
                analyticsDispatcher.setMeta(it)
                analyticsDispatcher.dispatch { tracker ->
                    tracker.trackPageView(it, "")
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Pull-to-refresh only works between onStart and onStop; onStop removes this listener.
        binding.refreshLayout.setOnRefreshListener {
            SectionFragmentAction(this, 1)()
        }
    }

    override fun onStop() {
        binding.refreshLayout.setOnRefreshListener(null)
        super.onStop()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Recomputes decoration offsets, which can depend on the new configuration.
        binding.recyclerView.invalidateItemDecorations()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Adding to the view lifecycle, not the fragment's, lets the downloader follow each view
        // that is created.
        viewLifecycleOwner.lifecycle.addObserver(adDownloader)

        val id = arguments?.getString(ID)
        // Set before loadTeam and before any paging call in this method.
        viewModel.configUtils = configUtils
        team = viewModel.loadTeam(id)

        sectionTitle = arguments?.getString(TITLE)

        // In the US market the empty view and divider stay hidden.
        if (MarketUtils.isUs()) {
            binding.emptyView.isVisible = false
            binding.divider.isVisible = false
        }

        // toolbar format
        binding.toolbar.let { toolbar ->
            team?.let {
                val backgroundColor = requireContext().getColor(R.color.dark_gray_10)

                toolbar.setBackgroundColor(backgroundColor)
                toolbar.setTitleTextColor(Color.WHITE)
                // The logo URL acts as a format pattern: a pattern such as "…/%s.png" becomes
                // "…/dark.png"; a missing logo gives an empty string.
                toolbar.setNetworkLogo(String.format(team?.logo?.url ?: "", "dark"))
                toolbar.setTitle(team?.name ?: "")
                toolbar.setNavigationIconTint(
                    requireContext().getColor(R.color.white)
                )

                // Falls back to black when the team has no background colour or an empty one;
                // otherwise a string such as "#1A2B3C" is parsed.
                var tabBackgroundColor = requireContext().getColor(R.color.black)
                val teamBackgroundColor = team?.backgroundColor
                if (!teamBackgroundColor.isNullOrEmpty()) {
                    tabBackgroundColor = Color.parseColor(teamBackgroundColor)
                }

                binding.tabLayout.setBackgroundColor(tabBackgroundColor)
                // Selected tab text takes the tab background colour, while unselected tabs stay
                // white.
                binding.tabLayout.setTabTextColors(Color.WHITE, tabBackgroundColor)

            } ?: run {
                toolbar.setTitle(sectionTitle)
            }
        }

        NavigationUI.setupWithNavController(binding.toolbar, requireParentFragment().findNavController())
        // Set after setupWithNavController, which manages the toolbar's navigation icon itself.
        binding.toolbar.setNavigationIcon(R.drawable.ic_menu)

        // Gets the team too, so team pages can be decorated differently from sections.
        val itemDecoration =
            SectionItemDecoration(
                requireContext(),
                resources.getDimensionPixelSize(R.dimen.nbc_grid_0_5),
                team
            )
        binding.recyclerView.apply {
            addItemDecoration(itemDecoration)
            // The footer shows load and retry rows for appends, and its retry calls the same
            // pagedAdapter.retry as the retry view.
            adapter = pagedAdapter.withLoadStateFooter(
                PagedNewsFeedLoadStateAdapter(pagedAdapter::retry)
            )
        }

        // reflect the load state in the list, shimmer and retry views
        viewLifecycleOwner.lifecycleScope.launch {
            pagedAdapter.loadStateFlow.collectLatest {
                with(binding) {
                    // Only the source refresh state is checked; append errors are left to the
                    // footer.
                    when (it.source.refresh) {
                        LoadState.Loading -> {
                            // During a pull-to-refresh the current list stays visible under the
                            // spinner instead of the shimmer.
                            if (!refreshLayout.isRefreshing) {
                                contentLayout.isVisible = false
                                shimmerView.showAndStartShimmer()
                            }
                        }

                        is LoadState.Error -> {
                            contentLayout.isVisible = false
                            shimmerView.hideAndStopShimmer()
                            // recyclerView.adapter is the adapter with its footer, so the retry
                            // view shows only when neither feed items nor footer rows are present.
                            retryView.visibility = if (recyclerView.adapter?.itemCount == 0) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                            refreshLayout.isRefreshing = false

                        }

                        is LoadState.NotLoading -> {
                            contentLayout.isVisible = true
                            shimmerView.hideAndStopShimmer()
                            refreshLayout.isRefreshing = false
                        }
                    }
                }
            }
        }


        // Results from the three observers are passed to SectionFragmentCallback with kinds 1, 2
        // and 3.
        viewModel.sectionItems.observe(viewLifecycleOwner) { SectionFragmentCallback(this, 1)(it) }

        viewModel.metaLiveData.observe(viewLifecycleOwner) { SectionFragmentCallback(this, 2)(it) }

        binding.retryView.setListener {
            pagedAdapter.retry()
        }

        viewModel.tabNavigationLiveData.observe(viewLifecycleOwner) { SectionFragmentCallback(this, 3)(it) }

        val sectionEndpoint = configUtils.getConfig().configurations?.endpoints?.sectionUrl ?: ""
        viewLifecycleOwner.lifecycleScope.launch {
            // The id argument fills the endpoint pattern: a pattern ending in "/%s" with id
            // "sports" ends in "/sports".
            val url = String.format(sectionEndpoint, arguments?.getString("id"))

            // collectLatest is needed because submitData suspends while a generation is shown; a
            // new PagingData cancels that call and replaces the old one.
            viewModel.getSectionNews(url)
                .collectLatest { pagingData ->
                    if (pagedAdapter.itemCount == 0) {
                        // nothing is shown yet, so drop any queued ad requests
                        adDownloader.cancelAll()
                    }
                    // New data hides any retry view left over from an earlier refresh error.
                    binding.retryView.isVisible = false

                    // turn ads and custom HTML into their UI models
                    val updatedPagingData = pagingData.map { originalItem ->
                        if (originalItem is Ads) {
                            // Each ad joins the downloader queue, and loading starts only when no
                            // ad is already loading, so loads are not started twice.
                            val googleAd = GoogleAdUtils.createGoogleAd(requireContext(), originalItem)
                            adDownloader.queue.add(googleAd)
                            if (!adDownloader.loading) {
                                adDownloader.loadNextAd()
                            }
                            googleAd
                        } else if (originalItem is CustomHtml) {
                            // Every custom HTML item gets its own new web view, created as its
                            // page is mapped.
                            val webView = NbcWebView(requireContext()).apply {
                                isFocusable = true
                                isFocusableInTouchMode = true
                                isNestedScrollingEnabled = true
                                isVerticalScrollBarEnabled = false
                            }
                            // Content loading starts here, before the item reaches the adapter.
                            CustomHtmlUiModel(originalItem, webView).apply {
                                loadContent(urlHelper, configUtils)
                            }

                        } else {
                            originalItem
                        }
                    }

                    // Only ad and custom HTML items are replaced; every other item is submitted as
                    // it came.
                    pagedAdapter.submitData(updatedPagingData)
                }
        }
    }
}
