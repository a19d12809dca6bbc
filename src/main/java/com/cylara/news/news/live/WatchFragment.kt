/*
 * Hosts the live watch screen. A watch page cached in an activity-scoped view model is drawn as a
 * scrolling Compose column holding the FAST schedule, an embedded PlayerFragment and the stream
 * description. Page state and the player's SMIL content reach the UI through two observers. The
 * first successful page with a Video adds the child player, and arriving SMIL content later gives
 * that video its URL and starts video tracking. A timestamp set on pause and on hide is checked on
 * view creation and on resume, so a page older than the cache TTL is dropped or reloaded.
 */
package com.cylara.news.news.live

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.media3.common.util.UnstableApi
import com.cylara.news.NbcFragment
import com.cylara.news.PreferenceStorage
import com.cylara.news.analytics.AnalyticsManager
import com.cylara.news.config.ConfigUtils
import com.cylara.news.home.R
import com.cylara.news.home.databinding.FragmentWatchBinding
import com.cylara.news.model.room.DefaultFastGuideItemModel
import com.cylara.news.model.room.FastGuideItemModel
import com.cylara.news.network.ApiResult
import com.cylara.news.network.dataOrNull
import com.cylara.news.network.model.FastAvailableOn
import com.cylara.news.network.model.Header
import com.cylara.news.network.model.Kind
import com.cylara.news.network.model.NewsFeedItem
import com.cylara.news.network.model.Text
import com.cylara.news.network.model.Video
import com.cylara.news.network.model.config.WatchData
import com.cylara.news.player.PlayerConfig
import com.cylara.news.player.PlayerFragment
import com.cylara.news.player.PlayerFragmentViewModel
import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.analytics.adobe.ContinuousPlay
import com.cylara.news.analytics.adobe.Template
import com.cylara.news.analytics.adobe.VideoPlayerType
import com.cylara.news.videoplayer.smil.SmilContent
import com.cylara.news.ui.compose.FastAvailableOnSection
import com.cylara.news.ui.compose.FastGuideView
import com.cylara.news.ui.compose.StreamDescription
import com.cylara.news.ui.compose.theme.NBCULTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

/**
 * Hilt generates the Hilt_WatchFragment superclass, and the annotation names the base fragment it
 * extends; the view binding is inflated through FragmentWatchBinding::inflate.
 */
@AndroidEntryPoint(NbcFragment::class)
@UnstableApi
class WatchFragment : Hilt_WatchFragment<FragmentWatchBinding>(FragmentWatchBinding::inflate) {

    /**
     * Holds the video playing in the player. watchObserver sets it when it creates the player, and
     * playerObserver fills in its stream URL; it stays null until a page with a Video item loads.
     */
    var video: Video? = null

    @Inject
    lateinit var configUtils: ConfigUtils

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var preferenceStorage: PreferenceStorage

    /**
     * Tag under which the player is placed in the child fragment manager.
     */
    val fragmentTag: String = "WatchFragment"

    /**
     * Scoped to the activity, so the loaded page and lastRequestTime outlive this fragment's view;
     * the live and player view models below are scoped to this fragment only.
     */
    private val watchViewModel: WatchViewModel by activityViewModels()
    private val liveViewModel: LiveViewModel by viewModels(ownerProducer = { this })
    private val playerViewModel: PlayerFragmentViewModel by viewModels(ownerProducer = { this })

    /**
     * Non-null while a player child is attached. watchObserver checks it so that recompositions
     * and later results never add a second player.
     */
    private var playerFragment: PlayerFragment? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.fastLogo.setImageURI(configUtils.getConfig().configurations?.assets?.advertising.orEmpty())
        playerViewModel.smilContentLiveData.observe(viewLifecycleOwner, playerObserver)

        // A lastRequestTime of 0 means no time was ever stamped, so such a page is never treated
        // as stale here. The TTL is passed divided by 1000, so 300000 ms becomes 300. Clearing the
        // state before observing means the observer's first value is null, not the old page.
        if (watchViewModel.lastRequestTime != 0L && NbcFragment.isExpired(watchViewModel.lastRequestTime, watchViewModel.configUtils.cacheTtlMillis / 1000)) {
            watchViewModel.lastRequestTime = 0L
            watchViewModel.watchPageState.value = null
        }
        watchViewModel.watchPageState.observe(viewLifecycleOwner, watchObserver)

        analyticsManager.trackPageView(Template.FAST, null)

        // White text suits the dark screen; the retry action is a WatchRefreshAction bound to this
        // fragment.
        binding!!.retryView.apply {
            this.binding.retryMessage.setTextColor(resources.getColor(R.color.white, null))
            setListener(WatchRefreshAction(this@WatchFragment))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // LiveData hands its last value to each new observer, so clearing it keeps an old stream
        // URL from being re-applied when the view is rebuilt.
        playerViewModel.smilContentLiveData.value = null
        playerViewModel.smilContentLiveData.removeObserver(playerObserver)

        watchViewModel.watchPageState.removeObserver(watchObserver)

        // commitNow removes the player synchronously, so it is gone before playerFragment is
        // nulled and a new view can add its own. Leaving the tab has saved the page's state by
        // then, so the removal is not kept in it.
        playerFragment?.let { fragment ->
            childFragmentManager.beginTransaction().apply {
                remove(fragment)
                commitNowAllowingStateLoss()
            }
        }
        // Once this is null, the next view's watchObserver creates a fresh player.
        playerFragment = null
    }

    override fun onPause() {
        super.onPause()
        // Records when the page was left; onResume compares against this time to decide whether to
        // refresh.
        watchViewModel.lastRequestTime = System.currentTimeMillis()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // The logo shows only while the tab is visible. Both hiding and showing restart the expiry
        // clock.
        binding!!.fastLogo.isVisible = !hidden
        watchViewModel.lastRequestTime = System.currentTimeMillis()
    }

    override fun onResume() {
        super.onResume()
        // Reloads when the time since the last stamp exceeds the cache TTL, for example after the
        // app sat paused longer than that.
        if (isExpired(watchViewModel.lastRequestTime, watchViewModel.configUtils.cacheTtlMillis / 1000)) {
            Timber.i("Refreshing watch page after time out")
            refreshContent()
        }
    }

    /**
     * Refresh video and live content
     */
    fun refreshContent() {
        // Dropping the SMIL content keeps the previous stream's URL from being applied again while
        // the page reloads.
        playerViewModel.smilContentLiveData.value = null
        // reload the watch page
        val watchTab = watchViewModel.configUtils
            .takeIf { configUtils -> configUtils.isConfigLoaded }
            ?.getNavigationItems()
            ?.firstOrNull { navItem -> navItem.deeplink?.contains("://tab/watch") == true }
        // If the config is not loaded, or no navigation item deep-links to the watch tab, the page
        // is not reloaded, but the schedule still is.
        watchTab?.let { tabBarItem ->
            watchViewModel.getWatchPage(tabBarItem)
        }
        liveViewModel.refreshSchedule()
    }

    /**
     * Observer of the player's content: once the live stream's address is known it goes on the video,
     * whose load is then tracked (the body of WatchObserver's second mode).
     */
    private val playerObserver = Observer<Any?> { value ->
        val smilContent = value as SmilContent? ?: return@Observer
        video?.let {
            // Each new SMIL content overwrites the URL and is tracked as a new first play.
            it.url = smilContent.video?.src
            analyticsManager.setVideoContext(it, VideoPlayerType.FAST_PLAYER, Template.FAST, ContinuousPlay.FIRST_PLAY, ContentType.FAST)
            analyticsManager.trackVideoLoad()
        }
    }

    /**
     * Shows the loaded watch page: the FAST schedule, the live player and the stream description.
     */
    private val watchObserver = Observer<ApiResult<WatchData?>?> { result ->
        // A failed load shows the retry, which reloads the page; any other result hides it.
        binding!!.retryView.isVisible = result is ApiResult.Error
        if (result !is ApiResult.Success) return@Observer
        // Missing data yields an empty list, so only the schedule is drawn. Only the first item of
        // each type or kind found below is used.
        val items = ArrayList<NewsFeedItem?>(result.data?.data?.items.orEmpty())
        val videoItem = items.firstOrNull { it is Video }
        val fastAvailableItem = items.firstOrNull { it is FastAvailableOn }
        binding!!.watchContainer.setContent {
            NBCULTheme(darkTheme = true) {
                Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                    // The schedule is drawn at the top. Its first default guide item goes into the
                    // player config, and it is null if the schedule has not loaded when the player
                    // is created.
                    val defaultGuideItem = FastGuideSchedule()
                    // This runs during composition, so a recomposition, such as when the schedule
                    // loads, comes back here. The null check keeps it to one player and one
                    // transaction.
                    if (playerFragment == null) {
                        val watchVideo = videoItem as? Video
                        if (watchVideo != null) {
                            video = watchVideo
                            val pageName = result.data?.data?.meta?.pageName
                            // The flag is false unless the config is loaded and the player flag is
                            // present and enabled.
                            val playerFlagEnabled = configUtils.isConfigLoaded &&
                                (configUtils.getConfig().featureFlags?.playerFlag?.enabled ?: false)
                            val cacheTtl = watchViewModel.configUtils.cacheTtlMillis
                            val fragment = PlayerFragment.newInstance(
                                watchVideo,
                                PlayerConfig(true, playerFlagEnabled, true, cacheTtl, "8.1", defaultGuideItem, pageName)
                            )
                            playerFragment = fragment
                            childFragmentManager.beginTransaction().apply {
                                // The player goes into watch_player_container. A plain commit runs
                                // asynchronously, unlike the synchronous removal in onDestroyView.
                                replace(R.id.watch_player_container, fragment, fragmentTag)
                                commit()
                            }
                        }
                    }
                    // Header and text are matched by kind, and either may be null when the page
                    // lacks them.
                    val header = items.firstOrNull { it?.kind == Kind.HEADER } as? Header
                    val text = items.firstOrNull { it?.kind == Kind.TEXT } as? Text
                    StreamDescription(header, text)
                    val fastAvailableOn = fastAvailableItem as? FastAvailableOn
                    if (fastAvailableOn != null) {
                        // The section is drawn only when the page has a FastAvailableOn item, and
                        // it is given the tablet flag for its layout.
                        FastAvailableOnSection(fastAvailableOn, isTabletDevice())
                    }
                }
            }
        }
    }

    /**
     * Shows the FAST schedule, or the logo while it is not loaded, and returns the first
     * schedule item if it is a [DefaultFastGuideItemModel].
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun FastGuideSchedule(): DefaultFastGuideItemModel? {
        // Starting from Loading shows the logo until the flow emits a result.
        val scheduleState by liveViewModel.scheduleFlow.collectAsStateWithLifecycle(ApiResult.Loading)
        return if (scheduleState is ApiResult.Success<*>) {
            val result = scheduleState
            // The success payload is cast without a check to a list of guide items, and the
            // suppression silences that warning.
            val guideItems = result.dataOrNull() as List<FastGuideItemModel>
            Spacer(modifier = Modifier.height(2.dp))
            FastGuideView(guideItems)
            // Guide events are sent only once a player exists, so a schedule that loads before the
            // player is drawn without them.
            if (playerFragment != null) {
                analyticsManager.trackEvent("fast_guide_loaded")
                // The first guide item is tracked only when the loaded schedule has one.
                guideItems.firstOrNull()?.let { analyticsManager.trackGuideItem(it) }
            }
            Spacer(modifier = Modifier.height(30.dp))
            (result.dataOrNull() as List<FastGuideItemModel>?)?.firstOrNull() as? DefaultFastGuideItemModel
        } else {
            Spacer(modifier = Modifier.height(2.dp))
            // While the schedule is loading or has failed, the logo takes its place between the
            // same two spacers.
            ComposeFastLogo()
            Spacer(modifier = Modifier.height(30.dp))
            null
        }
    }

    @Composable
    fun ComposeFastLogo(){
        // The logo is a drawable resource shown through a classic ImageView wrapped for Compose,
        // and it fills the space it is given.
        AndroidView(
            factory = { context -> ImageView(context).apply { setImageResource(R.drawable.fast_logo) } },
            modifier = Modifier.fillMaxSize())
    }
}
