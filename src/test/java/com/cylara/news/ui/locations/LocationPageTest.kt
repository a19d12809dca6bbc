package com.cylara.news.ui.locations

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location as DeviceLocation
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.view.children
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.fragment.NavHostFragment
import com.cylara.news.HomeActivity
import com.cylara.news.R
import com.cylara.news.core.StorageModule
import com.cylara.news.home.R as HomeR
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.alerts.LocationUpdatesBroadcastReceiver
import com.cylara.news.model.room.CURRENT_LOCATION_ID
import com.cylara.news.model.room.Location
import com.cylara.news.stubs.StandInServerTest
import com.cylara.news.ui.settings.SettingsDetails
import com.cylara.news.viewmodel.ComposeWeatherViewModel
import com.cylara.news.weather.WeatherScope
import com.cylara.news.weather.navigation.WeatherNavRoute
import com.cylara.news.weather.navigation.WeatherSettingsDetail
import com.google.android.gms.location.LocationResult
import java.time.Duration
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

// On the locations page a place searched on the stand-in server opens the save dialog; saving it
// stores it in my locations, where the page lists it and picking it selects it; carried above Miami there it keeps its place;
// deleting it asks first, then removes it;
// picked again and left without saving, it is kept as a recent place.
// The weather tab's navigation is not joined here: the page and the dialog are hosted as the weather
// routes show them.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1600dp") // both saved places' cards on screen
class LocationPageTest : StandInServerTest() {

    private lateinit var root: RootForTest

    private fun rootIn(view: View): RootForTest? =
        view as? RootForTest ?: (view as? ViewGroup)?.children?.firstNotNullOfOrNull { rootIn(it) }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun nodes(): List<SemanticsNode> =
        (listOf(root) + ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { rootIn(it.window!!.decorView) })
            .flatMap { it.measureAndLayoutForTest(); it.semanticsOwner.getAllSemanticsNodes(true) }

    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }.orEmpty()

    /** Waits for a tappable node that [matches], then taps it. */
    private fun tap(what: String, matches: (SemanticsNode) -> Boolean) {
        val node = { nodes().firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && matches(it) } }
        idleUntil(what) { node() != null }
        node()!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun tap(text: String) = tap(text) { it.text() == text }

    private fun SemanticsNode.described(matches: (String) -> Boolean) =
        config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any(matches)

    private fun place(id: String) = runBlocking(Dispatchers.IO) {
        NbcRoomDatabase.getInstance().locationDao().getAllLocations().find { it.placeId == id }
    }

    private fun houston() = place("77002")

    /** A finger held on [from] until the long press, then moved by [dy] and lifted. */
    private fun drag(from: Offset, dy: Float) {
        val view = root as View
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, y: Float) = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, from.x, y, 0).let {
            view.dispatchTouchEvent(it)
            it.recycle()
        }
        // the long press waits on the coroutines' own clock, so real time passes too
        val wait = { ms: Long -> repeat((ms / 20).toInt()) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) } }
        send(MotionEvent.ACTION_DOWN, from.y)
        wait(800)
        // in small steps, as a finger moves, so the list's own scrolling never takes the gesture
        val steps = (abs(dy) / 2).toInt() + 1
        for (step in 1..steps) {
            send(MotionEvent.ACTION_MOVE, from.y + dy * step / steps)
            wait(20)
        }
        send(MotionEvent.ACTION_UP, from.y + dy)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aSearchedPlaceSavedInTheDialogIsListedInMyLocations() {
        runBlocking(Dispatchers.IO) {
            NbcRoomDatabase.getInstance().locationDao().insert(
                Location("33130", 1, 25.77, -80.2, "Miami", "33130", "US", "FL", false, false, false, true, true, true, "saved", 1))
        }
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // the alerts registration the page renews when it is left goes out under this device's token
        StorageModule.providePreferenceStorage(activity).fcmToken = "device-token"
        val host = activity.supportFragmentManager.findFragmentById(HomeR.id.fragment_container) as NavHostFragment
        idleUntil("the started app") { host.navController.currentDestination?.id == HomeR.id.localeFragment }
        val page = ComposeView(activity).apply {
            setContent {
                val navController = rememberNavController()
                val picked = remember { mutableStateOf<Location?>(null) }
                NavHost(navController, startDestination = "locations") {
                    composable("locations") { entry ->
                        remember { WeatherScope(navController, entry.destination.id) }
                        val weather = hiltViewModel<ComposeWeatherViewModel>(entry)
                        LaunchedEffect(Unit) {
                            weather.navigationEvents.collect {
                                picked.value = (it as WeatherNavRoute.SaveLocation).location
                                navController.navigate("save")
                            }
                        }
                        LocationPage(true, GpsPermissionState(activity), {}, {})
                    }
                    composable("save") { SaveLocationDialog(picked.value, onBack = {}, onMoveToForecast = {}) {} }
                }
            }
        }
        activity.addContentView(page, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        idleUntil("the page") { rootIn(page) != null }
        root = rootIn(page)!!
        val myLocations = activity.getString(R.string.my_locations).uppercase()

        searchAndPickHouston()

        // the save dialog shows the place's conditions; saving asks first, then stores it
        tap(activity.getString(R.string.save_location).uppercase())
        tap(activity.getString(R.string.save_location_confirm_yes))
        idleUntil("the saved place") { houston()?.locationType == "saved" }

        // back on the page, with the search cleared, my locations list it
        tap(activity.getString(R.string.clear))
        idleUntil("Houston in my locations") {
            val shown = nodes()
            val title = shown.find { it.text() == myLocations }
            val houston = shown.find { it.text().startsWith("Houston, TX") }
            title != null && houston != null && title.boundsInRoot.top < houston.boundsInRoot.top
        }
        assertTrue(houston()!!.isEnabled)

        // picked there, it becomes the selected place, which the forecast shows
        tap("Houston's card") { it.text().startsWith("Houston, TX") }
        idleUntil("Houston selected") { houston()!!.isSelected && !place("33130")!!.isSelected }

        // in edit mode, Houston held and carried above Miami keeps its new place
        tap(activity.getString(R.string.edit))
        val row = { name: String -> idleUntil(name) { nodes().any { it.text().startsWith(name) } }; nodes().first { it.text().startsWith(name) }.boundsInRoot }
        // past the top of Miami's card, whose place it then takes
        drag(row("Houston, TX").center, row("Miami, FL").top - row("Houston, TX").top - 40)
        idleUntil("the new order") { houston()!!.position < place("33130")!!.position }

        // its delete icon asks first; only the dialog's yes removes it
        tap("the delete icon") { node -> node.described { "Houston" in it } }
        idleUntil("the confirmation") { nodes().any { it.text() == activity.getString(R.string.add_location_confirmation_yes) } }
        assertTrue(houston() != null)
        tap(activity.getString(R.string.add_location_confirmation_yes))
        idleUntil("Houston deleted") { houston() == null }

        // picked again and left without saving, it is kept as a recent place
        searchAndPickHouston()
        idleUntil("the loaded save dialog") { nodes().any { it.text() == activity.getString(R.string.save_location).uppercase() } }
        tap("the close button") { node -> node.described { it == activity.getString(R.string.close) } }
        tap(activity.getString(R.string.save_location_confirm_yes))
        idleUntil("Houston among the recents") { houston()?.locationType == "recent" }
    }

    // Permission UI and current location: the device location's "use my location" switch, under weather
    // settings, asks for the location permission and is on once it is granted; the device's next fix gives the
    // row its place from the forecast's city; switched off, it asks first, then opens the app's system settings.
    @Test
    fun theUseMyLocationSwitchAsksForThePermission() {
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val activity = controller.get()
        StorageModule.providePreferenceStorage(activity).fcmToken = "device-token"
        val host = activity.supportFragmentManager.findFragmentById(HomeR.id.fragment_container) as NavHostFragment
        idleUntil("the started app") { host.navController.currentDestination?.id == HomeR.id.localeFragment }
        // the device location as an earlier fix stored it; the permission has since been taken back
        runBlocking(Dispatchers.IO) {
            NbcRoomDatabase.getInstance().locationDao().insert(
                Location(CURRENT_LOCATION_ID, 0, 40.75, -73.99, "Nueva York", "10001", "US", "NY", false, false, false, true, true, false, "saved", 0))
        }
        shadowOf(activity.getSystemService(LocationManager::class.java)).apply { setLocationEnabled(true); setProviderEnabled(LocationManager.GPS_PROVIDER, true) }
        val page = showWeatherRoute(activity) { SettingsDetails(weatherSettingsDetail = WeatherSettingsDetail.Locations, onSkipToForecast = {}, onBackClicked = {}) }
        idleUntil("the page") { rootIn(page) != null }
        root = rootIn(page)!!
        val useMyLocation = activity.getString(R.string.use_my_location)
        val switchState = { nodes().firstOrNull { node -> node.described { it.startsWith(useMyLocation) } }?.config?.getOrNull(SemanticsProperties.StateDescription) }
        idleUntil("the switch off") { switchState() == activity.getString(R.string.switch_off) }
        assertTrue(nodes().any { it.text().endsWith(activity.getString(R.string.location_services_disables).uppercase()) })

        tap("the switch") { node -> node.described { it.startsWith(useMyLocation) } }
        val asked = { shadowOf(activity).lastRequestedPermission }
        idleUntil("the permission request") { asked() != null }
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), asked()!!.requestedPermissions.toList())
        // the system's permission dialog covers the app while it asks
        controller.pause()
        shadowOf(activity.application).grantPermissions(*asked()!!.requestedPermissions)
        activity.onRequestPermissionsResult(asked()!!.requestCode, asked()!!.requestedPermissions, IntArray(2) { PackageManager.PERMISSION_GRANTED })
        controller.resume()
        idleUntil("the switch on") { switchState() == activity.getString(R.string.switch_on) }
        // the location updates that the grant starts bring a fix; the row then shows the place the forecast
        // names there
        val fix = DeviceLocation("fused").apply { latitude = 29.7537; longitude = -95.3582 }
        activity.sendBroadcast(Intent(LocationUpdatesBroadcastReceiver.ACTION_PROCESS_UPDATES).setPackage(activity.packageName)
            .putExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT", LocationResult.create(listOf(fix))))
        idleUntil("the device location's place") { nodes().any { it.text().endsWith("HOUSTON, TX") } }

        tap("the switch") { node -> node.described { it.startsWith(useMyLocation) } }
        tap(activity.getString(R.string.action_disable))
        idleUntil("the app's settings") { shadowOf(activity).peekNextStartedActivity()?.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS }
        assertEquals("package:" + activity.packageName, shadowOf(activity).peekNextStartedActivity()!!.dataString)
    }

    private fun searchAndPickHouston() {
        // typed again each few seconds, as a user would, until the search answers
        var typed = 0L
        idleUntil("the search results") {
            if (System.currentTimeMillis() - typed > 5_000) {
                typed = System.currentTimeMillis()
                nodes().firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null }
                    ?.config?.get(SemanticsActions.SetText)?.action?.invoke(AnnotatedString("Hous"))
            }
            nodes().any { it.text() == "Houston, TX" }
        }
        tap("Houston, TX")
    }
}
