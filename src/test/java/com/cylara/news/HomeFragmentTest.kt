package com.cylara.news

import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.cylara.news.core.StorageModule
import com.cylara.news.home.R
import com.cylara.news.network.model.config.TabBarItem
import com.cylara.news.news.NewsFragment
import com.cylara.news.onboarding.NewsOnboardingFragment
import com.cylara.news.stubs.StandInServerTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// J4: the app starts (splash, onboarding's last page) into the home shell, whose bottom tabs are the
// config's tab bar items; choosing a tab shows that tab's page.
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest : StandInServerTest() {
    @Test
    fun homeShowsTheConfigsTabsAndATabShowsItsPage() {
        // A device that already has its push token (Robolectric has no Firebase Messaging to ask).
        StorageModule.providePreferenceStorage(ApplicationProvider.getApplicationContext()).fcmToken = "device-token"
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        idleUntil("onboarding") { host.navController.currentDestination?.id == R.id.localeFragment }
        val onboarding = host.childFragmentManager.primaryNavigationFragment as NewsOnboardingFragment
        val pager = onboarding.bindingFacade.viewPager
        pager.setCurrentItem(pager.adapter!!.itemCount - 1, false)
        onboarding.bindingFacade.button.performClick()
        idleUntil("home") { host.childFragmentManager.primaryNavigationFragment is HomeFragment }

        val home = host.childFragmentManager.primaryNavigationFragment as HomeFragment
        val tabs = home.binding.bottomNavigation
        val titles = { (0 until tabs.menu.size()).map { tabs.menu.getItem(it).title.toString() } }
        idleUntil("the tabs") { titles().isNotEmpty() }
        assertEquals(listOf("Noticias", "Videos", "En vivo", "Tiempo"), titles())

        val tabHost = home.childFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        val page = { tabHost.childFragmentManager.primaryNavigationFragment }
        idleUntil("the news tab") { page() is NewsFragment }
        assertEquals("Noticias", page()!!.requireArguments().getParcelable<TabBarItem>("args")!!.title)

        tabs.selectedItemId = R.id.video
        idleUntil("the video tab") { (page() as? NewsFragment)?.arguments?.getParcelable<TabBarItem>("args")?.title == "Videos" }
        assertEquals(R.id.video, tabHost.navController.currentDestination?.id)
    }
}
