/*
 * Composes the radar layer page, the map settings screen and the playback scrubber in a bare
 * activity, then drives them through their semantics nodes. Each test checks what the page writes
 * to the preference storage or reports through its callbacks. Every test first calls shownMap,
 * which builds a MapViewModel and attaches a WSIMapView's map to it, so layer and timeline data
 * reach the model's LiveData. show sets the composable on a freshly set up activity. nodes pumps
 * the main looper and layout before reading the semantics tree, so it is called again after an
 * action before model state is read.
 */
package com.cylara.news.ui.radar

import android.content.Context
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.cylara.news.analytics.AnalyticsManager
import com.cylara.news.config.ConfigDataStore
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.StorageModule
import com.cylara.news.R
import com.cylara.news.layerCategories
import com.cylara.news.ui.radar.settings.LayerPage
import com.cylara.news.ui.radar.settings.MapSettingsScreen
import com.cylara.news.viewmodel.MapViewModel
import com.cylara.news.wsimap.WsiMapDelegateManager
import com.wsi.mapsdk.map.WSIMapView
import java.lang.reflect.Proxy
import java.time.Duration
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The radar's map settings pages and playback scrubber, composed on the view model that the
// stand-in map feeds.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w480dp-h4000dp")
class RadarSettingsTest {
    /**
     * The application context used by the view model, the map view, the string lookups and the
     * preference storage.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * A dynamic proxy for AnalyticsManager whose handler ignores the method and its arguments and
     * returns null, so the view model can be built with analytics calls that have no effect.
     */
    private val analytics = Proxy.newProxyInstance(AnalyticsManager::class.java.classLoader,
        arrayOf(AnalyticsManager::class.java)) { _, _, _ -> null } as AnalyticsManager
    /**
     * Built on first use; the same instance goes to the view model and is read by the assertions,
     * so values the pages store are checked here.
     */
    private val preferences by lazy { StorageModule.providePreferenceStorage(context) }

    /**
     * The map's delegate is the model's own WsiMapDelegateManager, so map events reach the manager
     * the model was built with. The view is returned too because the scrubber test switches raster
     * layers on it.
     */
    private fun shownMap(): Pair<MapViewModel, WSIMapView> {
        val model = MapViewModel(context, preferences, ConfigUtils(ConfigDataStore(context), context), analytics,
            WsiMapDelegateManager())
        val view = WSIMapView(context)
        view.wsiMap.setDelegate(model.wsiMapDelegateManager)
        model.attachMap(view.wsiMap)
        return model to view
    }

    /**
     * Sets up a plain ComponentActivity through its lifecycle, then gives it the composable as
     * content; nodes runs the looper that brings the composition on screen.
     */
    private fun show(content: @Composable () -> Unit): ComponentActivity {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent(content = content)
        return activity
    }

    /**
     * Takes the compose root as the first child of the first child of android.R.id.content, where
     * setContent puts it. It then runs 20 rounds of advancing the looper by 20 ms, measuring,
     * laying out and sleeping 5 ms, about 400 ms of looper time, before it reads the merged
     * semantics tree.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun ComponentActivity.nodes(): List<SemanticsNode> {
        val root = (findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as RootForTest
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            root.measureAndLayoutForTest()
            Thread.sleep(5)
        }
        return root.semanticsOwner.getAllSemanticsNodes(true)
    }

    /**
     * Joins a node's Text values with spaces; a node without text gives the empty string, so
     * comparisons never meet null.
     */
    private fun SemanticsNode.text() =
        config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }.orEmpty()

    /**
     * Taps the first clickable node whose text contains the given text. first throws
     * NoSuchElementException when none matches, so a missing node fails at once rather than being
     * waited for.
     */
    private fun ComponentActivity.tap(text: String) =
        nodes().first { it.text().contains(text) && it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()

    @Test
    fun theLayerPageListsTheCatalogueAndStoresTheChosenLayer() {
        val (model, _) = shownMap()
        val page = show { LayerPage(model) }
        // The first node offering ScrollToIndex is taken as the layer grid.
        val grid = page.nodes().first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
        // radarLayers holds both category title resource ids and layer entries, so indexOf finds
        // the grid position of either; a value absent from the list gives -1.
        val list = model.radarLayers.value!!
        // Each category is scrolled to before its title is looked for, so the title is among the
        // composed nodes.
        layerCategories.forEach { category ->
            grid.config[SemanticsActions.ScrollToIndex].action!!.invoke(list.indexOf(category.titleResId))
            assertTrue(page.nodes().any { it.text() == context.getString(category.titleResId) })
        }
        // WindSpeed is looked up by its wsiLayerName across all categories' layers; first throws
        // if no layer carries it.
        val wind = layerCategories.flatMap { it.layers }.first { it.wsiLayerName == "WindSpeed" }
        grid.config[SemanticsActions.ScrollToIndex].action!!.invoke(list.indexOf(wind))
        page.tap(context.getString(wind.displayName))
        // The tap's write to preferences is checked directly; the model's selectedLayerData is
        // checked only after the next nodes() has pumped the looper.
        assertEquals("WindSpeed", preferences.selectedRadarLayerName)
        page.nodes()
        assertEquals("WindSpeed", model.selectedLayerData.value)
    }

    @Test
    fun mapSettingsStoreTheMapTypeAndTheSwitchedAutoPlay() {
        val (model, _) = shownMap()
        // Auto play starts on, so one tap of the switch must turn it off.
        preferences.autoPlayRadar = true
        val page = show { MapSettingsScreen(model) }
        // The first node with a ToggleableState is taken as the auto-play switch.
        val switch = page.nodes().first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
        switch.config[SemanticsActions.OnClick].action!!.invoke()
        assertFalse(preferences.autoPlayRadar)

        // The map type options are the clickable nodes without toggle state, ordered from left to
        // right; the second from the left must store Dark.
        val options = page.nodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null &&
                it.config.getOrNull(SemanticsProperties.ToggleableState) == null }.sortedBy { it.boundsInRoot.left }
        options[1].config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals("Dark", preferences.selectedMapType)
    }

    @Test
    fun theScrubberShowsTheFrameAndReportsSeeksAndTimeFrames() {
        val (model, view) = shownMap()
        // Radar is made the active raster layer, so the model's layer info, timeline labels and
        // supported modes describe it.
        view.wsiMap.setActiveRasterLayer(view.wsiMap.availableRasterLayers.first { it.name == "Radar" }, view)
        val seeks = ArrayList<Float>()
        val frames = ArrayList<TimeFrame>()
        // The scrubber is composed only once rasterLayerInfo has a value; null labels are dropped
        // and missing lists read as empty. The seek callback records only its second argument, and
        // the frame callback records each frame.
        val page = show {
            val info = model.rasterLayerInfo.observeAsState()
            val labels = model.timelineLabels.observeAsState()
            val modes = model.supportedModes.observeAsState()
            info.value?.let {
                radarScrubber(it, labels.value.orEmpty().filterNotNull(), modes.value.orEmpty(), TimeFrame.FUTURE, false,
                    { _, value, _ -> seeks.add(value) }, { frames.add(it) }, {})
            }
        }
        val nodes = page.nodes()
        val info = model.rasterLayerInfo.value!!
        // The expected label is the play time as short weekday, hour and minute with AM/PM in the
        // default locale; a play time of Tuesday 15:05 reads Tue 3:05 PM.
        val shown = SimpleDateFormat("EEE h:mm a", Locale.getDefault()).format(Date(info.playTimeMilli))
        assertTrue(nodes.any { it.text() == shown })

        val slider = nodes.first { it.config.getOrNull(SemanticsActions.SetProgress) != null }
        // The slider's range ends at totalSteps - 1, so steps count from 0; with 12 steps the
        // range ends at 11.
        assertEquals(info.totalSteps - 1f, slider.config[SemanticsProperties.ProgressBarRangeInfo].range.endInclusive)
        // Setting progress to 3 must reach the seek callback once, as 3f.
        slider.config[SemanticsActions.SetProgress].action!!.invoke(3f)
        assertEquals(listOf(3f), seeks)

        // Tapping the past button must report PAST to the frame callback exactly once.
        page.tap(context.getString(R.string.radar_past_animation_time))
        assertEquals(listOf(TimeFrame.PAST), frames)
        // a future-only layer offers no past frames, so that button takes no taps
        view.wsiMap.setActiveRasterLayer(view.wsiMap.availableRasterLayers.first { it.name == "RoadWeather" }, view)
        // Passes when no past button is both clickable and not marked Disabled: it may be absent,
        // lack OnClick or carry Disabled.
        assertTrue(page.nodes().none { it.text() == context.getString(R.string.radar_past_animation_time) &&
                it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Disabled) == null })
    }
}
