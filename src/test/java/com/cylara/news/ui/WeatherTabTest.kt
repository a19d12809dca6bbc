package com.cylara.news.ui

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.cylara.news.home.R
import com.cylara.news.stubs.StandInServerTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// J22: the home shell's weather tab opens the weather page, whose forecast shows the saved location's
// modules from the stand-in server's weather.
@RunWith(RobolectricTestRunner::class)
class WeatherTabTest : StandInServerTest() {
    @OptIn(ExperimentalComposeUiApi::class)
    @Test
    fun weatherTabShowsTheSavedLocationsForecast() {
        val (_, page) = weatherPage()
        fun roots(view: View): List<RootForTest> = when (view) {
            is RootForTest -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
            else -> emptyList()
        }
        val texts = {
            roots(page.requireView()).flatMap { root ->
                root.measureAndLayoutForTest()
                root.semanticsOwner.getAllSemanticsNodes(true)
                    .mapNotNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text } }
            }
        }
        idleUntil("the forecast of the saved location") { "Miami, FL" in texts() }
        // the config's modules in order: current conditions, hourly, ten days, the radar card
        assertEquals(listOf("72°", "Pronóstico por hora", "10 días", "Radar interactivo"),
            texts().filter { it in listOf("72°", "Pronóstico por hora", "10 días", "Radar interactivo") })
    }
}
