package com.cylara.news.ui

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
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.cylara.news.R
import com.cylara.news.stubs.ContentServer
import com.cylara.news.stubs.StandInServerTest
import com.wsi.mapsdk.map.WSIMapView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The home shell's weather tab opens the weather page, whose forecast shows the saved location's
// modules from the stand-in server's weather and weather news; a failed forecast shows the retry, which loads it.
@RunWith(RobolectricTestRunner::class)
class WeatherTabTest : StandInServerTest() {
    private fun roots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun nodes(page: Fragment) = roots(page.requireView()).flatMap { root ->
        root.measureAndLayoutForTest()
        root.semanticsOwner.getAllSemanticsNodes(true)
    }

    private fun <T> find(view: View, test: (View) -> T?): T? =
        test(view) ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), test) } }

    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }

    @Test
    fun weatherTabShowsTheSavedLocationsForecast() {
        val (_, page) = weatherPage()
        val texts = { nodes(page).mapNotNull { it.text() } }
        idleUntil("the forecast of the saved location") { "Miami, FL" in texts() }
        // the config's modules in order: current conditions, hourly, ten days, the radar card
        assertEquals(listOf("72°", "Pronóstico por hora", "10 días", "Radar interactivo"),
            texts().filter { it in listOf("72°", "Pronóstico por hora", "10 días", "Radar interactivo") })
        // the modules from the weather news feed: the video forecast (under its section's name), the map gallery and the team
        idleUntil("the news modules") {
            texts().let { shown -> shown.any { it.startsWith("TIEMPO Frente frío llega al noreste") } && "Mapas del tiempo" in shown && "Nuestro equipo" in shown }
        }
    }

    @Test
    fun aFailedForecastShowsRetryAndARetryLoadsIt() {
        // the server goes away after the app's start, before the weather tab asks for the forecast
        val port = java.net.URI(server.url).port
        val (_, page) = weatherPage { server.close() }
        val retry = page.getString(R.string.tap_to_retry)
        idleUntil("the retry") { nodes(page).any { it.text() == retry } }

        ContentServer(port).use {
            nodes(page).first { it.text() == retry }.config[SemanticsActions.OnClick].action!!.invoke()
            idleUntil("the forecast") { nodes(page).any { it.text() == "72°" } }
        }
    }

    @Test
    fun theRadarTabShowsTheStoredLayerOnFirstUse() {
        // animations off, as on a test device: the locate-me button's blinking would never let the looper idle
        Settings.Global.putFloat(ApplicationProvider.getApplicationContext<Context>().contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        val (_, page) = weatherPage()
        idleUntil("the radar tab") { nodes(page).any { it.text() == "RADAR" } }
        nodes(page).first { it.text() == "RADAR" }.config[SemanticsActions.OnClick].action!!.invoke()
        // the layer seeded from the config on a fresh install, with its scrubber
        idleUntil("the scrubber") { nodes(page).any { it.config.getOrNull(SemanticsActions.SetProgress) != null } }
        assertEquals("Radar", find(page.requireView()) { it as? WSIMapView }!!.wsiMap.activeRasterLayer?.name)
    }
}
