/*
 * Runs the radar map view model against an in-process WSI map view. shownMap() builds the model
 * with a fresh delegate manager, makes that manager the map's delegate, adds a RadarWsiMapDelegate
 * that shares this class's time-frame and playing states, and only then attaches the map. Map
 * events such as a layer switch or a frame change pass through the manager to that delegate and
 * the model, and the tests poll the model's values and the shared states. Analytics calls are
 * logged as text so the tests can check exactly which user actions were tracked.
 */
package com.cylara.news.viewmodel

import android.content.Context
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import com.cylara.news.analytics.AnalyticsManager
import com.cylara.news.config.ConfigDataStore
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.StorageModule
import com.cylara.news.overlayCategories
import com.cylara.news.ui.forecast.RadarWsiMapDelegate
import com.cylara.news.ui.radar.TimeFrame
import com.cylara.news.utils.MarketUtils
import com.cylara.news.wsimap.WsiMapDelegateManager
import com.wsi.mapsdk.map.WSIMapRasterLayerDataDisplayMode
import com.wsi.mapsdk.map.WSIMapRasterLayerTimeDisplayMode
import com.wsi.mapsdk.map.WSIMapView
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The radar's map view model on the stand-in map: layer and overlay choices, loop frames,
// timeline labels and the scrubber's frame selection.
@RunWith(RobolectricTestRunner::class)
class MapViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val tracked = ArrayList<String>()
    private val analytics = Proxy.newProxyInstance(AnalyticsManager::class.java.classLoader, arrayOf(AnalyticsManager::class.java)) { _, m, args ->
        tracked.add(m.name + " " + args?.joinToString()); null
    } as AnalyticsManager
    /**
     * Shared with the delegate, which sets it from the active layer's time range: BOTH for
     * Temperature, PAST for Satellite.
     */
    private val timeFrame = mutableStateOf(TimeFrame.BOTH)
    /**
     * Starts true; the first test shows a layer switch sets it to false.
     */
    private val playing = mutableStateOf(true)

    /** The map as MapViewInitializer and the radar screen's delegate registration leave it. */
    private fun shownMap(): Pair<MapViewModel, WSIMapView> {
        // The market source is process-wide, so it is only set when nothing is installed yet; a
        // source set earlier stays in place.
        if (MarketUtils.source == null) MarketUtils.source = object : MarketUtils {
            override fun getLocaleCode() = "es"
            override fun isSpanish() = true
            override fun isUs() = false
            override fun isCanada() = false
            override fun isMarketFlagOn() = false
            override fun isMobile() = true
            override fun getMarketName() = "es-US"
            override fun getMarketCode() = "es-US"
        }
        val model = MapViewModel(context, StorageModule.providePreferenceStorage(context),
            ConfigUtils(ConfigDataStore(context), context), analytics, WsiMapDelegateManager())
        val view = WSIMapView(context)
        // Map callbacks go to the manager, which passes them on to every delegate in its list.
        view.wsiMap.setDelegate(model.wsiMapDelegateManager)
        model.wsiMapDelegateManager.delegates.add(RadarWsiMapDelegate(model, mutableStateOf(""), "Radar",
            mutableStateOf(view), timeFrame, playing, mutableStateOf(false)))
        // Attached last, so the delegate is already registered when the map begins reporting to
        // the model.
        model.attachMap(view.wsiMap)
        return model to view
    }

    /**
     * At most 200 rounds of idling plus 10 ms sleeps; the optional test makes it wait for a
     * particular value, such as frame index 2, rather than for the first non-null one.
     */
    private fun <T> await(read: () -> T?, test: (T) -> Boolean = { true }): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { if (test(it)) return it }
            Thread.sleep(10)
        }
        throw AssertionError("no value")
    }

    @Test
    fun choicesAreStoredAndTheLoopFramesReachTheScrubber() {
        val (model, view) = shownMap()
        assertEquals(overlayCategories.size, await({ model.overlayCategories.value }).size)
        assertEquals("Lightning", overlayCategories[0].overlay[1].wsiMapLayer?.name)

        model.setLayer("Temperature")
        model.onOverlayClick(overlayCategories[0].overlay[1])
        assertEquals("Temperature", await({ model.selectedLayerData.value }, { it == "Temperature" }))
        // Lightning is the second overlay of the first category, as the assert above checks.
        assertEquals(setOf("Lightning"), await({ model.overlayIdsData.value }, { it.isNotEmpty() }))
        // A second, freshly built model reads the same overlay set, so the choice is stored
        // outside the model.
        assertEquals(setOf("Lightning"), shownMap().first.let { await({ it.overlayIdsData.value }, { s -> s.isNotEmpty() }) })

        // Switching the layer on the map itself, not through setLayer, adds nothing to tracked, as
        // the last assert confirms.
        view.wsiMap.setActiveRasterLayer(view.wsiMap.availableRasterLayers.first { it.name == "Temperature" }, view)
        assertEquals(TimeFrame.BOTH, timeFrame.value)
        assertFalse(playing.value)
        assertEquals(WSIMapRasterLayerDataDisplayMode.STATIC, view.wsiMap.dataDisplayMode)
        // Three labels because the layer covers past and future; the past-only layer in the next
        // test gets two.
        assertEquals(listOf("-1H", "AHORA", "+6H"), await({ model.timelineLabels.value }))
        assertEquals(TimeFrame.entries, await({ model.supportedModes.value }))
        val last = await({ model.rasterLayerInfo.value })
        // After the switch the model reports the last frame, index totalSteps − 1.
        assertEquals(last.totalSteps - 1, last.currentIndex)

        view.wsiMap.setActiveRasterLayerTilesFrame(2)
        val info = await({ model.rasterLayerInfo.value }, { it.currentIndex == 2 })
        // The play time is the loop start plus two steps; with a 5-minute step that is start + 10
        // minutes.
        assertEquals(info.loopTimes!!.startMilli + 2 * info.loopTimes!!.stepMilli, info.playTimeMilli)
        // Only setLayer and the overlay click are tracked, so the map's own layer and frame
        // changes add no entries.
        assertEquals(listOf("trackLayerSelected Temperature", "trackOverlayToggled Lightning"), tracked)
    }

    @Test
    fun aPastOnlyLayerOffersOnlyThePastAndASecondTapTurnsAnOverlayOff() {
        val (model, view) = shownMap()
        // Satellite only has past frames, so the delegate narrows the shared time frame and the
        // map's time display to PAST.
        view.wsiMap.setActiveRasterLayer(view.wsiMap.availableRasterLayers.first { it.name == "Satellite" }, view)
        assertEquals(TimeFrame.PAST, timeFrame.value)
        assertEquals(WSIMapRasterLayerTimeDisplayMode.PAST, view.wsiMap.timeDisplayMode)
        assertEquals(listOf("-1H", "AHORA"), await({ model.timelineLabels.value }, { it.size == 2 }))
        assertEquals(listOf(TimeFrame.PAST), await({ model.supportedModes.value }))

        val storm = overlayCategories[0].overlay[0]
        model.onOverlayClick(storm)
        // The second click on the same overlay turns it off again, so the stored set ends up
        // empty.
        model.onOverlayClick(storm)
        assertEquals(emptySet<String>(), await({ model.overlayIdsData.value }, { "StormTracks" !in it }))
    }
}
