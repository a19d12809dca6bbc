/*
 * Shows the video hub feed in a RecyclerView, fed by the topVideos results of the activity-scoped
 * VideoHubViewModel. The nav item read from arguments in onCreate is passed to every getTopVideos
 * call, whether from pull-to-refresh, the retry view or onResume's staleness check. Without a nav
 * item, onViewCreated sets nothing up. Row taps go to the deep-link helper and to analytics, while
 * the lifecycle callbacks send page views and scroll depth and store the timestamp that decides
 * the next reload.
 */
package com.cylara.news.news.videohub

import android.os.Bundle
import android.view.View

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager


import com.cylara.news.NbcFragment
import com.cylara.news.PreferenceStorage
import com.cylara.news.adapter.NewsFeedAdapter
import com.cylara.news.analytics.AnalyticsDispatcher
import com.cylara.news.analytics.AnalyticsManager
import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.analytics.adobe.Template
import com.cylara.news.browser.customtab.CustomTabServiceController
import com.cylara.news.core.extensions.dpToPx
import com.cylara.news.core.extensions.lifecycleAwareLazy
import com.cylara.news.deeplink.AppDeepLinkHelper
import com.cylara.news.home.R
import com.cylara.news.home.databinding.FragmentVideoHubBinding
import com.cylara.news.model.Article
import com.cylara.news.network.ApiResult
import com.cylara.news.network.isSuccess
import com.cylara.news.network.dataOrNull
import com.cylara.news.network.model.config.TopNavItem
import com.cylara.news.news.VideoHubItemDecoration
import com.cylara.news.news.topnews.TopNewsViewModel
import com.cylara.news.news.ui.model.VideoCarouselCta
import com.cylara.news.ui.model.ListItemModel
import com.cylara.news.utils.MarketUtils
import com.cylara.news.utils.hasProxyTarget
import com.cylara.news.widget.SpaceDecoration

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import timber.log.Timber

/**
 * Hilt generates the Hilt_VideoHubFragment base with NbcFragment as its parent; it takes the
 * binding inflater.
 */
@AndroidEntryPoint(NbcFragment::class)
class VideoHubFragment : Hilt_VideoHubFragment<FragmentVideoHubBinding>(FragmentVideoHubBinding::inflate) {
  /**
   * Scoped to the activity, so topVideos, meta and lastLoadTime outlive this fragment's view and
   * instance.
   */
  private val viewModel: VideoHubViewModel by activityViewModels()

  /**
   * Read only in onResume, to see whether the top-news messages hold a broadcast.
   */
  private val topNewsViewModel: TopNewsViewModel by activityViewModels()

  @Inject
  lateinit var analyticsDispatcher: AnalyticsDispatcher

  @Inject
  lateinit var preferenceStorage: PreferenceStorage

  @Inject
  lateinit var customTabServiceController: CustomTabServiceController

  @Inject
  lateinit var analyticsManager: AnalyticsManager

  /**
   * Stays null when the arguments lack it, and then onViewCreated returns early.
   */
  private var navItem: TopNavItem? = null

  /**
   * Tap follows the eyebrow to its section; long press opens the video.
   */
  private val onItemClickListener: NewsFeedAdapter.OnItemClickListener =
    object : NewsFeedAdapter.OnItemClickListener {
      // Only Article rows react to a tap: it navigates to the section named by the eyebrow, then
      // tracks a video click with the page name, or empty while meta is not loaded.
      override fun onItemClick(item: ListItemModel) {
        if (item is Article) {
          AppDeepLinkHelper.navigateWithTitle(
            Navigation.findNavController(requireActivity(), R.id.nav_host),
            item.eyebrow,
            item.tagUri,
          )
          analyticsManager.trackVideoClick(
            ContentType.VIDEO,
            Template.VIDEOS,
            item.eyebrow,
            viewModel.meta?.pageName ?: "",
          )
        }
      }

      // On an Article, the launch is tracked before the article opens; on a carousel CTA, a CTA
      // click is tracked and the CTA's video article opens. Other rows are ignored.
      override fun onItemLongClick(item: ListItemModel) {
        if (item is Article) {
          analyticsManager.trackVideoLaunch(
            contentType = ContentType.VIDEO,
            template = Template.VIDEOS,
            panelPosition = item.actionName,
            featureName = "videos",
            videoId = item.resolvedSyndicateId,
            otherData = item.title,
          )
          AppDeepLinkHelper.openArticle(requireActivity(), customTabServiceController, item)
        } else if (item is VideoCarouselCta) {
          analyticsManager.trackCtaClick(
            ContentType.VIDEO,
            Template.VIDEOS,
            item.moduleName,
            "videos",
          )
          AppDeepLinkHelper.openArticle(requireActivity(), customTabServiceController, item.videoArticle)
        }
      }

      override fun onItemAction(item: ListItemModel) = Unit
    }

  private val feedAdapter by lifecycleAwareLazy { owner: androidx.lifecycle.LifecycleOwner ->
    NewsFeedAdapter(owner, onItemClickListener)
  }

  /**
   * Does nothing until the view model has meta. Without a proxy target, meta goes to the
   * dispatcher; with one, the push content extra is removed instead. The page view is tracked in
   * both cases.
   */
  private fun trackScreenView() {
    viewModel.meta?.let { meta ->
      if (!requireActivity().intent.hasProxyTarget()) {
        analyticsDispatcher.setMeta(meta)
        analyticsDispatcher.dispatch { meta }
      }
      if (requireActivity().intent.hasProxyTarget()) {
        requireActivity().intent.removeExtra("push_notification_content")
      }
      analyticsManager.trackPageView(meta)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Read once per instance, before onViewCreated needs it.
    navItem = arguments?.getParcelable<TopNavItem>(ARG_NAV_ITEM)
  }

  override fun onDestroyView() {
    // Detached before the view is torn down so the RecyclerView drops its reference to the
    // adapter.
    binding.recyclerView.adapter = null
    super.onDestroyView()
  }

  override fun onPause() {
    super.onPause()

    // The pause time is stored as the load time, so onResume's timeout counts from when the screen
    // was left, not from the last fetch.
    viewModel.lastLoadTime = System.currentTimeMillis()
    analyticsDispatcher.reset()
    // Depth is reported one-based, so last visible index 4 reports 5; -1, meaning no visible item,
    // reports nothing.
    val position = (binding.recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
    if (position != -1) {
      val pos = position + 1
      analyticsManager.trackScrollDepth(pos, "videos", ContentType.VIDEO, Template.VIDEOS)
    }
  }

  override fun onResume() {
    super.onResume()
    val lastLoadTime: Long = viewModel.lastLoadTime
    // A missing cache timeout is passed as 0.
    val timeOutValue: Long =
      viewModel.configUtils.getConfig().configurations?.cache?.timeout ?: 0L

    // Reload after the cache timeout, or when top news carries a broadcast
    // while the first video in the hub is not yet a live stream.
    if (NbcFragment.isExpired(lastLoadTime, timeOutValue) ||
      (
        topNewsViewModel.inAppMessagesResult.value?.let { result ->
          result.isSuccess && (result.dataOrNull() as List<*>).any { it is Article && it.kind == "BROADCAST" }
        } == true &&
          viewModel.topVideos.value?.let { result ->
            result.isSuccess &&
              ((result.dataOrNull() as List<*>).firstOrNull { it is Article } as? Article)?.isLiveStream == true
          } != true
        )
    ) {
      // For example, a successful top-news list holding a BROADCAST Article triggers a reload
      // before the timeout when the hub's result is missing, not successful, or its first Article
      // is not a live stream.
      Timber.d("Refreshing video hub feed after time out")
      viewModel.getTopVideos(navItem)
    }
    // Sent on each resume after any reload request, using whatever meta the view model holds at
    // that moment.
    trackScreenView()
    binding.shimmerView.startShimmer()
  }

  override fun onStart() {
    super.onStart()
    // Set here and cleared in onStop, so pull-to-refresh only fetches while started.
    binding.refreshLayout.setOnRefreshListener { viewModel.getTopVideos(navItem) }
  }

  override fun onStop() {
    binding.refreshLayout.setOnRefreshListener(null)
    binding.shimmerView.stopShimmer()
    super.onStop()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The view then stays as inflated: no adapter, decorations, observer or retry listener.
    if (navItem == null)
      return

    // A failure to register the ad downloader is only logged, so the feed still loads.
    try {
      viewLifecycleOwner.lifecycle.addObserver(viewModel.googleAdDownloader)
    } catch (t: Throwable) {
      Timber.e(t)
    }

    binding.recyclerView.adapter = feedAdapter

    // The US market uses VideoHubItemDecoration and other markets a SpaceDecoration; both use 16
    // dp spacing.
    if (MarketUtils.instance.isUs()) {
      val itemSpacing = dpToPx(16)
      val itemDecoration = VideoHubItemDecoration(requireContext(), itemSpacing)
      binding.recyclerView.addItemDecoration(itemDecoration)
    } else {
      val spacing = dpToPx(16)
      binding.recyclerView.addItemDecoration(SpaceDecoration(0, spacing, 7))
    }
    // On success the list is submitted, and only once the adapter commits it does the refresh
    // stop, the list show and the shimmer and retry view hide. An Error shows the retry view
    // instead, and other results change nothing.
    viewModel.topVideos.observe(viewLifecycleOwner) { result ->
      if (result?.isSuccess == true) {
        @Suppress("UNCHECKED_CAST")
        feedAdapter.submitList(result!!.dataOrNull() as List<ListItemModel>?) {
          binding.refreshLayout.isRefreshing = false
          binding.recyclerView.isInvisible = false
          binding.shimmerView.isInvisible = true
          binding.retryView.isVisible = false
        }
      } else if (result is ApiResult.Error) {
        binding.refreshLayout.isRefreshing = false
        binding.recyclerView.isInvisible = false
        binding.shimmerView.isInvisible = true
        binding.retryView.showRetryView(R.drawable.ic_error_view, R.string.unable_to_load_top_news)
      }
    }

    // Retries with the same nav item; the outcome arrives through the topVideos observer.
    binding.retryView.setListener {
      viewModel.getTopVideos(navItem)
    }
  }

  companion object {
    /**
     * Argument key under which onCreate expects the TopNavItem.
     */
    const val ARG_NAV_ITEM = "args"
  }
}
