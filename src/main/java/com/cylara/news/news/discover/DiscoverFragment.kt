/*
 * Shows a discover screen with a search field, a trending list and two navigation lists built from
 * the loaded configuration, and sends taps on those items to in-app navigation, a custom tab or a
 * home intent. Focusing the search field adds a tagged SearchNewsFragment into frameLayout and
 * hides the browse views. An empty query from the shared SearchViewModel removes that child and
 * shows the browse views again. viewCreated is set in onViewCreated and cleared in onDestroyView,
 * so posted work and configuration changes touch the binding only while a view exists.
 * setupNavigationLists runs once after the first layout pass and again for each non-null config
 * emitted while the view is started.
 */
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
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.core.app.NotificationManagerCompat
import com.google.android.flexbox.FlexboxLayoutManager
import com.cylara.news.NbcFragment
import com.cylara.news.analytics.AnalyticsManager
import com.cylara.news.browser.customtab.CustomTabServiceController
import com.cylara.news.config.IConfigDataStore
import com.cylara.news.core.extensions.hideKeyboard
import com.cylara.news.deeplink.AppDeepLinkHelper
import com.cylara.news.extension.isLargeScreen
import com.cylara.news.home.R
import com.cylara.news.home.databinding.FragmentSearchBinding
import com.cylara.news.news.discover.search.SearchNewsFragment
import com.cylara.news.news.discover.search.SearchViewModel
import com.cylara.news.utils.IntentUtils
import com.cylara.news.utils.MarketUtils
import com.cylara.news.widget.SpaceDecoration
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint(NbcFragment::class)
class DiscoverFragment :
    Hilt_DiscoverFragment<FragmentSearchBinding>(FragmentSearchBinding::inflate), View.OnClickListener {

    /**
     * Scoped to the activity, so this fragment and the search child share the same query and
     * loading state.
     */
    val searchViewModel: SearchViewModel by activityViewModels()

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var customTabServiceController: CustomTabServiceController

    @Inject
    lateinit var dataStore: IConfigDataStore
    /**
     * Guards binding access from the posted runnable and onConfigurationChanged, either of which
     * can run when no view exists.
     */
    var viewCreated = false

    /**
     * Shared by both navigation adapters. The trending list gets a new listener on each rebuild
     * instead.
     */
    val itemListener = DiscoverMenuListener(this)

    /**
     * Acts only on an empty query and leaves non-empty ones to the search child. It undoes what
     * the focus listener did, for example after back calls setQuery("").
     */
    val searchResultObserver = Observer<String> { query ->
        if (query.isEmpty()) {
            // The isAdded check comes first because childFragmentManager throws when the fragment
            // is not attached to a host.
            val childFragment = if (isAdded) childFragmentManager.findFragmentByTag("SearchNewsFragment") else null
            if (childFragment != null) {
                childFragmentManager.run {
                    beginTransaction().apply {
                        remove(childFragment)
                        // commit is asynchronous, so the child is removed later, while the
                        // visibility changes below take effect at once.
                        commit()
                    }
                }
            }
            binding.frameLayout.visibility = View.GONE
            binding.scrollView.visibility = View.VISIBLE
            binding.rootLayout.visibility = View.VISIBLE
        }
    }
    override fun onDestroyView() {
        viewCreated = false
        super.onDestroyView()
    }

    companion object {}

    override fun onResume() {
        super.onResume()
        if (isAdded && childFragmentManager.findFragmentByTag("SearchNewsFragment") != null) {
            // Hide the keyboard and the discover content while the search results fragment is shown
            with(binding) {
                hideKeyboard(root)
                scrollView.isVisible = false
                rootLayout.isVisible = false
            }
        }
    }

    /**
     * Both the toolbar navigation button and the icon route here, and either one only clears the
     * loading flag.
     */
    override fun onClick(view: View) {
        searchViewModel.setLoading(false)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        if (viewCreated) {
            // Orientation changes don't recreate this view, so the close button is re-evaluated
            // here, and only once the view exists, since the binding must be live.
            val showHeader = isTabletDevice() && requireContext().isLargeScreen().not()
            binding.icon.isVisible = showHeader
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreated = true
        // The icon shows only when isTabletDevice() is true and isLargeScreen() is false. A phone
        // never shows it.
        val showHeader = isTabletDevice() && requireContext().isLargeScreen().not()
        with(binding) {
            icon.isVisible = showHeader
            // isInvisible keeps the toolbar's space in the layout on tablets, unlike isVisible,
            // which would collapse it.
            toolbar.isInvisible = isTabletDevice()
            secondView.isVisible = isTabletDevice().not()
            toolbar.setNavigationOnClickListener(this@DiscoverFragment)
            icon.setOnClickListener(this@DiscoverFragment)
            // This runs after the tablet check above, so the market check alone decides
            // secondView's final visibility.
            secondView.isVisible = MarketUtils.instance.isUs().not()
            // With TYPE_NULL the field reports no editable text type, so focusing it serves to
            // open the search child rather than to type text here.
            searchBarBinding.searchInput.inputType = EditorInfo.TYPE_NULL
            title.setOnClickListener(DiscoverClickListener(this@DiscoverFragment, 0))
            subtitle.setOnClickListener(DiscoverClickListener(this@DiscoverFragment, 1))

            view.post {
                // The list is set up only after the view exists; otherwise the binding would be
                // null.
                if (viewCreated) {
                    val flexboxLayoutManager = FlexboxLayoutManager(requireContext())
                    recyclerView3.layoutManager = flexboxLayoutManager
                    recyclerView3.addItemDecoration(SpaceDecoration(0, 0, 24, 24))
                    setupNavigationLists()
                }
            }
        }
        binding
            .searchBarBinding
            .searchInput
            .setOnFocusChangeListener { _, hasFocus ->
                // A focused search field opens the news search over the browse views.
                if (hasFocus && childFragmentManager.findFragmentByTag("SearchNewsFragment") == null) {
                    // The tag lookup above prevents a second child when focus returns while one is
                    // already attached under the same tag.
                    childFragmentManager.beginTransaction()
                        .add(binding.frameLayout.id, SearchNewsFragment(), "SearchNewsFragment")
                        .commit()
                    binding.frameLayout.visibility = View.VISIBLE
                    binding.scrollView.visibility = View.GONE
                    binding.rootLayout.visibility = View.GONE
                }
            }
        // Bound to viewLifecycleOwner, so the observer stops receiving values after onDestroyView
        // and never touches a dead binding.
        searchViewModel.query.observe(viewLifecycleOwner, searchResultObserver)

        // Rebuild the navigation lists whenever a config is emitted
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // collectLatest cancels handling of an older config when a newer one arrives.
            // launchWhenStarted pauses collection below STARTED. Null configs are skipped.
            dataStore.configFlow().collectLatest { config ->
                launch(Dispatchers.Main) { config?.run { setupNavigationLists() } }
            }
        }
        // Looked up from the activity's nav_host, so back handling works on the activity-level
        // back stack, not on this fragment's own.
        val navController = Navigation.findNavController(requireActivity(), R.id.nav_host)
        // Registered with viewLifecycleOwner, so the callback is removed with the view and a
        // recreated view does not stack duplicate callbacks.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
        ) {
            navController.apply {
                // With more than two entries on the back stack there is a destination to
                // return to, so a plain pop is enough.
                if (currentBackStack.value.size > 2) {
                    popBackStack()
                } else {
                    // With no child fragments, back first closes an open search. The
                    // activity is finished only once search is already closed.
                    if (childFragmentManager.fragments.isEmpty()) {
                        if (searchViewModel.loading.value == true) {
                            searchViewModel.setLoading(false)
                        } else {
                            requireActivity().finish()
                        }
                    } else {
                        // This branch is reached only when child fragments exist. Clearing the
                        // query lets searchResultObserver remove the search child and restore the
                        // browse views.
                        val fragmentList = childFragmentManager.fragments
                        if (fragmentList.isNotEmpty()) {
                            searchViewModel.setQuery("")
                        } else {
                            findNavController().navigateUp()
                        }
                    }
                }
            }
        }
    }

    /**
     * Each call builds new adapters instead of updating the old ones. If the config is not loaded
     * or a navigation section is null, that list is empty.
     */
    fun setupNavigationLists() {
        val utils = searchViewModel.configUtils
        val trending =
            if (utils.isConfigLoaded) {
                utils.getConfig().configurations?.navigation?.trending ?: arrayListOf()
            } else {
                arrayListOf()
            }

        val trendingClickListener = DiscoverMenuListener(this)
        val trendingAdapter = TrendingAdapter(trending, trendingClickListener)

        // Replacing the adapter drops the previous trending items. The earlier list is never
        // merged in.
        binding.recyclerView3.adapter = trendingAdapter


        // The decoration is added only once per RecyclerView, so repeated config emissions
        // keep a single NavigationItemDecoration on both lists.
        if (binding.recyclerView.itemDecorationCount == 0) {
            NavigationItemDecoration(requireContext()).run { binding.recyclerView.addItemDecoration(this) }
        }
        if (binding.recyclerView2.itemDecorationCount == 0) {
            NavigationItemDecoration(requireContext()).run { binding.recyclerView2.addItemDecoration(this) }
        }
        val firstList =
            if (utils.isConfigLoaded) {
                utils.getConfig().configurations?.navigation?.primary ?: arrayListOf()
            } else {
                arrayListOf()
            }
        val firstNavigationItems = SearchViewModel.mapHamburgerList(firstList)

        val secondList =
            if (utils.isConfigLoaded) {
                utils.getConfig().configurations?.navigation?.secondary ?: arrayListOf()
            } else {
                arrayListOf()
            }
        val secondNavigationItems = SearchViewModel.mapHamburgerList(secondList)
        // Both adapters take the same itemListener, so taps in either list go through one handler.
        val firstAdapter = NavigationAdapter(itemListener)
        val secondAdapter = NavigationAdapter(itemListener)

        binding.recyclerView.adapter = firstAdapter
        binding.recyclerView2.adapter = secondAdapter

        firstAdapter.submitList(firstNavigationItems)
        secondAdapter.submitList(secondNavigationItems)

        // The divider appears only when both lists have items. For example, 5 primary items with 0
        // secondary hides it.
        binding.thirdView.isVisible =
            firstNavigationItems.isEmpty().not() && secondNavigationItems.isEmpty().not()
    }

    /** News alerts can be customized while the app may post notifications. */
    fun canCustomizeAlerts(): Boolean = NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()

    /**
     * Clears loading and tracks the label, or an empty string when it is null. It then takes the
     * first matching branch in order: app deep link, "content" host, http scheme check, and
     * otherwise the home intent.
     */
    fun handleDeepLink(
        label: String?,
        webUrl: String?,
    ) {
        searchViewModel.setLoading(false)
        analyticsManager.trackSearch(label ?: "")
        val uri = Uri.parse(webUrl)
        when {
            AppDeepLinkHelper.isAppDeepLink(uri) ->
                AppDeepLinkHelper.navigateWithTitle(Navigation.findNavController(requireActivity(), R.id.nav_host), label ?: "", webUrl ?: "")
            // A "content" host opens the first path segment, or an empty id when it has none.
            uri.host == "content" ->
                AppDeepLinkHelper.openDetailByContentId(requireContext(), uri.pathSegments.getOrNull(0).orEmpty())
            AppDeepLinkHelper.isHttpScheme(uri.scheme) -> {
                // If the fragment is detached, activity is null and no custom tab is opened.
                activity?.let {
                    customTabServiceController.openCustomTab(it, CustomTabsIntent.Builder().build(), uri)
                }
            }
            else -> {
                val homeIntent = IntentUtils.createHomeIntent(requireContext())
                // The raw URL is attached as the intent data, so the home activity receives the
                // link it could not be matched here.
                homeIntent.data = Uri.parse(webUrl)
                // A null context skips the launch instead of throwing, unlike the requireContext
                // call above.
                context?.startActivity(homeIntent)
            }
        }
    }

}
