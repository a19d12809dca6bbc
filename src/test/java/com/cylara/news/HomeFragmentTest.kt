package com.cylara.news

import android.content.Intent
import android.net.Uri
import androidx.navigation.fragment.NavHostFragment
import com.cylara.news.home.R
import com.cylara.news.network.model.config.TabBarItem
import com.cylara.news.news.NewsFragment
import com.cylara.news.news.section.SectionFragment
import com.cylara.news.stubs.ContentData
import com.cylara.news.stubs.StandInServerTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// J4: the app starts (splash, onboarding's last page) into the home shell, whose bottom tabs are the
// config's tab bar items; choosing a tab shows that tab's page. J5: a section's deep link opens it, and
// an app link to a story opens its article.
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest : StandInServerTest() {
    @Test
    fun homeShowsTheConfigsTabsAndATabShowsItsPage() {
        val home = openHome()
        val tabs = home.binding.bottomNavigation
        val titles = { (0 until tabs.menu.size()).map { tabs.menu.getItem(it).title.toString() } }
        assertEquals(listOf("Noticias", "Videos", "En vivo", "Tiempo"), titles())

        val tabHost = home.childFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        val page = { tabHost.childFragmentManager.primaryNavigationFragment }
        idleUntil("the news tab") { page() is NewsFragment }
        assertEquals("Noticias", page()!!.requireArguments().getParcelable<TabBarItem>("args")!!.title)

        tabs.selectedItemId = R.id.video
        idleUntil("the video tab") { (page() as? NewsFragment)?.arguments?.getParcelable<TabBarItem>("args")?.title == "Videos" }
        assertEquals(R.id.video, tabHost.navController.currentDestination?.id)
    }

    @Test
    fun aSectionDeepLinkOpensTheSection() {
        val link = Intent().setData(Uri.parse("cylaranews://category/sports"))
        val home = openHome(link)
        val tabHost = home.childFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        idleUntil("the section") { tabHost.childFragmentManager.primaryNavigationFragment is SectionFragment }
        assertEquals("sports", tabHost.childFragmentManager.primaryNavigationFragment!!.requireArguments().getString(SectionFragment.ID))
    }

    @Test
    fun anAppLinkToAStoryOpensItsArticle() {
        openHome(Intent(Intent.ACTION_VIEW, Uri.parse(ContentData.WEB + "us/a1001")))
        awaitArticle("a1001")
    }
}
