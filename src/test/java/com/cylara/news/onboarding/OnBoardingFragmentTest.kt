package com.cylara.news.onboarding

import android.Manifest
import android.os.Looper
import androidx.appcompat.widget.SwitchCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.cylara.news.HomeActivity
import com.cylara.news.OnBoardingWeatherFragment
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.home.R
import com.cylara.news.stubs.ContentServer
import com.urbanairship.UAirship
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// J3: a first launch goes from the splash to the onboarding pager; the alert topics page lists the
// push topics, a switched-off topic is stored and leaves the channel's tags, and the button pages on
// to the location step, which asks for the location permission.
@RunWith(RobolectricTestRunner::class)
class OnBoardingFragmentTest {
    companion object {
        private lateinit var server: ContentServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = ContentServer()
            System.setProperty("cylara.api.url", server.url)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.close()
            System.clearProperty("cylara.api.url")
        }
    }

    private fun idleUntil(done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return done()
    }

    @Test
    fun onboardingStoresATopicAndPagesToTheLocationStep() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        assertTrue(idleUntil { host.navController.currentDestination?.id == R.id.localeFragment })
        val onboarding = host.childFragmentManager.primaryNavigationFragment as NewsOnboardingFragment

        val list = { onboarding.childFragmentManager.findFragmentByTag("f0")?.view?.findViewById<RecyclerView>(R.id.onboarding_list) }
        val sports = { (0 until (list()?.childCount ?: 0)).map { list()!!.getChildAt(it) as SwitchCompat }.firstOrNull { it.text == "Deportes" } }
        assertTrue(idleUntil { sports() != null })
        val tagDao = NbcRoomDatabase.getInstance().tagDao()
        val channelTags = { UAirship.shared().channel.tags }

        sports()!!.performClick()
        assertTrue(idleUntil { "sports" in channelTags() })
        sports()!!.performClick()
        assertTrue(idleUntil { runBlocking(Dispatchers.IO) { tagDao.getTagById(3) }?.enabled == false && "sports" !in channelTags() })

        val pager = onboarding.bindingFacade.viewPager
        onboarding.bindingFacade.button.performClick()
        assertTrue(idleUntil { pager.currentItem == 1 && onboarding.childFragmentManager.findFragmentByTag("f1") is OnBoardingWeatherFragment })
        onboarding.bindingFacade.button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(
            listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            shadowOf(activity).lastRequestedPermission?.requestedPermissions?.toList(),
        )
    }
}
