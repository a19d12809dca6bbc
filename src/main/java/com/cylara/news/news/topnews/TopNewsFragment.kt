/*
 * Shows the scrolling feed for one top-nav entry, loaded through an activity-scoped view model and
 * rendered by a list adapter. A load starts from swipe-to-refresh, from the retry view, or from
 * onResume once the stored update time counts as expired. Each result from homePageResult goes to
 * onHomePageResult, which switches the shimmer, refresh and retry views and, on success, builds
 * the final list by adding ads, wrapping custom HTML items in web views and putting header items
 * in front. The last update time and the one-shot flags are kept in the view model, so they
 * survive when the view is recreated. The inner listeners record analytics for taps on in-app
 * messages and team picks, then send them to navigation, deep links or custom tabs.
 */
package com.cylara.news.news.topnews

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.net.Uri
import com.cylara.news.NbcFragment
import com.cylara.news.PreferenceStorage
import com.cylara.news.adapter.NewsFeedAdapter
import com.cylara.news.ads.GoogleAdDownloader
import com.cylara.news.ads.GoogleAdUtils
import com.cylara.news.analytics.AnalyticsDispatcher
import com.cylara.news.analytics.AnalyticsManager
import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.analytics.adobe.NotificationCardType
import com.cylara.news.analytics.adobe.Template
import com.cylara.news.browser.customtab.CustomTabServiceController
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.extensions.lifecycleAwareLazy
import com.cylara.news.core.other.UrlHelper
import com.cylara.news.deeplink.AppDeepLinkHelper
import com.cylara.news.home.R
import com.cylara.news.home.databinding.FragmentTopNewsBinding
import com.cylara.news.model.Article
import com.cylara.news.network.ApiResult
import com.cylara.news.network.model.BreakingType
import com.cylara.news.network.model.Kind
import com.cylara.news.network.model.config.Team
import com.cylara.news.network.model.config.TopNavItem
import com.cylara.news.news.ArticleItemDecoration
import com.cylara.news.news.WarTopDialogFragment
import com.cylara.news.news.ui.adapter.TeamPickerAdapter
import com.cylara.news.news.ui.model.InAppMessage
import com.cylara.news.news.ui.model.TeamPicker
import com.cylara.news.ui.model.CustomHtml
import com.cylara.news.ui.model.CustomHtmlUiModel
import com.cylara.news.ui.model.GoogleAd
import com.cylara.news.ui.model.ListItemModel
import com.cylara.news.ui.view.NbcWebView
import com.cylara.news.utils.IntentUtils
import com.cylara.news.utils.hasProxyTarget
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

/**
 * Hilt generates Hilt_TopNewsFragment as the real superclass. The binding inflater passed here is
 * what the inherited binding property uses.
 */
@AndroidEntryPoint(NbcFragment::class)
class TopNewsFragment : Hilt_TopNewsFragment<FragmentTopNewsBinding>(FragmentTopNewsBinding::inflate) {

    @Inject
    lateinit var configUtils: ConfigUtils
    @Inject
    lateinit var analyticsManager: AnalyticsManager
    @Inject
    lateinit var preferenceStorage: PreferenceStorage
    @Inject
    lateinit var customTabServiceController: CustomTabServiceController
    @Inject
    lateinit var analyticsDispatcher: AnalyticsDispatcher
    @Inject
    lateinit var urlHelper: UrlHelper
    /**
     * This downloader is made once per fragment instance, but onViewCreated adds it as an observer
     * of each new view lifecycle.
     */
    private val adDownloader = GoogleAdDownloader()
    /**
     * Read from the arguments in onCreate. While it or its url is null, loadHomePage does nothing.
     */
    private var topNavItem: TopNavItem? = null
    val onItemClickListener = TopNewsItemClickListener(this)
    /**
     * newsFeedAdapter reads through this holder on every access, so every use goes to the same
     * adapter object that the holder supplies.
     */
    private val adapterLazy = lifecycleAwareLazy(NewsFeedAdapterFactory(this))
    val newsFeedAdapter: NewsFeedAdapter
        get() = adapterLazy.value
    /**
     * activityViewModels scopes the view model to the host activity. The timestamps and flags
     * stored on it therefore outlive this fragment's view and instance.
     */
    private val viewModelLazy = activityViewModels<TopNewsViewModel>()
    private val viewModel: TopNewsViewModel
        get() = viewModelLazy.value
    /**
     * May stay unset. onHomePageResult checks isInitialized and leaves the message out of the list
     * until it has been assigned.
     */
    lateinit var inAppMessage: InAppMessage

    /**
     * One observer instance is passed to observe on every non-loading result. LiveData ignores a
     * second registration of the same observer with the same owner, so it is attached once per
     * view lifecycle.
     */
    private val topNewsListener = BreakingItemsObserver(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        topNavItem = arguments?.getParcelable("args_top_nav")
    }

    override fun onDestroyView() {
        // The adapter belongs to the fragment and can outlive the view. Detaching it here lets the
        // destroyed RecyclerView be released.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Stamping the time on pause means the expiry check in onResume measures how long the
        // screen was away.
        viewModel.lastUpdateMillis = System.currentTimeMillis()
        // findFirstVisibleItemPosition returns NO_POSITION when nothing is laid out. In that case
        // no scroll depth is sent. Example: a first visible index of 4 is reported as 5.
        val firstItem = (binding.recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        if (firstItem != RecyclerView.NO_POSITION) {
            // The reported position is 1-based
            analyticsManager.trackScrollDepth(
                firstItem + 1,
                "top news",
                ContentType.HOME,
                Template.TOP_NEWS
            )
        }
        // The dispatcher is cleared on every pause. sendPageAnalytics sets the meta and starts
        // engagement again on the next resume.
        analyticsDispatcher.clear()
    }

    override fun onResume() {
        super.onResume()
        val lastUpdateMillis = viewModel.lastUpdateMillis
        // Uses the view model's stored timestamp and the configured cache max age. The feed is
        // reloaded only when that check reports expiry.
        if (NbcFragment.isExpired(lastUpdateMillis, viewModel.configUtils.cacheMaxAge)) {
            Timber.d("Refreshing top news feed after time out")
            loadHomePage()
        }
        // Sent on every resume, separately from the one-time send on the first successful result.
        sendPageAnalytics()
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart and cleared in onStop, so a pull gesture starts a load only while the
        // fragment is started.
        binding.refreshLayout.setOnRefreshListener {
            loadHomePage()
        }
    }

    override fun onStop() {
        binding.refreshLayout.setOnRefreshListener(null)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycle.addObserver(adDownloader)
        // The local copy is captured by the observer lambda, so each result updates the views of
        // the binding that existed when this view was created.
        val binding = binding
        val spacing = resources.getDimensionPixelSize(R.dimen.large_spacing)
        val itemDecoration = ArticleItemDecoration(requireContext(), spacing)
        binding.recyclerView.addItemDecoration(itemDecoration)
        binding.recyclerView.adapter = newsFeedAdapter
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed and delivers
        // the latest result again to each new view.
        viewModel.homePageResult.observe(viewLifecycleOwner, Observer { result ->
            @Suppress("UNCHECKED_CAST")
            onHomePageResult(result as ApiResult<List<ListItemModel>>, binding)
        })
        binding.retryView.setListener { loadHomePage() }
    }

    /**
     * Turns one load result into view state. Loading may show the shimmer, Success rebuilds and
     * submits the whole list, and Error stops the indicators and decides whether retry is shown.
     */
    private fun onHomePageResult(result: ApiResult<List<ListItemModel>>, binding: FragmentTopNewsBinding) {
        // While loading, the breaking items observer is not registered. It is registered on
        // every non-loading result, Success and Error alike.
        if (result !is ApiResult.Loading) {
            viewModel.inAppMessagesResult.observe(viewLifecycleOwner, topNewsListener)
        }
        when (result) {
            is ApiResult.Loading -> {
                // The shimmer appears only on an empty list, so a refresh over existing content
                // keeps that content on screen.
                if (newsFeedAdapter.currentList.isEmpty()) {
                    binding.shimmerView.showAndStartShimmer()
                }
            }

            is ApiResult.Success -> {
                // The flag lives in the activity-scoped view model, so this send happens on the
                // first success only, not on later refreshes or recreated views.
                if (!viewModel.pageAnalyticsSent) {
                    sendPageAnalytics()
                    viewModel.pageAnalyticsSent = true
                }
                binding.refreshLayout.isRefreshing = false
                binding.shimmerView.hideAndStopShimmer()

                // Works on a mutable copy, so the inserts and replacements below never touch
                // result.data.
                val articleList = result.data.toMutableList()
                // Only the first WAR_TOP article opens the dialog, once per view model.
                if (!viewModel.warTopDialogShown) {
                    articleList.find { it is Article && it.type == "WAR_TOP" }?.let {
                        val dialog = WarTopDialogFragment().apply {
                            // The flag is set before the dialog is shown, so a later success does
                            // not open it again.
                            viewModel.warTopDialogShown = true
                            arguments = bundleOf("args" to it)
                        }
                        dialog.show(childFragmentManager, "WarTopDialogFragment")
                    }
                }
                GoogleAdUtils.addAdsToList(requireContext(), articleList)
                // Downloads queued for an earlier result are cancelled before the ads in the new
                // list are queued.
                adDownloader.cancelAll()
                // Ads are picked out after addAdsToList has run, so the downloader gets exactly
                // the GoogleAd items placed in this list.
                adDownloader.enqueueAds(ArrayList(articleList.filterIsInstance<GoogleAd>()))
                // Each CustomHtml item is replaced at the same index by a model
                // holding its own new web view.
                articleList.forEachIndexed { i, it ->
                    if (it is CustomHtml) {
                        // Every successful result creates fresh web views for its CustomHtml
                        // items. This relies on requireContext, so the fragment must be attached.
                        CustomHtmlUiModel(it, NbcWebView(requireContext()).apply {
                            isFocusable = true
                            isFocusableInTouchMode = true
                            isNestedScrollingEnabled = true
                            isVerticalScrollBarEnabled = false
                        }).apply {
                            // Content loading starts while the list is still being built, before
                            // it is submitted.
                            loadContent(urlHelper, configUtils)
                        }.let { uiModel ->
                            articleList[i] = uiModel
                        }
                    }
                }
                // Both header items are inserted at index 0, so the one added last ends up first.
                if (::inAppMessage.isInitialized) {
                    articleList.add(0, inAppMessage)
                }
                // Example: with a set in-app message and a non-empty teams list, the list begins
                // with TeamPicker, then the in-app message, then the server items. An empty teams
                // list leaves the picker out.
                val tagItem = configUtils.teamsForPickers
                if (tagItem.isNotEmpty()) {
                    articleList.add(0, TeamPicker(tagItem, TeamPickerListener()))
                }
                // The adapter receives the fully assembled list. Ads, web-view models and headers
                // are already in place.
                newsFeedAdapter.submitList(articleList)
                binding.retryView.visibility = View.GONE
            }

            is ApiResult.Error -> {
                // Show the retry button only when there is nothing to display
                binding.retryView.isVisible = newsFeedAdapter.itemCount == 0
                // The refresh spinner and shimmer stop on error whether or not retry is shown.
                binding.refreshLayout.isRefreshing = false
                binding.shimmerView.hideAndStopShimmer()
            }
        }
    }

    /**
     * Reports readiness only while the fragment is resumed and still has a view.
     */
    override fun isReadyToUpdate() = isResumed && view != null

    /**
     * Passes the whole nav item to the view model, but only when it has a url. Otherwise the call
     * is a no-op.
     */
    fun loadHomePage() {
        if (topNavItem?.url != null) {
            viewModel.getHomePage(topNavItem!!)
        }
    }

    /**
     * Does nothing while the view model has no meta. Engagement starts only when the activity
     * intent has no proxy target. If it has one, the push content extra is removed instead. The
     * page view is tracked in both cases.
     */
    fun sendPageAnalytics() {
        val manifest = viewModel.meta
        manifest?.let {
            if (!requireActivity().intent.hasProxyTarget()) {
                analyticsDispatcher.setMeta(it)
                analyticsDispatcher.dispatch { listener ->
                    listener.startEngagement(it)
                }
            }
            if (requireActivity().intent.hasProxyTarget()) {
                requireActivity().intent.removeExtra("push_notification_content")
            }
            analyticsManager.trackPageView(it)
        }
    }

    inner class InAppMessagesListener : InAppMessageAdapter.InAppMessageListener {
        override fun onArticleClick(article: Article) {
            // Kind.valueOf and BreakingType.valueOf throw IllegalArgumentException when the string
            // matches no constant. Example: kind "BREAKING" with type "EXCLUSIVE_EYEBROW" gives
            // EXCLUSIVE_CARD.
            val type =
                when (Kind.valueOf(article.kind)) {
                    Kind.BREAKING -> {
                        when (BreakingType.valueOf(article.type)) {
                            BreakingType.SPECIAL_REPORTS,
                            BreakingType.BREAKING,
                            BreakingType.WAR_TOP,
                            BreakingType.BREAKING_EYEBROW,
                            -> NotificationCardType.BREAKING_CARD

                            BreakingType.EXCLUSIVE,
                            BreakingType.EXCLUSIVE_EYEBROW,
                            -> NotificationCardType.EXCLUSIVE_CARD
                        }
                    }

                    Kind.BROADCAST -> {
                        NotificationCardType.LIVE_BROADCAST_CARD
                    }

                    else -> NotificationCardType.BREAKING_CARD
                }
            analyticsManager.trackNotificationCardClick(type.toString())

            // The branches are tested in order. A tagUri containing both "term" and "content"
            // takes the sub-section route.
            when {
                article.tagUri.contains("term") -> {
                    val navOptions = NavOptions.Builder()
                        .setEnterAnim(R.anim.slide_from_right)
                        .setExitAnim(R.anim.slide_to_left)
                        .setPopEnterAnim(R.anim.slide_from_left)
                        .setPopExitAnim(R.anim.slide_to_right)
                        .build()
                    // The id is the last path segment. Example: a tagUri ending "/term/123" opens
                    // the sub section with id "123".
                    findNavController().navigate(
                        R.id.sub_section,
                        bundleOf(
                            "title" to article.title,
                            "id" to article.tagUri.substringAfterLast("/")
                        ), navOptions
                    )
                }

                article.tagUri.contains("content") -> {
                    AppDeepLinkHelper.handleDeepLink(
                        requireContext(),
                        Uri.parse(
                            article.tagUri
                        ),
                        TopNewsActionListener(this@TopNewsFragment)
                    )
                }

                // Opens the home screen with the tag URI as the intent data, instead of navigating
                // inside this fragment.
                article.tagUri.contains("://tab/watch") -> {
                    val intent = IntentUtils.createHomeIntent(requireContext()).apply {
                        data = Uri.parse(article.tagUri)
                    }
                    context?.startActivity(intent)
                }

                else -> if (article.url.isNotEmpty()) {
                    // LINKOUT urls are used as given. Every other kind goes through
                    // UrlHelper.buildUrl with its urlParam.
                    val uri = Uri.parse(
                        if (article.kind != "LINKOUT") UrlHelper.buildUrl(
                            article.url, article.urlParam
                        ) else article.url
                    )
                    // A URI that isHttpScheme rejects is dropped without any action, as is the
                    // whole branch when the url is empty.
                    if (AppDeepLinkHelper.isHttpScheme(uri.scheme)) {
                        activity?.let {
                            customTabServiceController.openUrl(
                                context = it,
                                uri = uri
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Records the picked team, then navigates from the activity's nav_host. League is used as the
     * title and teamId as the target, and null values become empty strings.
     */
    inner class TeamPickerListener : TeamPickerAdapter.TeamPickerListener {
        override fun onTeamPicked(team: Team) {
            analyticsManager.trackTeamSelected(team)
            AppDeepLinkHelper.navigateWithTitle(
                Navigation.findNavController(requireActivity(), R.id.nav_host),
                team.league.orEmpty(),
                team.teamId.orEmpty()
            )
        }
    }
}
