/*
 * Runs one of several small UI actions for the player and radar screens from a single function
 * object, picking the action by the mode code. The four untyped slots are cast on every call to
 * the types the chosen mode expects, so the slot order at construction must match the reads in
 * that mode's helper. A cast to a non-null type throws ClassCastException when a slot holds the
 * wrong value. Only modes 2 and 3 have typed constructors; modes 0 and 1 are built with the
 * primary constructor. Only mode 2 returns a useful value; the other modes return Unit.
 */
package com.cylara.news.player

import android.app.Activity
import android.net.Uri
import android.widget.FrameLayout
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentManager
import com.cylara.news.analytics.adobe.ActionModule
import com.cylara.news.analytics.adobe.WeatherActionName
import com.cylara.news.browser.BrowserActivity
import com.cylara.news.browser.customtab.CustomTabServiceController
import com.cylara.news.network.model.Author
import com.cylara.news.network.model.MeetTheTeam
import com.cylara.news.ui.forecast.RadarDisposeEffect
import com.cylara.news.ui.radar.TimeFrame
import com.cylara.news.viewmodel.ComposeWeatherViewModel
import com.cylara.news.viewmodel.MapViewModel
import com.wsi.mapsdk.map.WSIMapDelegate
import com.wsi.mapsdk.map.WSIMapRasterLayerDataDisplayMode
import com.wsi.mapsdk.map.WSIMapView

/**
 * Shared callback whose [mode] selects the work done on invoke:
 * 0 attaches the player fragment, 1 opens an author's link,
 * 2 registers the radar map delegates, anything else toggles radar playback.
 */
@Suppress("UNCHECKED_CAST")
class PlayerCallback(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val mode: Int
) : Function1<Any?, Any> {

    /**
     * Builds a mode 2 callback. Arguments are reordered so that the activity lands in the fourth
     * slot, where registerRadarDelegates reads it.
     */
    constructor(
        activity: Activity,
        isViewInForeground: MutableState<Boolean>,
        weatherViewModel: MapViewModel,
        rememberWsiMapDelegate: WSIMapDelegate
    ) : this(isViewInForeground, weatherViewModel, rememberWsiMapDelegate, activity, 2)

    /**
     * Builds a mode 3 callback. The play state goes first and the view model second, matching the
     * reads in toggleRadar.
     */
    constructor(
        weatherViewModel: MapViewModel,
        isRadarPlaying: MutableState<Boolean>,
        mapState: MutableState<WSIMapView?>,
        selectedTimeFrame: MutableState<TimeFrame>
    ) : this(isRadarPlaying, weatherViewModel, mapState, selectedTimeFrame, 3)

    /**
     * The argument is cast per mode and ignored in mode 2, so callers may pass anything there.
     */
    override fun invoke(p1: Any?): Any = when (mode) {
        0 -> attachPlayer(p1 as FrameLayout)
        1 -> openAuthor(p1 as Author)
        2 -> registerRadarDelegates()
        else -> toggleRadar(p1 as Boolean)
    }

    private fun attachPlayer(view: FrameLayout) {
        val remember = first as MutableState<PlayerFragment?>
        // The remembered slot guards the transaction, so repeated invokes add the fragment at most
        // once. The slot is filled before the commit, which only schedules the add.
        if (remember.value == null) {
            val fragment = second as PlayerFragment
            remember.value = fragment
            val supportFragmentManager = third as FragmentManager
            supportFragmentManager.beginTransaction().apply {
                // The tag comes from the fourth slot and may be null.
                add(view.id, fragment, fourth as String?)
                commit()
            }
        }
    }

    private fun openAuthor(author: Author) {
        // With no activity the method returns before any click-stream event is sent.
        val activity = first as Activity? ?: return
        val weatherViewModel = second as ComposeWeatherViewModel
        val meetTheTeam = third as MeetTheTeam?
        val customTabServiceController = fourth as CustomTabServiceController?
        meetTheTeam?.let {
            weatherViewModel.sendClickStreamEvent(
                actionModule = ActionModule.CONTENT_CLICK,
                actionName = WeatherActionName.MEET_THE_TEAM,
                linkName = it.clickStreamSlug()
            )
        }
        val url = author.url
        if (url.isNullOrEmpty()) return
        val attribution = author.attributes ?: return
        // Deep link wins when both flags are set. If neither is set, or the custom-tab controller
        // is null, nothing opens.
        when {
            attribution.isDeepLink -> activity.startActivity(BrowserActivity.buildIntent(activity, url))
            attribution.isInAppBrowser -> customTabServiceController?.openCustomTab(
                activity,
                CustomTabsIntent.Builder().build(),
                Uri.parse(url)
            )
        }
    }

    private fun registerRadarDelegates(): RadarDisposeEffect {
        val isViewInForeground = first as MutableState<Boolean>
        val weatherViewModel = second as MapViewModel
        val rememberWsiMapDelegate = third as WSIMapDelegate
        val activity = fourth as Activity
        val delegates = weatherViewModel.wsiMapDelegateManager.delegates
        // The contains checks keep the shared delegate list free of duplicates when this runs
        // again for the same delegates.
        if (!delegates.contains(rememberWsiMapDelegate)) {
            delegates.add(rememberWsiMapDelegate)
        }
        val viewModelDelegate = weatherViewModel.delegate
        if (!delegates.contains(viewModelDelegate)) {
            delegates.add(viewModelDelegate)
        }
        // The returned effect holds the same activity, foreground state, view model and delegate
        // that were just registered.
        return RadarDisposeEffect(
            activity = activity,
            isViewInForeground = isViewInForeground,
            viewModel = weatherViewModel,
            wsiMapDelegate = rememberWsiMapDelegate
        )
    }

    private fun toggleRadar(it: Boolean) {
        val isRadarPlaying = first as MutableState<Boolean>
        val weatherViewModel = second as MapViewModel
        val mapState = third as MutableState<WSIMapView?>
        val selectedTimeFrame = fourth as MutableState<TimeFrame>
        // The play state changes even when no map exists yet. Analytics and the display mode are
        // touched only once a map is present.
        isRadarPlaying.value = it
        val state = mapState.value?.wsiMap ?: return
        val isRadarPlayingValue = isRadarPlaying.value
        val value = selectedTimeFrame.value
        // The tracking value comes from the selected time frame. For example, true sends
        // PLAY_RADAR and then sets LOOPING, while false sends PAUSE_RADAR and sets STATIC.
        weatherViewModel.sendClickStreamEvent(
            if (isRadarPlayingValue) WeatherActionName.PLAY_RADAR else WeatherActionName.PAUSE_RADAR,
            value.trackingValue.value
        )
        state.setActiveRasterLayerDataDisplayMode(
            if (isRadarPlayingValue) WSIMapRasterLayerDataDisplayMode.LOOPING
            else WSIMapRasterLayerDataDisplayMode.STATIC
        )
    }
}
