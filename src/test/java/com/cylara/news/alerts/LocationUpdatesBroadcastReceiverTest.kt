package com.cylara.news.alerts

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.location.Location as DeviceLocation
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.cylara.news.HomeActivity
import com.cylara.news.NbcNews
import com.cylara.news.home.R
import com.cylara.news.core.StorageModule
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.model.room.CURRENT_LOCATION_ID
import com.cylara.news.model.room.Location
import com.cylara.news.stubs.StandInServerTest
import com.google.android.gms.location.LocationResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

// A background location update delivered to the app's receiver moves the current location to
// the place the forecast names at the new position, then renews this device's weather alert registration on the stand-in server, with
// the saved places that have alerts on. The broadcast lasts until the new place is stored.
@RunWith(RobolectricTestRunner::class)
class LocationUpdatesBroadcastReceiverTest : StandInServerTest() {
    private val app = ApplicationProvider.getApplicationContext<NbcNews>()

    @Test
    fun backgroundUpdateRenewsTheAlertRegistration() {
        val preferences = StorageModule.providePreferenceStorage(app)
        preferences.fcmToken = "device-token"
        preferences.isAlertsEnabled = true
        runBlocking(Dispatchers.IO) {
            val locations = NbcRoomDatabase.getInstance().locationDao()
            locations.insert(Location(CURRENT_LOCATION_ID, 0, 40.75, -73.99, "Nueva York", "10001", "US", "NY", false, false, false, true, true, false, "current", 0))
            locations.insert(Location("33130", 1, 25.77, -80.2, "Miami", "33130", "US", "FL", true, false, false, false, true, true, "saved", 1))
        }
        // The app's start loads the config (the forecast address) and moves on from the splash.
        val host = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
            .supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        idleUntil("the config") { host.navController.currentDestination?.id == R.id.localeFragment }

        // The alert work waits for a validated network, which Robolectric's default network is not.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        val fix = DeviceLocation("fused").apply { latitude = 29.7537; longitude = -95.3582 }
        // the broadcast ends only once the new position is stored
        var storedWhenTheBroadcastEnded: String? = null
        app.sendOrderedBroadcast(Intent(LocationUpdatesBroadcastReceiver.ACTION_PROCESS_UPDATES).setPackage(app.packageName)
            .putExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT", LocationResult.create(listOf(fix))), null,
            object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    storedWhenTheBroadcastEnded = runBlocking(Dispatchers.IO) { NbcRoomDatabase.getInstance().locationDao().getLocationByName(CURRENT_LOCATION_ID) }!!.name
                }
            }, null, 0, null, null)
        idleUntil("the alert registration") { server.alertRegistrations.containsKey("device-token") }
        idleUntil("the end of the broadcast") { storedWhenTheBroadcastEnded != null }
        assertEquals("Houston", storedWhenTheBroadcastEnded)

        assertEquals(listOf("33130"), server.alertRegistrations.getValue("device-token").map { it["placeId"] })
        val current = runBlocking(Dispatchers.IO) { NbcRoomDatabase.getInstance().locationDao().getLocationByName(CURRENT_LOCATION_ID) }!!
        assertEquals("Houston" to 29.75, current.name to current.latitude)
    }
}
