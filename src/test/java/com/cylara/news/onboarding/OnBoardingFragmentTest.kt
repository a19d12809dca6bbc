package com.cylara.news.onboarding

import android.Manifest
import android.os.Looper
import androidx.appcompat.widget.SwitchCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.cylara.news.HomeActivity
import com.cylara.news.OnBoardingWeatherFragment
import com.cylara.news.PermissionResultCallback
import com.cylara.news.dao.LocationDao
import com.cylara.news.utils.LocationUpdateUtils
import com.google.android.gms.tasks.CancellationTokenSource
import android.content.Context
import android.location.Location as DeviceLocation
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.home.R
import com.cylara.news.stubs.StandInServerTest
import com.urbanairship.UAirship
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import android.widget.TextView
import androidx.core.view.allViews
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// A first launch goes from the splash to the onboarding pager; the alert topics page lists the
// push topics, on as seeded (breaking news fixed), a switched-off topic is stored, leaves the channel's
// tags and can be switched on again, and the button pages on to the location step, which shows its title
// and asks for the location permission; the news page shows its title. A granted background location
// permission leaves the location updates running. A start after onboarding goes home.
@RunWith(RobolectricTestRunner::class)
class OnBoardingFragmentTest : StandInServerTest() {
    @Test
    fun onboardingStoresATopicAndPagesToTheLocationStep() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        idleUntil("onboarding") { host.childFragmentManager.primaryNavigationFragment is NewsOnboardingFragment }
        val onboarding = host.childFragmentManager.primaryNavigationFragment as NewsOnboardingFragment

        val list = { onboarding.childFragmentManager.findFragmentByTag("f0")?.view?.findViewById<RecyclerView>(R.id.onboarding_list) }
        val switches = { (0 until (list()?.childCount ?: 0)).map { list()!!.getChildAt(it) as SwitchCompat } }
        val sports = { switches().firstOrNull { it.text == "Deportes" } }
        idleUntil("the topics") { sports() != null }
        val tagDao = NbcRoomDatabase.getInstance().tagDao()
        val channelTags = { UAirship.shared().channel.tags }
        // the seeded topics are on the channel, so their switches are on; breaking news is fixed
        assertEquals(setOf("news", "weather", "sports", "entertainment"), channelTags())
        assertEquals(listOf(true, true, true, true), switches().map { it.isChecked })
        assertEquals(listOf(false, true, true, true), switches().map { it.isEnabled })

        sports()!!.performClick()
        idleUntil("the topic switched off") { runBlocking(Dispatchers.IO) { tagDao.getTagById(3) }?.enabled == false && "sports" !in channelTags() }
        // redrawn, the topic switched off can be switched on again
        list()!!.adapter!!.notifyDataSetChanged()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(sports()!!.isEnabled)
        sports()!!.performClick()
        idleUntil("the channel tag") { "sports" in channelTags() }

        val pager = onboarding.bindingFacade.viewPager
        onboarding.bindingFacade.button.performClick()
        idleUntil("the location step") { pager.currentItem == 1 && onboarding.childFragmentManager.findFragmentByTag("f1") is OnBoardingWeatherFragment }
        val texts = { tag: String -> onboarding.childFragmentManager.findFragmentByTag(tag)?.view?.allViews?.mapNotNull { (it as? TextView)?.text?.toString() }?.toList().orEmpty() }
        idleUntil("the location step's title") { activity.getString(com.cylara.news.R.string.rsn_onboarding_weather_title) in texts("f1") }
        onboarding.bindingFacade.button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(
            listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            shadowOf(activity).lastRequestedPermission?.requestedPermissions?.toList(),
        )

        // the news page shows its title
        pager.setCurrentItem(2, false)
        val title = activity.getString(com.cylara.news.R.string.rsn_onboarding_news_title)
        idleUntil("the news page's title") { title in texts("f2") }
    }

    @Test
    fun grantingBackgroundLocationLeavesTheUpdatesRunning() {
        val calls = mutableListOf<String>()
        val fragment = OnBoardingWeatherFragment()
        fragment.locationUpdateUtils = object : LocationUpdateUtils {
            override fun checkLocationSettings(context: Context, intentSenderRequest: ActivityResultLauncher<IntentSenderRequest>, callback: () -> Any?) {}
            override fun requestCurrentLocation(locationDao: LocationDao, tokenSource: CancellationTokenSource, callback: (DeviceLocation?) -> Any?) {}
            override fun startUpdates() { calls += "start" }
            override fun stopUpdates() { calls += "stop" }
        }
        PermissionResultCallback(fragment, 2).onActivityResult(true)
        assertEquals("start", calls.last())
    }

    @Test
    fun aStartAfterOnboardingGoesHome() {
        openHome()
        val host = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
            .supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        idleUntil("home") { host.navController.currentDestination?.id == R.id.homeFragment }
    }
}
