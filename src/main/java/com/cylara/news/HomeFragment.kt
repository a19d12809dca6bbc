/*
 * Runs the app's main screen: a bottom navigation bar whose tabs are built from configured tab bar
 * items, and a navigation graph made in code from those tabs plus section, details, article and
 * dialog destinations. Launch intents, push bundles, alert inbox picks and links from the home
 * view model all end in handleDeeplink. That method picks a tab, opens search, a section or a
 * content detail, or resolves an http link through the API. A tab chosen before the menu has items
 * waits in pendingTabId. The search view model's loading flag and a phone-only bottom sheet keep
 * each other in step.
 */
package com.cylara.news

import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.toColorInt
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.navigation.NavArgument
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavType
import androidx.navigation.activity
import androidx.navigation.createGraph
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import androidx.navigation.get
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import com.comscore.Analytics
import com.comscore.PublisherConfiguration
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.cylara.news.analytics.AnalyticsManager
import com.cylara.news.analytics.HomePage
import com.cylara.news.analytics.comscore.ComScoreManager
import com.cylara.news.browser.BrowserActivity
import com.cylara.news.browser.BrowserFragment
import com.cylara.news.browser.customtab.CustomTabServiceController
import com.cylara.news.config.ConfigUtils
import com.cylara.news.deeplink.AppDeepLinkAction
import com.cylara.news.deeplink.AppDeepLinkHelper
import com.cylara.news.extensions.isAppLinkIntent
import com.cylara.news.home.databinding.FragmentHomeBinding
import com.cylara.news.network.ApiResult
import com.cylara.news.network.api.ApiClient
import com.cylara.news.network.dataOrNull
import com.cylara.news.network.model.Deeplink
import com.cylara.news.network.model.DeeplinkData
import com.cylara.news.network.model.config.TabBarItem
import com.cylara.news.news.NewsFragment
import com.cylara.news.news.alertinbox.AlertInboxViewModel
import com.cylara.news.news.discover.search.SearchViewModel
import com.cylara.news.news.section.SectionFragment
import com.cylara.news.news.topnews.TopNewsViewModel
import com.cylara.news.ui.state.TabState
import com.cylara.news.utils.LocationHelper
import com.cylara.news.utils.MarketUtils
import com.cylara.news.utils.OneTrustManager
import com.cylara.news.utils.hasProxyTarget
import com.cylara.news.viewmodel.LocationViewModel
import com.cylara.news.weather.OngoingNotification
import com.cylara.news.weather.twcalerts.TwcAlertsManager
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint(NbcFragment::class)
class HomeFragment : Hilt_HomeFragment<FragmentHomeBinding>(FragmentHomeBinding::inflate) {
    /**
     * A tab menu id waiting to be selected, or -1 for none. A TAB deep link sets it, and
     * applyPendingTab clears it once the bar's menu has items. An early link therefore still lands
     * when onViewCreated builds the menu.
     */
    private var pendingTabId = -1
    /**
     * Main-looper handler. onResume posts hideNavigationRunnable to it with a delay, and onPause
     * removes it.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * True until the first onStart. This makes topNewsViewModel.onStart run once per fragment
     * instance, while its onStop runs on every stop.
     */
    private var firstResume = true
    private val hideNavigationRunnable = Runnable {
    }

    /**
     * Read it only after the view holding R.id.nav_host exists. The cast throws if that child
     * fragment is missing, and lazy keeps the first controller found.
     */
    private val navControllerLazy = lazy {
        (childFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController
    }

    /**
     * Activity-scoped providers: these view models are shared with the activity's other fragments
     * and read through .value.
     */
    private val searchViewModelProvider = activityViewModels<SearchViewModel>()

    /**
     * The data-bound UI model, created on first use and bound to the layout in onViewCreated.
     */
    private val homeUiModelLazy = lazy { HomeUiModel() }

    private val homeViewModelProvider = activityViewModels<HomeViewModel>()

    private val topNewsViewModelProvider = activityViewModels<TopNewsViewModel>()

    private val alertInboxViewModelProvider = activityViewModels<AlertInboxViewModel>()

    private val locationViewModelProvider = activityViewModels<LocationViewModel>()

    /**
     * Loading true means search is open, which hides the bottom navigation. The change is mirrored
     * onto the sheet; bottomSheetCallback then sees a state that matches the flag and does not set
     * it again, so the two do not loop.
     */
    private val searchStateObserver = Observer<Boolean> { isLoading ->

        val isNavigationVisible = !isLoading

        // bottomSheetBehavior is only assigned on phones. Touching it on a tablet would throw
        // UninitializedPropertyAccessException.
        if (!isTabletDevice()) {
            bottomSheetBehavior.state = if (isLoading) {
                BottomSheetBehavior.STATE_EXPANDED
            } else {
                BottomSheetBehavior.STATE_HIDDEN
            }
        }

        binding.bottomNavigation.visibility = if (isNavigationVisible) View.VISIBLE else View.GONE
    }

    /**
     * Each tab state change re-derives both badges against the controller's current destination.
     */
    private val tabStateObserver = Observer<ApiResult<TabState>> {
        updateTabBadges(navControllerLazy.value.currentDestination)
    }

    /**
     * Shows a badge on a tab only when that tab is not selected and badgeVisible is exactly true.
     * A false or null value removes any existing badge. For example, while the watch tab is
     * current, a true watchBadgeVisible still clears the watch badge.
     */
    private fun updateBadge(
        currentDestination: NavDestination?,
        tabId: Int,
        badgeVisible: Boolean?
    ) {
        val item = binding.bottomNavigation.menu.findItem(tabId)
        // The configured tabs may not include this id, and then there is nothing to badge.
        if (item == null) return
        // With no destination yet, the menu item's checked state stands in for the selection.
        val isSelected =
            if (currentDestination != null) currentDestination.id == tabId else item.isChecked
        if (!isSelected && badgeVisible == true) {
            val badge = binding.bottomNavigation.getOrCreateBadge(tabId)
            badge.backgroundColor = resources.getColor(R.color.tab_badge_background, null)
            badge.setVisible(true)
        } else if (binding.bottomNavigation.getBadge(tabId) != null) {
            binding.bottomNavigation.removeBadge(tabId)
        }
    }

    @Inject
    lateinit var oneTrustManager: OneTrustManager

    @Inject
    lateinit var comScoreManager: ComScoreManager

    @Inject
    lateinit var twcAlertsManager: TwcAlertsManager

    @Inject
    lateinit var configUtils: ConfigUtils

    @Inject
    lateinit var ongoingNotification: OngoingNotification

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var customTabServiceController: CustomTabServiceController

    @Inject
    lateinit var preferenceStorage: PreferenceStorage

    @Inject
    lateinit var locationHelper: LocationHelper

    @Inject
    lateinit var apiClient: ApiClient

    /**
     * Assigned only on phones, in onViewCreated.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<*>

    /**
     * Mirrors the sheet back onto the search loading flag, and on phones with the market flag off
     * it also sets the status bar color.
     */
    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(
                bottomSheet: View,
                slideOffset: Float,
            ) {
                // no-op
            }

            override fun onStateChanged(
                bottomSheet: View,
                newState: Int,
            ) {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        // Comparing against false skips a flag that has no value yet. Only a known
                        // false is flipped.
                        if (searchViewModelProvider.value.loading.value == false) {
                            searchViewModelProvider.value.setLoading(true)
                        }
                    }

                    BottomSheetBehavior.STATE_HIDDEN -> {
                        if (searchViewModelProvider.value.loading.value == true) {
                            searchViewModelProvider.value.setLoading(false)
                        }
                        // Hiding the sheet always clears the query, even when loading was already
                        // false.
                        searchViewModelProvider.value.setQuery("")
                    }

                    else -> {
                        // no-op
                    }
                }

                // The bar counts as visible when the sheet is collapsed or hidden, which gives a
                // black status bar. Any other state, such as expanded or dragging, gives dark
                // gray.
                val isNavigationBarVisible =
                    newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN

                if (MarketUtils.instance.isMarketFlagOn().not()) {
                    val color = if (isNavigationBarVisible) {
                        R.color.black
                    } else {
                        android.R.color.darker_gray
                    }
                    requireActivity().window.statusBarColor = requireContext().getColor(color)
                }
            }
        }

    /**
     * Back handling is enabled only when the nav back stack has an entry below the current one. A
     * tab root therefore leaves system back to the activity.
     */
    private val navDestinationListener: NavController.OnDestinationChangedListener =
        NavController.OnDestinationChangedListener { controller, destination, _ ->
            backPressedCallback.isEnabled = controller.previousBackStackEntry != null

            // Enforce uniform system bar background across tabs
            val isLightScreen = destination.id == R.id.top_news || destination.id == R.id.sub_section
            val topColor = if (isLightScreen) {
                "#FFFFFFFF"
            } else {
                "#FF000000"
            }

            setSystemBarColors(
                topColor.toColorInt(),
                isLightScreen,
            )
        }

    /**
     * Starts disabled; navDestinationListener turns it on or off as the back stack changes. When
     * enabled, it pops the nav host's stack instead of leaving the screen.
     */
    private val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            navControllerLazy.value.popBackStack()
        }
    }

    private val locationObserver = Observer<Any?> {
    }

    /**
     * NbcFragment's entry point for intents arriving after creation; they take the same path as
     * the launch intent.
     */
    override fun onIntentReceived(intent: Intent) {
        handleIntent(intent)
    }

    /**
     * Phones only. Setting loading to false lets searchStateObserver hide the sheet and show the
     * navigation again.
     */
    private fun hideSearchIfNeeded() {
        if (!isTabletDevice()) {
            if (searchViewModelProvider.value.loading.value == true) {
                searchViewModelProvider.value.setLoading(false)
            }
        }
    }

    /**
     * Checks proceed in order. A proxy-target intent is treated as a push and read from its
     * "push_notification_content" bundle. An app link goes to the home view model. Anything else
     * with a data URI goes through AppDeepLinkHelper. A null intent, or a proxy intent without the
     * bundle, does nothing.
     */
    private fun handleIntent(intent: Intent?) {
        if (intent?.hasProxyTarget() == true) {
            intent.getBundleExtra("push_notification_content")?.let {
                handlePushNotification(it)
            }
        } else if (intent != null && requireActivity().isAppLinkIntent(intent)) {
            homeViewModelProvider.value.activityDoOnNewIntent(requireActivity(), intent)
        } else {
            val context = requireContext()
            intent?.data?.let { uri ->
                AppDeepLinkHelper.handleDeepLink(context, uri) { result ->
                    handleDeeplink(result)
                }
            }
        }
    }

    /**
     * Flags in the bundle are strings read with toBoolean, so only "true" in any case counts, and
     * a missing key reads as "false". For example, attrToMobileWeb "true" with an http attrURL and
     * no attrIntegratedWebView opens a custom tab. Without attrToMobileWeb, attrDeeplink is routed
     * as an app link instead. An empty or missing URL does nothing.
     */
    private fun handlePushNotification(pushNotification: Bundle) {

        val customTabController = customTabServiceController
        // Nothing opens while the fragment is detached.
        val activity = activity ?: return

        if (pushNotification.getString("attrToMobileWeb", "false").toBoolean()) {
            val url = pushNotification.getString("attrURL")
            if (!url.isNullOrEmpty()) {
                val uri = Uri.parse(url)
                val pushNotificationScheme = uri.scheme
                if (AppDeepLinkHelper.isHttpScheme(pushNotificationScheme)) {
                    if (pushNotification.getString("attrIntegratedWebView", "false").toBoolean()) {
                        val browserIntent = BrowserActivity.buildIntent(activity, url)
                        activity.startActivity(browserIntent)
                    } else {
                        val customTabIntent = CustomTabsIntent.Builder().build()
                        customTabController.openCustomTab(activity, customTabIntent, uri)
                    }
                } else {
                    // A mobile-web URL whose scheme is not http-like is still tried as an app deep
                    // link.
                    AppDeepLinkHelper.handleDeepLink(activity, uri) { result ->
                        handleDeeplink(result)
                    }
                }
            }
        } else {
            val url = pushNotification.getString("attrDeeplink")
            if (!url.isNullOrEmpty()) {
                val uri = Uri.parse(url)

                AppDeepLinkHelper.handleDeepLink(activity, uri) { result ->
                    handleDeeplink(result)
                }
            }
        }
    }

    /**
     * Needs a populated menu, so a tab set before the tabs exist stays pending. Setting
     * selectedItemId goes through the bar's item-selected listener, which navigates. Resetting to
     * -1 makes the choice apply once.
     */
    private fun applyPendingTab() {
        if (pendingTabId != -1 && binding.bottomNavigation.menu.size() > 0) {
            binding.bottomNavigation.selectedItemId = pendingTabId
            pendingTabId = -1
        }
    }

    /**
     * Opens a custom tab with default settings; it is skipped while detached.
     */
    private fun openInCustomTab(uri: Uri) {
        val activity = activity ?: return
        val customTabIntent = CustomTabsIntent.Builder().build()
        customTabServiceController.openCustomTab(activity, customTabIntent, uri)
    }

    private fun setBottomNavigationColors(
        backgroundRes: Int,
        textColors: ColorStateList,
        iconColorRes: Int,
    ) {
        val selectedIconColor = resources.getColor(R.color.tab_selected_icon, null)
        // A color state list matches its first fitting entry, so the selected state must come
        // before the empty catch-all entry.
        val states = arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf())
        binding.bottomNavigation.apply {
            background = ResourcesCompat.getDrawable(resources, backgroundRes, null)
            itemTextColor = textColors
            itemIconTintList = ColorStateList(
                states,
                intArrayOf(selectedIconColor, resources.getColor(iconColorRes, null))
            )
        }
    }

    /**
     * Acts only when the tab state is a Success; a loading or failed state leaves the badges
     * unchanged. Only the watch and video tabs carry badges.
     */
    private fun updateTabBadges(destination: NavDestination?) {
        val result = homeViewModelProvider.value.tabStateLiveData.value as? ApiResult.Success<TabState>
            ?: return
        updateBadge(
            destination,
            R.id.watch,
            result.dataOrNull()?.watchBadgeVisible
        )
        updateBadge(
            destination,
            R.id.video,
            result.dataOrNull()?.videoBadgeVisible
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered against the fragment's lifecycle, so the callback is active only while this
        // fragment is started and goes away with it.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)

        // An app link that the deep link assist hands on (see handleIntent) is handled as any link.
        homeViewModelProvider.value.exposedLiveData.observe(this) { link ->
            (link as? Uri)?.let { uri ->
                AppDeepLinkHelper.handleDeepLink(requireContext(), uri) { result -> handleDeeplink(result) }
            }
        }
        // An alert picked in the alerts inbox (AlertItemClickListener) opens as its push does.
        alertInboxViewModelProvider.value.stateLiveData.observe(this) { handlePushNotification(it) }
    }

    /**
     * Paints the status and navigation bars one color. A true second argument selects the light
     * bar appearance, meaning dark icons.
     */
    private fun setSystemBarColors(color: Int, isLightIcon: Boolean) {

        requireActivity().window?.apply {
            statusBarColor = color
            navigationBarColor = color

            WindowInsetsControllerCompat(this, decorView).apply {
                isAppearanceLightStatusBars = isLightIcon
                isAppearanceLightNavigationBars = isLightIcon
            }
        }
    }

    override fun onDestroyView() {
        // onViewCreated handles whatever intent the activity holds. Clearing it here keeps a
        // recreated view from handling the same link a second time.
        requireActivity().intent = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(hideNavigationRunnable)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Keeps the bottom bar off screen while this fragment is hidden by a fragment transaction.
        binding.bottomNavigation.visibility = if (!hidden) View.VISIBLE else View.GONE
    }

    override fun onResume() {
        super.onResume()
        // Posted again on every resume, 10 seconds out; onPause removes it so it never runs after
        // the screen pauses.
        handler.postDelayed(hideNavigationRunnable, 10000L)

        // Without fine location permission, or with location services off, the stored current
        // location is dropped.
        if (!locationHelper.hasFineLocationPermission(requireContext()) ||
            !locationHelper.isLocationEnabled(requireContext())
        ) {
            checkLocationService()
        }
    }

    private fun checkLocationService() {
        // The DAO call runs on the IO dispatcher to keep database work off the main thread.
        CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
            locationViewModelProvider.value.locationDao.clearCurrentLocation()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saved under "navState", which onViewCreated hands to restoreState before it sets the
        // graph.
        outState.putBundle("navState", navControllerLazy.value.saveState())
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Registered only when the notification holds a receiver. onStop unregisters it, so the
        // two calls pair on every start and stop.
        ongoingNotification.gpsLocationReceiver?.let { receiver ->
            ContextCompat.registerReceiver(
                requireContext(),
                receiver,
                ongoingNotification.intentFilter!!,
                ContextCompat.RECEIVER_EXPORTED
            )
        }
        if (firstResume) {
            topNewsViewModelProvider.value.onStart()
        }
        firstResume = false
    }

    override fun onStop() {
        // Unregisters the receiver registered in onStart, before the superclass stops.
        ongoingNotification.gpsLocationReceiver?.let { receiver ->
            requireContext().unregisterReceiver(receiver)
        }

        topNewsViewModelProvider.value.onStop()

        super.onStop()
    }

    /**
     * The order below matters. restoreState runs before the graph is set, setupWithNavController
     * runs after it, and applyPendingTab runs only once menu items exist.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.setModel(homeUiModelLazy.value)

        // Handle intent
        val intent = requireActivity().intent
        intent?.let {
            // App link intents and intents flagged "intent_branch_flag" are skipped here; other
            // launch intents are routed like new ones.
            if (view.context.isAppLinkIntent(it).not()
                && it.getBooleanExtra("intent_branch_flag", false).not()
            ) {
                handleIntent(it)
            }
        }

        val viewModel = homeViewModelProvider.value

        // When top news still exposes the same LiveData the view model mapped before, the stored
        // mapping is reused. Otherwise a new mapping is built and kept, so the map is not rebuilt
        // on each view recreation. distinctUntilChanged stops equal tab states from re-running the
        // badge update.
        topNewsViewModelProvider.value.inAppMessagesResult.let {
            val updatedLiveData =
                if (it == viewModel.inAppMessage) {
                    viewModel.tabStateLiveData
                } else {
                    viewModel.inAppMessage = it
                    it.map { message -> viewModel.toTabState(message) }.distinctUntilChanged().also { tabState ->
                        viewModel.tabStateLiveData = tabState
                    }
                }

            updatedLiveData.observe(viewLifecycleOwner, tabStateObserver)
        }

        searchViewModelProvider.value.loading.observe(
            viewLifecycleOwner,
            searchStateObserver
        )

        alertInboxViewModelProvider.value.items.observe(viewLifecycleOwner) {

        }

        locationViewModelProvider.value.locationDao.observeCurrentLocation().observe(viewLifecycleOwner, locationObserver)

        // Only phones drive search through a bottom sheet. It is taken from the search host and
        // starts hidden, so search is closed on entry.
        if (!isTabletDevice()) {
            bottomSheetBehavior = BottomSheetBehavior.from(binding.searchBinding.searchHost)
            bottomSheetBehavior.addBottomSheetCallback(
                bottomSheetCallback,
            )
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }

        // ComScore analytics
        comScoreManager.apply {

            // Gets the app name
            val appName = configUtils.appName

            // The OneTrust consent status for the group id fixes the persistent cs_ucfr label.
            // Status 1 and any other value, such as -1, give an empty string; only 0 gives "0".
            val consentStatusForGroupId =
                OTPublishersHeadlessSDK(requireContext()).getConsentStatusForGroupId("SPD_BG")

            val comScoreCustomMap = HashMap<String, String>()

            // Consumer Consent (cs_ucfr) is "0" when consent was not given
            comScoreCustomMap["cs_ucfr"] =
                when (consentStatusForGroupId) {
                    1 -> ""
                    0 -> "0"
                    else -> ""
                }

            // Build the ComScore publisher configuration
            val publisherConfiguration =
                PublisherConfiguration.Builder()
                    .publisherId("YOUR_COMSCORE_PUBLISHER_ID")
                    .persistentLabels(comScoreCustomMap)
                    .build()

            // The publisher client and app name are set on the shared configuration before
            // Analytics.start runs.
            Analytics.getConfiguration().addClient(publisherConfiguration)
            // Sets app name
            Analytics.getConfiguration().setApplicationName(appName)

            // Start Analytics in the comScore Android App SDK
            Analytics.start(requireContext())
        }

        Timber.d("Calling updateAlertSubscription()")
        // Refreshes the alert subscription on every view creation.
        twcAlertsManager.updateAlertSubscription()

        // Set the CCPA consent
        oneTrustManager.initializeOneTrust(
            configUtils.getConfig().configurations?.ccpa?.consentString.orEmpty()
        )

        // Start the ongoing notification
        ongoingNotification.refreshNotification(requireContext(), preferenceStorage)

        // Shimmer View
        binding.shimmerBinding.shimmerView.hideAndStopShimmer()

        val model = homeUiModelLazy.value

        val config = configUtils.getConfig()

        // The model is data-bound, so each notifyChange pushes the loader flag, then the config,
        // to the layout.
        model.showLoader = false
        model.notifyChange()

        model.config = config
        model.notifyChange()

        // Init bottom navigation
        val tabBarItems = configUtils.getNavigationItems()

        // Without configured tab items, no menu or graph is set up here. The selection and
        // destination listeners below are still attached.
        if (tabBarItems != null) {

            binding.bottomNavigation.apply {

                // Tapping the current tab pops back to that tab's root and keeps the root itself.
                setOnItemReselectedListener { item ->
                    navControllerLazy.value.popBackStack(item.itemId, false)
                }

                // Cleared first so a recreated view does not add the tab items twice.
                menu.clear()

                // Matches on substrings of the item's deep link, so any deep link containing
                // "://tab/scores" picks the scores tab. A null deep link or one with no known
                // marker falls back to a news tab.
                fun getTabForDeepLink(item: TabBarItem): HomeTab {
                    val deepLink = item.deeplink

                    return when {

                        deepLink == null -> HomeTab.NewsTab(item)

                        deepLink.contains("://tab/news") -> HomeTab.NewsTab(item)

                        deepLink.contains("://tab/weather") ->
                            HomeTab.WeatherTab(
                                item,
                                R.id.weather_tab,
                                PLUGIN_LANDING_FRAGMENT,
                                R.drawable.ic_tab_weather
                            )

                        deepLink.contains("://tab/scores") ->
                            HomeTab.ScoresTab(
                                item,
                                R.id.scores,
                                PLUGIN_LANDING_FRAGMENT,
                                R.drawable.ic_tab_scores
                            )

                        deepLink.contains("://tab/video") ->
                            HomeTab.VideosTab(
                                item,
                                R.id.video,
                                NewsFragment::class.java.name,
                                R.drawable.ic_tab_video
                            )

                        deepLink.contains("://tab/watch") ->
                            HomeTab.WatchTab(
                                item,
                                R.id.watch,
                                "com.cylara.news.news.live.WatchFragment",
                                R.drawable.ic_tab_watch
                            )

                        else -> HomeTab.NewsTab(item)
                    }
                }

                val tabs = tabBarItems.map { getTabForDeepLink(it) }

                val tabRoots = tabs

                // Start on the tab of the stored home page, else on the first tab
                val startTab = tabRoots.firstOrNull { tab ->
                    tab.menuItemId == when (HomePage.fromValue(preferenceStorage.homePage)) {
                        HomePage.VIDEO -> R.id.video
                        HomePage.WEATHER -> R.id.weather_tab
                        HomePage.SCORES -> R.id.scores
                        HomePage.NEWS -> R.id.top_news
                        HomePage.FAST_CHANNEL -> R.id.watch
                    }
                } ?: tabRoots.first()

                // Every item uses Menu.NONE as its order, so tabs appear in configuration order.
                for (tabRoot in tabRoots) {
                    val itemId = tabRoot.menuItemId
                    val label = tabRoot.tabBarItem.title.orEmpty()
                    val icon = tabRoot.iconResId

                    menu.add(
                        Menu.NONE,
                        itemId,
                        Menu.NONE,
                        label
                    ).setIcon(icon)
                }

                // Restore here (still safe before navigating)
                val navState = savedInstanceState?.getBundle("navState")
                // Restored state is kept until a graph is set, so this call must come before the
                // assignment below. A null bundle restores nothing.
                navControllerLazy.value.restoreState(navState)

                val navController = navControllerLazy.value

                // Each tab root is a fragment destination whose "args" argument defaults to its
                // own tab bar item. The fixed destinations follow. The dialog is reached only by
                // its route, where page is required and extra and location are nullable strings.
                navController.graph =
                    navControllerLazy.value.createGraph(startDestination = startTab.menuItemId) {
                        for (tabRoot in tabRoots) {
                            val argument = NavArgument.Builder()
                                .setDefaultValue(tabRoot.tabBarItem)
                                .build()
                            val destination = FragmentNavigator.Destination(provider[FragmentNavigator::class])
                            destination.id = tabRoot.menuItemId
                            destination.setClassName(tabRoot.fragmentClass)
                            destination.addArgument("args", argument)
                            addDestination(destination)
                        }
                        fragment<SectionFragment>(R.id.sub_section)

                        activity(R.id.details) {}

                        fragment<BrowserFragment>(R.id.article)

                        addDestination(DialogFragmentNavigator.Destination(provider[DialogFragmentNavigator::class]).apply {
                            setClassName("com.cylara.news.ui.ComposeDialogFragment")
                            route = "route_cdf?page={page}&extra={extra}&location={location}"
                            addArgument("page", NavArgument.Builder().setType(NavType.StringType).setIsNullable(false).build())
                            addArgument("extra", NavArgument.Builder().setType(NavType.StringType).setIsNullable(true).build())
                            addArgument("location", NavArgument.Builder().setType(NavType.StringType).setIsNullable(true).build())
                        })
                    }

                // Ties the bar's checked item to the current destination and navigates on
                // selection.
                setupWithNavController(navControllerLazy.value)

                // Apply pending tab
                applyPendingTab()

                // Badge update on navigation
                navControllerLazy.value.addOnDestinationChangedListener { _, destination, _ ->
                    updateTabBadges(destination)
                }
            }
        }

        // Listen for tab changes
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            NavigationUI.onNavDestinationSelected(item, navControllerLazy.value)
        }

        // NavController calls a newly added listener at once with the current destination, so the
        // bar colors and back state are set right away.
        navControllerLazy.value.addOnDestinationChangedListener(navDestinationListener)
    }

    /**
     * Dispatches a resolved link by action; unknown actions do nothing. trigger titles SECTION
     * lists, and openDirectly true sends an HTTP link straight to a custom tab without the API
     * lookup.
     */
    private fun handleDeeplink(
        result: Pair<AppDeepLinkAction, Any?>,
        trigger: String? = null,
        openDirectly: Boolean = false,
    ) {
        val (action, params) = result

        when (action) {
            // The path picks the tab. For example, "/video" gives R.id.video, while "/news" or any
            // unknown path gives top_news. The URI is also written into the activity intent so the
            // tab's fragment can read it.
            AppDeepLinkAction.TAB -> {
                val uri = params as Uri

                // Decide which tab to select
                val tabId =
                    when (uri.path) {
                        "/scores" -> R.id.scores

                        "/video" -> R.id.video

                        "/watch" -> R.id.watch

                        "/weather" -> R.id.weather_tab

                        else -> R.id.top_news
                    }

                pendingTabId = tabId
                requireActivity().intent?.data = uri
                // If already on the destination, push the Intent into the Fragment directly
                if (tabId == binding.bottomNavigation.selectedItemId) {
                    val navHost = childFragmentManager.findFragmentById(R.id.nav_host)
                    navHost?.childFragmentManager?.fragments?.firstOrNull()?.let { fragment ->
                        (fragment as NbcFragment<*>).onIntentReceived(
                            requireActivity().intent ?: Intent(Intent.ACTION_VIEW, uri)
                        )
                    }
                }
                applyPendingTab()
                hideSearchIfNeeded()
            }

            AppDeepLinkAction.SEARCH -> {
                // Posted so the flag flips after the current main-thread work. Loading true then
                // opens the search sheet through searchStateObserver.
                binding.fragmentContainer.post {
                    searchViewModelProvider.value.setLoading(true)
                }
            }

            // The compose dialog route holds only the weather pages and needs the weather tab's back
            // stack, so a section or story sent there threw: a section opens its list, titled by
            // trigger, and a story its article, as the app's other links to them do.
            AppDeepLinkAction.SECTION -> {
                // The section opens titled by trigger, which is empty when none is given, and
                // named by the params' string form.
                binding.fragmentContainer.post {
                    AppDeepLinkHelper.navigateWithTitle(navControllerLazy.value, trigger.orEmpty(), result.second.toString())
                }
            }

            AppDeepLinkAction.CONTENT -> {
                // The first path segment is taken as the content id; a URI with no segments passes
                // an empty id.
                AppDeepLinkHelper.openDetailByContentId(requireContext(), (params as Uri).pathSegments.firstOrNull().orEmpty())
            }

            AppDeepLinkAction.HTTP -> {
                val uri = params as Uri

                if (openDirectly) {
                    openInCustomTab(uri)
                } else {
                    resolveDeeplink(uri)
                }
            }

            else -> Unit
        }
    }

    /**
     * The lookup runs on IO within the fragment's lifecycleScope. Any non-success result opens the
     * original URI in a custom tab, and UI work switches back to Main.
     */
    private fun resolveDeeplink(uri: Uri) {
        lifecycleScope.launch(Dispatchers.IO) {
            when (val result = apiClient.apiService.getDeeplink(uri.toString())) {
                is ApiResult.Success -> {
                    val response = result.data as Deeplink

                    val data = response.data

                    launch(Dispatchers.Main) {
                        resolveDeeplinkData(data, uri)
                    }
                }

                else -> {
                    launch(Dispatchers.Main) {
                        openInCustomTab(uri)
                    }
                }
            }
        }
    }

    /**
     * Missing data or attributes fall back to a custom tab for the original URI. Otherwise the URL
     * is baseUrl followed by the path, which is empty when absent.
     */
    private fun resolveDeeplinkData(data: DeeplinkData?, uri: Uri) {
        if (data == null) {
            openInCustomTab(uri)
            return
        }

        val attributes = data.attributes
        if (attributes == null) {
            openInCustomTab(uri)
            return
        }

        // Build fully-formed URL
        val baseUrl = data.baseUrl
        val pathUrl = data.path.orEmpty()
        val fullUrl = "$baseUrl$pathUrl"

        when {
            // An integrated web view takes precedence over a custom tab. With neither set, only
            // the app deep link is followed, and an empty one opens nothing.
            attributes.isIntegratedWebView -> {
                val intent = BrowserActivity.buildIntent(requireActivity(), fullUrl)
                requireActivity().startActivity(intent)
            }

            attributes.isCustomTab -> {
                openInCustomTab(Uri.parse(fullUrl))
            }

            else -> {
                val appDeeplink = data.appDeeplink
                if (!appDeeplink.isNullOrEmpty()) {
                    val context = requireContext()
                    AppDeepLinkHelper.handleDeepLink(context, Uri.parse(appDeeplink)) { result ->
                        handleDeeplink(result)
                    }
                }
            }
        }
    }

    companion object {
        /** The weather and scores tabs' page, named by class as the nav graph names its fragments. */
        private const val PLUGIN_LANDING_FRAGMENT = "com.cylara.news.ui.PluginLandingFragment"
    }
}
