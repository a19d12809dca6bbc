package com.cylara.news.news.discover

import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.addCallback
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import com.cylara.news.analytics.AnalyticsManager
import com.cylara.news.analytics.CallbackDispatcher
import com.cylara.news.browser.customtab.CustomTabServiceController
import com.cylara.news.config.IConfigDataStore
import com.cylara.news.core.extensions.hideKeyboard
import com.cylara.news.deeplink.AppDeepLinkHelper
import com.cylara.news.extension.isLargeScreen
import com.cylara.news.home.R
import com.cylara.news.home.databinding.FragmentSearchBinding
import com.cylara.news.news.discover.search.SearchViewModel
import com.cylara.news.utils.IntentUtils
import com.cylara.news.utils.MarketUtils
import dagger.hilt.android.AndroidEntryPoint
import app.dispatch3.DispatchRunnable
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.observer.ResultObserver

@AndroidEntryPoint
class DiscoverFragment :
    Hilt_DiscoverFragment<FragmentSearchBinding>(FragmentSearchBinding::inflate), View.OnClickListener {

    val searchViewModel: SearchViewModel by activityViewModels()

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var customTabServiceController: CustomTabServiceController

    @Inject
    lateinit var dataStore: IConfigDataStore
    var viewCreated = false

    val itemListener = DiscoverMenuListener(this)

    val searchResultObserver = ResultObserver(7, this)
    override fun onDestroyView() {
        // Cleared before the base class tears the view down, so configuration changes arriving
        // between destroy and recreate don't touch a released binding.
        viewCreated = false
        super.onDestroyView()
    }

    companion object

    override fun onResume() {
        super.onResume()
        if (S0() && G0().G("SearchNewsFragment") != null) {
            // Hide the keyboard and the discover content while the search results fragment is shown
            with(requireBinding()) {
                hideKeyboard(root)
                scrollView.isVisible = false
                rootLayout.isVisible = false
            }
        }
    }

    override fun onClick(view: View) {
        searchViewModel.setLoading(false)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        if (viewCreated) {
            // Orientation changes don't recreate this view, so the close button is re-evaluated
            // here, and only once the view exists, since requireBinding() needs a live binding.
            val showHeader = isTabletDevice || requireContext().isLargeScreen()
            requireBinding().closeButton.isVisible = showHeader == false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreated = true
        val showHeader = isTabletDevice && requireContext().isLargeScreen().not()
        with(requireBinding()) {
            closeButton.isVisible = showHeader
            toolbar.isInvisible = isTabletDevice
            headerDivider.isVisible = isTabletDevice.not()
            toolbar.setNavigationOnClickListener(this@DiscoverFragment)
            closeButton.setOnClickListener(this@DiscoverFragment)
            headerDivider.isVisible = MarketUtils.instance.isUs.not()
            // TYPE_NULL keeps the soft keyboard from opening on this field; the focus listener
            // below handles the tap instead.
            searchBarBinding.searchField.inputType = EditorInfo.TYPE_NULL
            title.setOnClickListener(DiscoverClickListener(this@DiscoverFragment, 0))
            subtitle.setOnClickListener(DiscoverClickListener(this@DiscoverFragment, 1))

            view.post(DispatchRunnable(23, this@DiscoverFragment))
        }
        requireBinding()
            .searchBarBinding
            .searchField
            .setOnFocusChangeListener(com.google.android.material.datepicker.c(1, this))
        searchViewModel.query.e(viewLifecycleOwner, searchResultObserver)

        // Rebuild the navigation lists whenever a config is emitted
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // collectLatest drops an unfinished rebuild when a newer config arrives, so only the
            // latest config fills the lists. A null config leaves the current lists unchanged.
            dataStore.configFlow.collectLatest { config ->
                launch(Dispatchers.Main) { config?.run { setupNavigationLists() } }
            }
        }
        val navController = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)
        // Bound to viewLifecycleOwner so the back callback is removed with the view and a
        // recreated view registers only its own.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressed = CallbackDispatcher(navController, 3, this)
        )
    }

    fun setupNavigationLists() {
        val binding = requireBinding()
        val utils = searchViewModel.configUtils
        val trending =
            if (utils.isConfigLoaded) {
                utils.config.configurations?.navigation?.trending ?: arrayListOf()
            } else {
                arrayListOf()
            }

        val trendingClickListener = DiscoverMenuListener(this)
        val trendingAdapter = TrendingAdapter(trending, trendingClickListener)

        binding.recyclerView3.adapter = trendingAdapter


        // Each call adds another decoration to the same RecyclerView, so every config emission
        // stacks one more NavigationItemDecoration on both lists.
        NavigationItemDecoration(requireContext()).run { binding.recyclerView.addItemDecoration(this) }
        NavigationItemDecoration(requireContext()).run { binding.recyclerView2.addItemDecoration(this) }
        val firstList =
            if (utils.isConfigLoaded) {
                utils.config.configurations?.navigation?.primary ?: arrayListOf()
            } else {
                arrayListOf()
            }
        val firstNavigationItems = SearchViewModel.mapHamburgerList(firstList)

        val secondList =
            if (utils.isConfigLoaded) {
                utils.config.configurations?.navigation?.secondary ?: arrayListOf()
            } else {
                arrayListOf()
            }
        val secondNavigationItems = SearchViewModel.mapHamburgerList(secondList)
        val firstAdapter = NavigationAdapter(itemListener)
        val secondAdapter = NavigationAdapter(itemListener)

        binding.recyclerView.adapter = firstAdapter
        binding.recyclerView2.adapter = secondAdapter

        firstAdapter.submitList(firstNavigationItems)
        secondAdapter.submitList(secondNavigationItems)

        // The divider separates the two lists, so it shows only when both have at least one item.
        // With one list empty it would sit at an edge.
        binding.navigationDivider.isVisible =
            firstNavigationItems.isEmpty().not() && secondNavigationItems.isEmpty().not()
    }

    fun handleDeepLink(
        label: String?,
        webUrl: String?,
    ) {
        searchViewModel.setLoading(false)
        // A null label is tracked as an empty string rather than skipped, so every link opened
        // here is counted.
        analyticsManager.trackSearch(label ?: "")
        val uri = Uri.parse(webUrl)
        when {
            AppDeepLinkHelper.isAppDeepLink(uri) ->
                AppDeepLinkHelper.openAppDeepLink(Navigation.findNavController(requireActivity(), R.id.nav_host_fragment), label ?: "", webUrl ?: "")
            // A "content" host opens the first path segment. A link with no path segments makes
            // pathSegments[0] throw.
            uri.host == "content" ->
                AppDeepLinkHelper.openContentDeepLink(requireContext(), uri.pathSegments[0].orEmpty())
            // Web links go to a Custom Tab; if the fragment is detached, activity is null and
            // nothing opens.
            AppDeepLinkHelper.isWebScheme(uri.scheme) -> {
                activity?.let {
                    customTabServiceController.openCustomTab(it, CustomTabsIntent.Builder().build(), uri)
                }
            }
            else -> {
                // Any other scheme is handed to the home activity as intent data so it can route
                // the link itself.
                val homeIntent = IntentUtils.createHomeIntent(requireContext())
                homeIntent.data = Uri.parse(webUrl)
                context?.startActivity(homeIntent)
            }
        }
    }

}
