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
import androidx.navigation.fragment.NavHostFragment
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.home.R
import com.cylara.news.model.room.Location
import com.cylara.news.stubs.StandInServerTest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

// J23 from J22: tapping "see the 10 days" on the weather tab's forecast opens the ten-day details in
// the host's dialog route, through ComposeDialogFragment.
@RunWith(RobolectricTestRunner::class)
class ComposeDialogFragmentTest : StandInServerTest() {
    private fun roots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun nodes(views: List<View>): List<SemanticsNode> = views.flatMap { roots(it) }
        .flatMap { it.measureAndLayoutForTest(); it.semanticsOwner.getAllSemanticsNodes(true) }

    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }.orEmpty()

    @Test
    fun seeTenDaysOpensTheTenDayDetailsDialog() {
        runBlocking(Dispatchers.IO) {
            NbcRoomDatabase.getInstance().locationDao().insert(
                Location("33130", 1, 25.77, -80.2, "Miami", "33130", "US", "FL", false, false, false, true, true, true, "saved", 1))
        }
        val home = openHome()
        home.binding.bottomNavigation.selectedItemId = R.id.weather_tab
        val tabHost = home.childFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        idleUntil("the weather page") { (tabHost.childFragmentManager.primaryNavigationFragment as? PluginLandingFragment)?.view != null }
        val page = tabHost.childFragmentManager.primaryNavigationFragment as PluginLandingFragment
        val seeTenDays = { nodes(listOf(page.requireView())).find { it.text() == "Ver los 10 días" && it.config.getOrNull(SemanticsActions.OnClick) != null } }
        idleUntil("the ten-day card") { seeTenDays() != null }
        seeTenDays()!!.config[SemanticsActions.OnClick].action!!.invoke()

        val title = home.getString(com.cylara.news.R.string.ten_day_forecast)
        idleUntil("the ten-day details in the dialog") {
            tabHost.childFragmentManager.fragments.any { it is ComposeDialogFragment && it.type == "10_Day_Details" } &&
                nodes(ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView })
                    .any { it.text().startsWith(title) }
        }
    }
}
