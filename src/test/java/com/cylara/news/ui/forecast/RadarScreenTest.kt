package com.cylara.news.ui.forecast

import android.content.Context
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.children
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.cylara.news.HomeActivity
import com.cylara.news.home.R as HomeR
import com.cylara.news.stubs.StandInServerTest
import com.wsi.mapsdk.map.WSIMapRasterLayerDataDisplayMode
import com.wsi.mapsdk.map.WSIMapView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

// The radar screen on the stand-in map shows the configured layer; its scrubber plays the loop and a
// seek shows that frame.
// The weather tab that opens the radar is not joined here: the screen is hosted as its route shows it.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w480dp-h2000dp")
class RadarScreenTest : StandInServerTest() {

    private fun <T> find(view: View, test: (View) -> T?): T? =
        test(view) ?: (view as? ViewGroup)?.children?.firstNotNullOfOrNull { find(it, test) }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun nodes(page: View): List<SemanticsNode> =
        (listOf(page) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView })
            .mapNotNull { find(it) { v -> v as? RootForTest } }
            .flatMap { it.measureAndLayoutForTest(); it.semanticsOwner.getAllSemanticsNodes(true) }

    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }.orEmpty()

    private fun SemanticsNode.click() = config[SemanticsActions.OnClick].action!!.invoke()

    @Test
    fun theScrubberPlaysAndSeeksTheLoopAndAChosenLayerIsShownOnTheMap() {
        // animations off, as on a test device: the locate-me button's blinking would never let the looper idle
        Settings.Global.putFloat(ApplicationProvider.getApplicationContext<Context>().contentResolver,
            Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(HomeR.id.fragment_container) as NavHostFragment
        idleUntil("the started app") { host.navController.currentDestination?.id == HomeR.id.localeFragment }
        // the weather tab hands the map SDK the config's key before any map is made
        WSIMapView.setApiKey(activity, "stand-in")
        val page = showWeatherRoute(activity) { entry -> RadarScreen(hiltViewModel(entry)) }
        idleUntil("the map") { find(page) { it as? WSIMapView } != null }
        val map = find(page) { it as? WSIMapView }!!.wsiMap
        idleUntil("the scrubber") { nodes(page).any { it.config.getOrNull(SemanticsActions.SetProgress) != null } }

        // play loops the layer on the map; a seek shows the frame sought
        val slider = nodes(page).first { it.config.getOrNull(SemanticsActions.SetProgress) != null }
        // the play button sits at the slider's start
        nodes(page).first { it.config.getOrNull(SemanticsActions.OnClick) != null && it.text().isEmpty() &&
                it.boundsInRoot.left < slider.boundsInRoot.left && it.boundsInRoot.center.y in slider.boundsInRoot.top..slider.boundsInRoot.bottom }
            .click()
        idleUntil("the loop playing") { map.dataDisplayMode == WSIMapRasterLayerDataDisplayMode.LOOPING }
        slider.config[SemanticsActions.SetProgress].action!!.invoke(2f)
        idleUntil("frame 2") { map.currentFrame == 2 }
        assertEquals("Radar", map.activeRasterLayer?.name)
    }
}
