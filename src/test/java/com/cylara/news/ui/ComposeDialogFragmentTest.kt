/*
 * The tests open the weather tab through the inherited weatherPage, which stores Miami first, and
 * then look for Compose semantics nodes in the page's view and in each showing dialog's window.
 * roots walks a view tree to collect its Compose roots, nodes lays each root out and gathers its
 * merged nodes, and tap waits until a finder returns a node and then invokes that node's click
 * action. A dialog route counts as opened when a ComposeDialogFragment of the expected type is
 * among the tab host's child fragments and the expected text is among the dialog nodes.
 */
package com.cylara.news.ui

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.cylara.news.home.R
import com.cylara.news.stubs.StandInServerTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

// Tapping "see the 10 days" on the weather tab's forecast opens the ten-day details in
// the host's dialog route, through ComposeDialogFragment. The settings dialog's
// locations row opens the locations page with the saved locations.
@RunWith(RobolectricTestRunner::class)
class ComposeDialogFragmentTest : StandInServerTest() {
    /**
     * Depth-first search; once a view is a RootForTest it is returned without searching its
     * children.
     */
    private fun roots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun nodes(views: List<View>): List<SemanticsNode> = views.flatMap { roots(it) }
        .flatMap { it.measureAndLayoutForTest(); it.semanticsOwner.getAllSemanticsNodes(true) }

    /**
     * Joins a node's merged texts with spaces so it compares as one string, and gives an empty
     * string when the node has none.
     */
    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }.orEmpty()

    /**
     * Filtering on isShowing drops any dialog in the shown list that has since closed.
     */
    private fun dialogNodes() = nodes(ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView })

    /**
     * The finder runs again after the wait, so the node clicked is looked up fresh; if it has
     * vanished in between, the !! fails the test.
     */
    private fun tap(what: String, find: () -> SemanticsNode?) {
        idleUntil(what) { find() != null }
        find()!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun SemanticsNode.clickable() = config.getOrNull(SemanticsActions.OnClick) != null

    @Test
    fun theSettingsLocationsRowOpensTheLocationsPage() {
        val (tabHost, page) = weatherPage()
        // the location bar shows the selected saved place
        idleUntil("the location bar") { nodes(listOf(page.requireView())).any { it.clickable() && it.text() == "Miami" } }
        // The settings icon's content description only begins with this string, so the match below
        // uses startsWith.
        val settings = page.getString(com.cylara.news.R.string.talkback_weather_upin)
        tap("the settings icon") { nodes(listOf(page.requireView())).find { node ->
            node.clickable() && node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { it.startsWith(settings) } } }
        idleUntil("the settings dialog") { tabHost.childFragmentManager.fragments.any { it is ComposeDialogFragment && it.type == "weather_settings" } }
        val locations = page.getString(com.cylara.news.R.string.locations)
        tap("the locations row") { dialogNodes().find { it.clickable() && it.text() == locations } }

        // The page shows this title in upper case, so the resource string is uppercased before it
        // is compared.
        val myLocations = page.getString(com.cylara.news.R.string.my_locations).uppercase()
        idleUntil("the locations page with Miami under my locations") {
            val shown = dialogNodes()
            val title = shown.find { it.text() == myLocations }
            val miami = shown.find { it.text().startsWith("Miami") }
            // Comparing top bounds checks that Miami is laid out below the title; boundsInRoot is
            // measured within each node's own root, so the two nodes are assumed to share the same
            // dialog root.
            shown.any { it.text() == locations } && title != null && miami != null && title.boundsInRoot.top < miami.boundsInRoot.top
        }
    }

    @Test
    fun seeTenDaysOpensTheTenDayDetailsDialog() {
        val (tabHost, page) = weatherPage()
        // Matches the Spanish label exactly and requires a click action, so a plain text node with
        // the same words is not taken.
        val seeTenDays = { nodes(listOf(page.requireView())).find { it.text() == "Ver los 10 días" && it.config.getOrNull(SemanticsActions.OnClick) != null } }
        idleUntil("the ten-day card") { seeTenDays() != null }
        seeTenDays()!!.config[SemanticsActions.OnClick].action!!.invoke()

        val title = page.getString(com.cylara.news.R.string.ten_day_forecast)
        idleUntil("the ten-day details in the dialog") {
            // Both parts must hold: the dialog fragment of type "10_Day_Details" exists and a
            // dialog node's text begins with the ten-day forecast title.
            tabHost.childFragmentManager.fragments.any { it is ComposeDialogFragment && it.type == "10_Day_Details" } &&
                dialogNodes().any { it.text().startsWith(title) }
        }
    }
}
