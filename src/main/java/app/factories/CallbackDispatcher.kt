/*
 * Runs one of twenty-six behaviours for a single-argument call, picked by the constructor's
 * integer kind, and casts both the stored target and the call argument to the types that branch
 * needs. Most branches cause a side effect and return Unit. Kinds 9, 10 and 12 instead build and
 * return a new adapter bound to the lifecycle owner passed in. The only state is the two
 * constructor values, so an instance runs the same branch on every call. A target or argument of
 * the wrong type fails with a ClassCastException when the call is made.
 */
package app.factories

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.m
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import androidx.preference.Preference
import coil.disk.DiskLruCache
import com.cylara.news.NbcFragment
import com.cylara.news.adapter.NewsFeedAdapter
import com.cylara.news.adapter.NewsFeedAdapterDelegate
import com.cylara.news.adapter.viewholder.ComposeViewHolder
import com.cylara.news.analytics.AnalyticsKit
import com.cylara.news.analytics.adobe.ActionModule
import com.cylara.news.analytics.adobe.VideoPlayerType
import com.cylara.news.extension.isDrawerOpen
import com.cylara.news.home.databinding.FragmentNewsBinding
import com.cylara.news.model.Article
import com.cylara.news.model.room.Location
import com.cylara.news.network.model.Meta
import com.cylara.news.network.model.Post
import com.cylara.news.network.model.Video
import com.cylara.news.network.model.WeatherLocation
import com.cylara.news.network.model.config.Config
import com.cylara.news.news.NewsFragment
import com.cylara.news.news.detail.DetailBaseFragment
import com.cylara.news.news.detail.article.ArticleDetailFragment
import com.cylara.news.news.detail.video.RecommendedVideosAdapter
import com.cylara.news.news.detail.video.VideoDetailFragment
import com.cylara.news.news.latest.LatestNewsAdapterListener
import com.cylara.news.news.latest.LatestNewsFragment
import com.cylara.news.news.notifications.AlertTagListFragment
import com.cylara.news.news.ui.adapter.PagedNewsFeedAdapter
import com.cylara.news.news.videohub.VideoHubFragment
import com.cylara.news.settings.DebugPreferenceFragment
import com.cylara.news.settings.SettingsFragment
import com.cylara.news.settings.WeatherAlertSettingsFragment
import com.cylara.news.splash.SplashFragment
import com.cylara.news.ui.ComposeDialogFragment
import com.cylara.news.ui.compose.reorder.DragDropListState
import com.cylara.news.ui.compose.reorder.DraggableItem
import com.cylara.news.ui.forecast.hourly.HourlyGraphType
import com.cylara.news.ui.locations.GpsPermissionState
import com.cylara.news.ui.weather.tenday.TenDayVM
import com.cylara.news.utils.MarketUtils
import com.cylara.news.videoplayer.smil.SmilContent
import com.cylara.news.weather.HourlyViewModel
import com.cylara.news.wsimap.WsiMapLifeCycleManager

/**
 * Single-argument callback shared by several screens.
 *
 * @param[kind] Which callback runs, 0 to 24; anything else sets the ten-day semantics.
 * @param[target] The object the callback acts on.
 */
@Suppress("UNCHECKED_CAST")
class CallbackDispatcher(val kind: Int, val target: Any?) : Function1<Any?, Any?> {

    /**
     * The when is an expression whose branch value is the result, so side-effect branches end in
     * Unit and callers never see what the last call inside returned.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // The argument must be a non-null Article; the listener's return value is discarded.
        0 -> {
            (target as NewsFeedAdapterDelegate).itemClickListener.onItemLongClick(p1 as Article)
            Unit
        }
        // The argument is ignored; only the target is mutated.
        1 -> {
            (target as DiskLruCache).B = true
            Unit
        }
        // The click handler is nullable, so the call does nothing while no handler is set.
        2 -> {
            (target as ComposeViewHolder).onPodcastClick?.invoke(p1 as Article)
            Unit
        }
        // In kinds 3 to 6 the roles flip: the argument is the AnalyticsKit and the stored target
        // is the value given to it, so one dispatcher can push a fixed Config, Meta, Post or Video
        // into whichever kit is passed in.
        3 -> {
            (p1 as AnalyticsKit).setConfig(target as Config)
            Unit
        }
        4 -> {
            (p1 as AnalyticsKit).setMeta(target as Meta)
            Unit
        }
        5 -> {
            (p1 as AnalyticsKit).setPost(target as Post)
            Unit
        }
        6 -> {
            (p1 as AnalyticsKit).setVideo(target as Video)
            Unit
        }
        7 -> (target as NewsFragment).run {
            // The closed value is read before anything changes, as the inverse of the drawer's
            // current open state. The true branch clears search focus when the drawer is open, and
            // the false branch sets it.
            if (p1 as Boolean) {
                val closed = !requireContext().isDrawerOpen()
                (binding!! as FragmentNewsBinding).drawer?.run {
                    if (context.isDrawerOpen()) {
                        searchViewModel.searchFocused = false
                    }
                    toggleMenuDrawer(closed)
                }
            } else {
                val closed = !requireContext().isDrawerOpen()
                (binding!! as FragmentNewsBinding).drawer?.run {
                    if (requireContext().isDrawerOpen()) {
                        searchViewModel.searchFocused = true
                    }
                    e(closed)
                }
            }
            Unit
        }
        // Nothing is tracked unless there is a current video, a non-null SMIL response and a smil
        // entry inside it.
        8 -> (target as DetailBaseFragment).run {
            val video = currentVideo
            val content = p1 as SmilContent?
            if (video != null && content != null) {
                content.smil?.let { smil ->
                    video.url = smil.src
                    // A live stream takes precedence over the fragment type, so a live video on a
                    // VideoDetailFragment is tracked as LIVE_PLAYER. Any fragment that is neither
                    // video nor article falls back to ARTICLE_PLAYER.
                    val type = when {
                        video.isLiveStream == true -> VideoPlayerType.LIVE_PLAYER
                        this is VideoDetailFragment -> VideoPlayerType.FULL_PLAYER
                        this is ArticleDetailFragment -> VideoPlayerType.ARTICLE_PLAYER
                        else -> VideoPlayerType.ARTICLE_PLAYER
                    }

                    analyticsManager.setVideoContext(
                        video, type, template, continuousPlay, contentType
                    )
                    // The context is set just before this call, so the view is tracked after the
                    // current video and player type are in place.
                    analyticsManager.trackVideoView()
                }
            }
            Unit
        }
        // The argument must be a LifecycleOwner here and in kinds 10 and 12, and the new adapter
        // is the result.
        9 -> RecommendedVideosAdapter(p1 as LifecycleOwner, (target as VideoDetailFragment).recommendedVideosListener)
        10 -> PagedNewsFeedAdapter(
            p1 as LifecycleOwner, LatestNewsAdapterListener(target as LatestNewsFragment)
        )
        11 -> {
            // Kinds 11, 14 and 15 make this same call on their own fragment's nav controller and
            // ignore the argument.
            NavigationUI.b((target as AlertTagListFragment).findNavController())
            Unit
        }
        12 -> NewsFeedAdapter(p1 as LifecycleOwner, (target as VideoHubFragment).onItemClickListener)
        // A null string is passed through unchanged. If no preference with that key exists,
        // nothing happens.
        13 -> {
            (target as DebugPreferenceFragment)
                .findPreference<Preference>("firebaseInstallationId")?.F(p1 as String?)
            Unit
        }
        14 -> {
            NavigationUI.b((target as SettingsFragment).findNavController())
            Unit
        }
        15 -> {
            NavigationUI.b((target as WeatherAlertSettingsFragment).findNavController())
            Unit
        }
        // The argument is cast to Int? and then forced with !!, so a null argument throws a
        // NullPointerException.
        16 -> (target as SplashFragment).let { fragment ->
            NbcFragment.navigateIfActionExists(fragment, fragment.findNavController(), (p1 as Int?)!!)
            Unit
        }
        17 -> (target as ComposeDialogFragment).run {
            val light = p1 as Boolean
            // The window is only changed when not on mobile, and both calls on the controller
            // receive the same flag.
            if (!MarketUtils.instance.isMobile()) {
                dialog?.window?.let { window ->
                    val navbarController = WindowInsetsControllerCompat(
                        window, window.decorView
                    )
                    navbarController.run {
                        c(light)
                        b(light)
                    }
                }
            }
            Unit
        }
        18 -> (target as DragDropListState).run {
            val position = p1 as Offset
            // First visible item whose vertical bounds contain the touch position.
            val item = listState.layoutInfo.visibleItemsInfo.firstOrNull { info ->
                val y = position.y.toInt()
                // Both bounds are inclusive, so an item with offset 100 and size 50 matches y from
                // 100 to 150. At y = 150 it wins over a next item starting there, because
                // firstOrNull keeps the earlier one. The y value is truncated, so 149.9 becomes
                // 149.
                info.offset <= y && y <= info.offset + info.size
            }
            // A touch on a non-draggable item or in a gap leaves the current drag state unchanged.
            if (item != null && item.contentType is DraggableItem) {
                draggedItemIndex.value = item.index
                draggedItem.value = item
            }
            Unit
        }
        19 -> (target as HourlyViewModel).run {
            val type = p1 as HourlyGraphType
            // The UI state is updated first, then the enum name is stored, then the action is
            // tracked with the type's tracking name.
            graphTypeState.value = type

            preferenceStorage.saveHourlyGraphType(type.name)
            analyticsManager.trackAction(
                ActionModule.HOURLY_WEATHER_DETAILS, type.trackingName
            )
            Unit
        }
        20 -> {
            (target as WsiMapLifeCycleManager).release()
            Unit
        }
        21 -> {
            // Missing coordinates become 0.0 and null text fields become empty strings. The -1,
            // the six booleans, "recent" and the current time are the same for every call, and the
            // callback's second argument is always true.
            val location = p1 as WeatherLocation
            (target as Function2<Location, Boolean, Any?>).invoke(
                Location(
                    location.name.orEmpty(),
                    -1,
                    location.latitude?.toDouble() ?: 0.0,
                    location.longitude?.toDouble() ?: 0.0,
                    location.state.orEmpty(),
                    location.country.orEmpty(),
                    location.zip.orEmpty(),
                    location.timezone.orEmpty(),
                    false,
                    false,
                    false,
                    false,
                    true,
                    true,
                    "recent",
                    System.currentTimeMillis()
                ), true
            )
            Unit
        }
        22 -> {
            // The boolean is forwarded to the result callback unchanged; nothing happens if the
            // state or its callback is null.
            if (p1 as Boolean) {
                (target as GpsPermissionState?)?.run {
                    onResult?.invoke(true)
                }
            } else {
                (target as GpsPermissionState?)?.run {
                    onResult?.invoke(false)
                }
            }
            Unit
        }
        23 -> {
            (target as SoftwareKeyboardController?)?.hide()
            Unit
        }
        24 -> {
            // Two thirds of the measured width.
            (target as MutableIntState).g(
                ((p1 as LayoutCoordinates).size.width / 1.5f).toInt()
            )
            Unit
        }
        else -> {
            // Any kind outside 0 to 24, negative values included, lands here. The argument must be
            // a SemanticsPropertyReceiver.
            m(p1 as SemanticsPropertyReceiver, (target as TenDayVM).contentDescription)
            Unit
        }
    }
}
