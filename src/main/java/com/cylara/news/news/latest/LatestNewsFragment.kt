/*
 * Shows one paged feed, either latest news or latest videos depending on the nav item's deeplink,
 * with a shimmer placeholder, swipe-to-refresh, a retry view and inline Google ads. Resume, swipe
 * and retry all go through loadLatestFeed, which starts one coroutine that mirrors the adapter's
 * load states onto the views and another that collects the view model's paging flow, swaps Ads
 * items for queued ads and submits the data. onStop cancels both jobs, so the next resume starts
 * them again; while the load-state job is still running, callers fall back to adapter.refresh().
 * Fetch times, swipe flags and one-shot analytics flags live in the activity-scoped view model,
 * which every fragment of this type in the activity shares.
 */
package com.cylara.news.news.latest

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.map
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView.NO_POSITION
import com.cylara.news.NbcFragment
import com.cylara.news.PreferenceStorage
import com.cylara.news.ads.GoogleAdDownloader
import com.cylara.news.ads.GoogleAdUtils
import com.cylara.news.analytics.AnalyticsManager
import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.analytics.adobe.Template
import com.cylara.news.browser.customtab.CustomTabServiceController
import com.cylara.news.core.extensions.dpToPx
import com.cylara.news.core.extensions.lifecycleAwareLazy
import com.cylara.news.home.databinding.FragmentLatestNewsBinding
import com.cylara.news.network.model.Meta
import com.cylara.news.network.model.config.TopNavItem
import com.cylara.news.news.ui.adapter.PagedNewsFeedAdapter
import com.cylara.news.news.ui.adapter.PagedNewsFeedLoadStateAdapter
import com.cylara.news.ui.model.Ads
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint(NbcFragment::class)
class LatestNewsFragment :
    Hilt_LatestNewsFragment<FragmentLatestNewsBinding>(
        FragmentLatestNewsBinding::inflate
    ) {

    @Inject
    lateinit var preferenceStorage: PreferenceStorage

    @Inject
    lateinit var customTabServiceController: CustomTabServiceController

    /**
     * Maps adapter load states onto the views; while it is active, loadLatestFeed does nothing and
     * returns false.
     */
    private var pagingJob: Job? = null
    /**
     * Collects the paging flow from the view model; it is started together with pagingJob and
     * cancelled together with it in onStop.
     */
    private var latestNewsJob: Job? = null

    /**
     * Read from the "args_top_nav" argument in onCreate; its url feeds the request and its
     * deeplink decides news versus videos.
     */
    lateinit var navItem: TopNavItem

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    private val viewModel by activityViewModels<LatestViewModel>()
    /**
     * The click listener reads analytics, tab state and the custom tab controller back from this
     * fragment.
     */
    val adapter by lifecycleAwareLazy { owner: androidx.lifecycle.LifecycleOwner -> PagedNewsFeedAdapter(owner, LatestNewsItemClickListener(this)) }
    /**
     * Keeps a queue of ads built from Ads items and loads them one at a time; it observes the view
     * lifecycle from onViewCreated.
     */
    private val adDownloader = GoogleAdDownloader()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        navItem = arguments?.getParcelable<TopNavItem>("args_top_nav")!!
    }

    override fun onDestroyView() {
        // Detaches the adapter so the destroyed view no longer holds it.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        if (isNewsTab()) {
            // Stamps the time of leaving, per tab; onResume compares it with the config cache
            // timeout to decide on a refresh.
            viewModel.newsFetchTime = System.currentTimeMillis()
        } else {
            viewModel.videosFetchTime = System.currentTimeMillis()
        }

        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

        if (firstVisibleItem != NO_POSITION) {
            val contentType = if (isNewsTab()) ContentType.HOME else ContentType.VIDEO
            val displayText = if (isNewsTab()) "latest news" else "latest videos"
            // Positions are reported 1-based: a first visible item at index 0 is sent as 1.
            analyticsManager.trackScrollPosition(firstVisibleItem + 1, displayText, contentType, Template.LATEST)
        }

        binding.shimmerView.stopShimmer()
    }

    override fun onResume() {
        super.onResume()

        binding.shimmerView.startShimmer()

        val lastFetchTime = if (isNewsTab()) viewModel.newsFetchTime else viewModel.videosFetchTime
        val config = viewModel.configUtils.getConfig()
        // A missing timeout becomes 0.
        val pollFrequency = config.configurations?.cache?.timeout ?: 0L

        // When expired and the load-state job is still running, loadLatestFeed returns false and
        // the existing data is reloaded through adapter.refresh() instead.
        if (isExpired(lastFetchTime, pollFrequency)) {
            Timber.d("Refreshing Latest feed after timeout - %s", if (isNewsTab()) "news" else "videos")
            if (!loadLatestFeed()) {
                adapter.refresh()
            }
        } else {
            // Not expired: the jobs are restarted if onStop cancelled them; if they are still
            // running nothing happens and the result is ignored.
            loadLatestFeed()
        }

        // Sends page analytics only when the view model already holds meta for this tab.
        sendMetaAnalytics()
    }

    override fun onStart() {
        super.onStart()

        binding.swipeRefresh.setOnRefreshListener {
            Timber.d("Swipe-refresh triggered on Latest %s...", if (isNewsTab()) "news" else "videos")
            when (isNewsTab()) {
                // Records in the shared view model, per tab, that the coming load came from a
                // swipe.
                true -> viewModel.newsSwipeRefresh = true
                false -> viewModel.videosSwipeRefresh = true
            }

            // While the feed is collected nothing new starts, so the list reloads, as on resume.
            if (!loadLatestFeed()) adapter.refresh()
        }
    }

    fun sendMetaAnalytics() {
        val currentMeta = getCurrentMeta()
        if (currentMeta != null) {
            if (isNewsTab()) {
                analyticsManager.trackLatestNewsPage(currentMeta)
            } else {
                analyticsManager.trackLatestVideosPage(currentMeta)
            }
        }
    }

    fun getCurrentMeta(): Meta? {
        // The live data holds a pair whose first element is the page meta; the result is null
        // while nothing is loaded.
        val currentMeta = (if (isNewsTab()) viewModel.newsLiveData else viewModel.videosLiveData).value
        return currentMeta?.first
    }

    override fun onStop() {
        // The listener is set in onStart and cleared here, so swipes between stop and the next
        // start do nothing.
        binding.swipeRefresh.setOnRefreshListener(null)

        // Cancelling both jobs lets the loadLatestFeed call from the next onResume start a fresh
        // collection.
        pagingJob?.cancel()
        latestNewsJob?.cancel()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycle.addObserver(adDownloader)

        // The header shows only on the news tab and the footer only on the videos tab.
        binding.headerView.isVisible = isNewsTab()
        binding.footerView.isVisible = !isNewsTab()
        binding.recyclerView.addItemDecoration(LatestNewsDecoration(dpToPx(24)))
        // The footer adapter shows the append load state and retries through adapter.retry.
        binding.recyclerView.adapter = adapter.withLoadStateFooter(PagedNewsFeedLoadStateAdapter(adapter::retry))

        binding.retryView.setListener {
            if (!loadLatestFeed()) adapter.refresh()
        }
    }

    /**
     * Downloads the latest feed
     *
     * @return whether any work was done
     */
    fun loadLatestFeed(): Boolean {
        Timber.d("Downloading fresh Latest feed - %s", if (isNewsTab()) "news" else "videos")

        // isCompleted is false while the job is still running, so a running collection blocks a
        // second one; a null or finished job lets work start.
        if (pagingJob?.isCompleted == false) {
            return false
        }

        pagingJob = viewLifecycleOwner.lifecycleScope.launch {
            val viewBinding = binding
            adapter.loadStateFlow.collectLatest { loadStates ->

                when (loadStates.source.refresh) {
                    is LoadState.NotLoading -> {
                        // Refresh finished: show the list and stop both the shimmer and the swipe
                        // spinner.
                        viewBinding.recyclerView.isVisible = true
                        viewBinding.shimmerView.hideShimmer()
                        viewBinding.swipeRefresh.isRefreshing = false
                    }

                    LoadState.Loading -> {
                        // The shimmer replaces the list only on a first load; with items present,
                        // the old list stays visible during the reload.
                        if (adapter.itemCount == 0) {
                            viewBinding.recyclerView.isVisible = false
                            viewBinding.shimmerView.showShimmer()
                        }
                    }

                    is LoadState.Error -> {
                        viewBinding.recyclerView.isVisible = false
                        viewBinding.shimmerView.hideShimmer()
                        // The retry view appears only when the list is empty; the paging collector
                        // hides it again when new data arrives.
                        binding.retryView.isVisible = binding.recyclerView.adapter?.itemCount == 0
                        viewBinding.swipeRefresh.isRefreshing = false
                    }
                }
            }
        }

        latestNewsJob = viewLifecycleOwner.lifecycleScope.launch {
            // Without a url nothing is collected, yet the method still returns true.
            val url = navItem.url ?: return@launch

            val latestFlow = if (isNewsTab()) {
                viewModel.getLatestNews(url)
            } else {
                viewModel.getLatestVideos(url)
            }

            // collectLatest drops a pending submit when a newer PagingData arrives.
            latestFlow.collectLatest {
                if (adapter.itemCount == 0) {
                    // An empty adapter means a fresh list, so ads queued for an earlier list are
                    // cancelled first.
                    adDownloader.cancelAll()
                }

                binding.retryView.isVisible = false
                adapter.submitData(it.map { item ->
                    val meta = getCurrentMeta()
                    if (meta != null) {
                        if (isNewsTab()) {
                            if (!viewModel.newsLoaded) {
                                sendMetaAnalytics()
                                viewModel.newsLoaded = true
                            }
                        } else {
                            if (!viewModel.videosLoaded) {
                                sendMetaAnalytics()
                                viewModel.videosLoaded = true
                            }
                        }
                    }

                    if (item is Ads) {
                        // Each Ads item is replaced by a Google ad that is queued; loading starts
                        // only when the downloader is idle, and the ad takes the item's place in
                        // the list.
                        val ad = GoogleAdUtils.createGoogleAd(requireContext(), item)

                        adDownloader.queue.add(ad)
                        if (!adDownloader.loading) {
                            adDownloader.loadNextAd()
                        }

                        return@map ad
                    }
                    item
                })
            }
        }

        return true
    }

    fun isNewsTab(): Boolean {
        // Case-sensitive substring match on the deeplink; a null deeplink or any other value means
        // the videos tab.
        return navItem.deeplink?.contains("://tab/news?filter=latest", ignoreCase = false) == true
    }

    companion object
}
