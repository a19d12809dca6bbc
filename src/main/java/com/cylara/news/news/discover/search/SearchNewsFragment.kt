/*
 * Runs a news search screen around an activity-scoped SearchViewModel. Query changes go to a
 * SearchNewsCallback, and getSearchData collects paged results from the view model into
 * resultAdapter. The adapter's refresh state switches between the result list and a shimmer
 * placeholder. While the search text is empty, recent searches are read from the Room
 * recentSearchDao and published through the view model's metaPair, which RecentSearchObserver
 * shows in RecentSearchAdapter. applyColorTheme recolors the search bar for its active and
 * inactive states, in the US market only.
 */
package com.cylara.news.news.discover.search

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.cylara.news.NbcFragment
import androidx.paging.LoadState
import androidx.paging.PagingData
import com.cylara.news.R
import com.cylara.news.analytics.AnalyticsManager
import com.cylara.news.browser.customtab.CustomTabServiceController
import com.cylara.news.core.extensions.lifecycleAwareLazy
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.data.room.model.RecentSearch
import com.cylara.news.extension.isNightMode
import com.cylara.news.home.databinding.FragmentSearchNewsBinding
import com.cylara.news.news.ArticleItemDecoration
import com.cylara.news.news.ui.adapter.PagedNewsFeedAdapter
import com.cylara.news.news.ui.adapter.PagedNewsFeedLoadStateAdapter
import com.cylara.news.utils.MarketUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint(NbcFragment::class)
class SearchNewsFragment :
    Hilt_SearchNewsFragment<FragmentSearchNewsBinding>(
        FragmentSearchNewsBinding::inflate
    ) {

    /**
     * Scoped to the activity, so the query, loading flag and recent-search list outlive this
     * fragment's view.
     */
    val viewModel by activityViewModels<SearchViewModel>()
    /**
     * Taken once at construction. The text listener reads it on the IO dispatcher,
     * showRecentSearch reads it on the caller's thread, and storeAndPerformSearch writes to it.
     */
    private val recentSearchDao = NbcRoomDatabase.getInstance().recentSearchDao()
    /**
     * Built for each lifecycle owner from a SearchNewsCallback with code 1; the cast throws
     * ClassCastException if that call returns anything other than a PagedNewsFeedAdapter.
     */
    val resultAdapter by lifecycleAwareLazy { owner: LifecycleOwner -> SearchNewsCallback(this, 1)(owner) as PagedNewsFeedAdapter }

    @Inject
    lateinit var customTabServiceController: CustomTabServiceController

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    companion object

    /**
     * Does nothing outside the US market. With active false, all three colors keep their inactive
     * ids, and night mode with active true changes nothing either. In day mode with active true,
     * the text becomes theme_primary_light and both the background and the border become
     * theme_surface_light.
     */
    fun applyColorTheme(active: Boolean) {
        if (MarketUtils.instance.isUs()) {
            // Color resource ids of the search bar in its inactive state
            var textColor = R.color.theme_primary_dark
            var backgroundColor = 2131099864
            var borderColor = 2131099871
            val iconColor = 2131099894
            if (active) {
                textColor =
                    if (isNightMode(binding.root.context)) {
                        R.color.theme_primary_dark
                    } else {
                        R.color.theme_primary_light
                    }
                backgroundColor =
                    if (isNightMode(binding.root.context)) {
                        2131099864
                    } else {
                        R.color.theme_surface_light
                    }
                borderColor =
                    if (isNightMode(binding.root.context)) {
                        2131099871
                    } else {
                        R.color.theme_surface_light
                    }
            }
            // The same Int variables now hold resolved color values instead of resource ids, so
            // they mean ids above this line and colors below it.
            textColor = resources.getColor(textColor, null)
            backgroundColor = resources.getColor(backgroundColor, null)
            borderColor = resources.getColor(borderColor, null)
            // Only the icon color is resolved against a theme wrapper around the activity; the
            // other three colors use a null theme.
            val iconColor1 =
                resources.getColor(iconColor, ContextThemeWrapper(activity, 2132082708).theme)

            binding.root.setBackgroundColor(backgroundColor)
            binding.searchBarBinding.root.backgroundTintList = ColorStateList.valueOf(borderColor)
            binding.searchBarBinding.icon.imageTintList = ColorStateList.valueOf(iconColor1)
            binding.searchBarBinding.searchInput.setTextColor(textColor)
            binding.searchBarBinding.root.invalidate()
        }
    }

    override fun onDestroyView() {
        // Detaching the adapter before super stops the destroyed RecyclerView from keeping a
        // reference to an adapter that the fragment still holds.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val bottomPadding =
            resources.getDimensionPixelSize(R.dimen.search_results_bottom_padding)

        binding.apply {
            recyclerView.apply {
                // The footer shows the append load state, and its retry action calls back into
                // resultAdapter.retry.
                adapter = resultAdapter
                    .withLoadStateFooter(
                        PagedNewsFeedLoadStateAdapter(
                            resultAdapter::retry
                        )
                    )
                addItemDecoration(
                    ArticleItemDecoration(
                        requireContext(),
                        bottomPadding
                    )
                )
            }

            // Every combined load-state change is handed to a SearchNewsCallback with code 2.
            resultAdapter.addLoadStateListener { SearchNewsCallback(this@SearchNewsFragment, 2)(it) }

            applyColorTheme(false)

            val adapter = RecentSearchAdapter(viewModel)

            binding.recyclerView2.adapter = adapter
            val recentSearchObserver = RecentSearchObserver(this@SearchNewsFragment, adapter)
            // Each metaPair value, whether set by the text listener or by showRecentSearch, goes
            // to RecentSearchObserver.
            viewModel.metaPair.observe(viewLifecycleOwner) { recentSearchObserver(it) }

            viewLifecycleOwner.lifecycleScope.launch {
                // collectLatest drops the handling of an older state once a newer one arrives.
                // Only source.refresh is checked. An Error only stops the shimmer, so the list
                // stays hidden if a Loading state came before it.
                resultAdapter.loadStateFlow.collectLatest { combinedLoadStates ->
                    when (combinedLoadStates.source.refresh) {
                        is LoadState.NotLoading -> {
                            recyclerView.isVisible = true
                            shimmerView.stopShimmer()
                        }

                        LoadState.Loading -> {
                            recyclerView.isVisible = false
                            shimmerView.startShimmer()
                        }

                        is LoadState.Error -> {
                            shimmerView.stopShimmer()
                        }
                    }
                }
            }
            searchBarBinding.apply {
                searchInput.apply {
                    onFocusChangeListener = SearchFocusChangeListener(binding, this@SearchNewsFragment)
                    setOnEditorActionListener(SearchEditorActionListener(this@SearchNewsFragment))
                    // Non-empty text hides linearLayout and the result list. Empty text reloads
                    // the stored searches and publishes them only if at least one exists, so an
                    // empty or null result leaves the previous metaPair value in place.
                    doAfterTextChanged {
                        if (!it.isNullOrEmpty()) {
                            linearLayout.visibility = View.GONE
                            recyclerView.visibility = View.GONE
                        } else {
                            lifecycleScope.launch(Dispatchers.IO) {
                                val value = recentSearchDao.getAll()
                                // metaPair is written with a direct value assignment, which has to
                                // happen on the main thread.
                                withContext(Dispatchers.Main) {
                                    if (value?.isNotEmpty() == true) {
                                        viewModel.mutableMetaPair.value = value
                                    }
                                }
                            }
                            recyclerView.visibility = View.GONE
                        }
                    }
                }
                icon.setOnClickListener(ClearSearchClickListener(this@SearchNewsFragment))
            }
        }

        // Focus is restored from the shared loading flag, so a recreated view comes back in the
        // same focus state.
        if (viewModel.loading.value == true) {
            binding.searchBarBinding.searchInput.requestFocus()
        } else {
            binding.searchBarBinding.searchInput.clearFocus()
        }

        // Registered after all listeners are in place; each query value goes to a
        // SearchNewsCallback with code 0.
        viewModel.query.observe(viewLifecycleOwner) { SearchNewsCallback(this, 0)(it) }
    }

    fun getSearchData(searchText: String) {
        // Each call starts a new collection. submitData suspends while its generation is active,
        // and collectLatest cancels it when the flow emits new PagingData.
        lifecycleScope.launch {
            viewModel.getSearchNews(searchText).collectLatest { data ->
                resultAdapter.submitData(data)
            }
        }
    }

    fun clearSearchResults(block: () -> Unit) {
        lifecycleScope.launch {
            // The lifecycle overload of submitData does not suspend, so block runs right after the
            // empty page has been submitted.
            resultAdapter.submitData(lifecycle, PagingData.empty())
            block.invoke()
        }
    }

    /** Offers the stored recent searches, newest first, when there are any. */
    fun showRecentSearch() {
        // getAll runs on whichever thread calls this method. postValue hands the list to observers
        // on the main thread.
        val recent = recentSearchDao.getAll()
        if (recent.isNotEmpty()) {
            viewModel.mutableMetaPair.postValue(recent)
        }
    }

    fun storeAndPerformSearch(item: RecentSearch) {
        // Returns at once and does not wait for the insert to finish; any handling of duplicates
        // is left to the DAO.
        lifecycleScope.launch(Dispatchers.IO) {
            recentSearchDao.addSearch(item)
        }
    }
}
