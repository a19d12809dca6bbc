/*
 * Drives the started app under Robolectric from onboarding, through the settings menu, to the
 * weather alert page, and clicks Compose semantics nodes directly rather than through a compose
 * test rule. Before the activity starts, a Miami location row is stored in Room and a push token
 * in preferences. The page then lists that place, and the alert registration carries that token.
 * Each step waits with the inherited idleUntil on a condition. The node the condition finds is
 * kept in a lateinit variable, so the next step uses the node that made the wait pass. Once the
 * switch's stored state is seen, the network is marked validated, the page is popped, and the
 * server's recorded registrations for the token are compared.
 */
package com.cylara.news.settings

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.cylara.news.HomeActivity
import com.cylara.news.NbcNews
import com.cylara.news.core.StorageModule
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.home.R
import com.cylara.news.model.room.Location
import com.cylara.news.stubs.StandInServerTest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

// The settings screen's weather alerts row opens the weather alert settings; switching on a
// saved place's severe weather alert stores it, and leaving the page registers this device on the
// stand-in server for that place's alerts.
@RunWith(RobolectricTestRunner::class)
class WeatherAlertSettingsTest : StandInServerTest() {
    /**
     * The Application Robolectric made for this test, cast to NbcNews; the test uses it for
     * preferences, string resources and the connectivity service.
     */
    private val app = ApplicationProvider.getApplicationContext<NbcNews>()

    // The view model's state changes outside composition; a device's frame loop applies them, which
    // Robolectric's does only for the first app of the JVM.
    @OptIn(ExperimentalComposeUiApi::class)
    private fun WeatherAlertSettingsFragment.nodes(): List<SemanticsNode> {
        Snapshot.sendApplyNotifications()
        // The fragment's view is taken to hold the Compose root as its first child; if the layout
        // changes, this cast throws.
        val root = (requireView() as ViewGroup).getChildAt(0) as RootForTest
        // Measuring and laying out here makes the semantics tree reflect the state just applied;
        // passing true returns merged nodes, so a row's texts and its click action can sit on one
        // node.
        root.measureAndLayoutForTest()
        return root.semanticsOwner.getAllSemanticsNodes(true)
    }

    /**
     * Invokes the node's click action directly; it throws if the node has no OnClick action or
     * that action is null.
     */
    private fun SemanticsNode.click() = config[SemanticsActions.OnClick].action!!.invoke()

    @Test
    fun switchingAnAlertOnRegistersThePlace() {
        // Stored before the activity starts, so the registration is keyed by "device-token", the
        // key the last wait and assertion look up.
        StorageModule.providePreferenceStorage(app).fcmToken = "device-token"
        val locations = NbcRoomDatabase.getInstance().locationDao()
        runBlocking(Dispatchers.IO) {
            // The row keyed "33130" is what getLocationByName reads back below and what the
            // registration's placeId must equal.
            locations.insert(Location("33130", 1, 25.77, -80.2, "Miami", "33130", "US", "FL", false, false, false, false, true, true, "saved", 1))
        }
        val host = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
            .supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // The locale destination means the splash has finished, so navigating straight to the
        // settings menu skips the rest of onboarding.
        idleUntil("the onboarding") { host.navController.currentDestination?.id == R.id.localeFragment }
        host.navController.navigate(R.id.settingsMenu)
        idleUntil("the settings screen") { host.childFragmentManager.primaryNavigationFragment is SettingsFragment }
        (host.childFragmentManager.primaryNavigationFragment as SettingsFragment).binding.closeText.performClick()
        idleUntil("the weather alert settings") { host.childFragmentManager.primaryNavigationFragment is WeatherAlertSettingsFragment }
        val page = host.childFragmentManager.primaryNavigationFragment as WeatherAlertSettingsFragment

        lateinit var place: SemanticsNode
        // The also runs only when a node matches, so the lambda returns true only after place is
        // assigned.
        idleUntil("the saved place") { page.nodes().firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Miami, FL" } }?.also { place = it } != null }
        place.click()
        // The place's switches follow its name: severe weather first (the device's own place is listed too).
        val severe = app.getString(R.string.alert_severe_weather_title)
        lateinit var switch: SemanticsNode
        idleUntil("the alert switches") {
            val nodes = page.nodes()
            val row = nodes.indexOfFirst { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == severe } }
            // Relies on order: dropping the nodes before the severe weather title and taking the
            // first toggleable node after it picks that title's switch, not the one on another
            // row.
            row >= 0 && nodes.drop(row).firstOrNull { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }?.also { switch = it } != null
        }
        switch.click()
        // Polls the stored row on the IO dispatcher until its alert flag is set; the !! fails the
        // test if the row is missing.
        idleUntil("the stored switch") { runBlocking(Dispatchers.IO) { locations.getLocationByName("33130") }!!.isNWSAlertOn }

        // The alert work waits for a validated network, which Robolectric's default network is not.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        // Leaving the page is the step that triggers the registration the server records.
        host.navController.popBackStack()
        idleUntil("the alert registration") { server.alertRegistrations.containsKey("device-token") }
        // Only placeId and severe are compared, so other fields of a registration don't matter;
        // the one-element list requires that Miami's severe alert is the only registration for the
        // token.
        assertEquals(listOf(mapOf("placeId" to "33130", "severe" to true)),
            server.alertRegistrations.getValue("device-token").map { mapOf("placeId" to it["placeId"], "severe" to it["severe"]) })
    }
}
