package com.cylara.news

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.view.allViews
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.cylara.news.home.R
import com.cylara.news.R as AppR
import com.google.android.material.R as MaterialR
import com.cylara.news.network.model.config.TabBarItem
import com.cylara.news.model.Article
import com.cylara.news.news.NewsFragment
import com.cylara.news.news.section.SectionFragment
import com.cylara.news.news.topnews.TopNewsFragment
import com.cylara.news.stubs.ContentData
import com.cylara.news.stubs.StandInServerTest
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The app starts (splash, onboarding's last page) into the home shell, whose bottom tabs are the
// config's tab bar items; choosing a tab shows that tab's page. A section's deep link opens it, and
// an app link to a story opens its article, each resolved by the system to the home screen. A breaking
// card linked to a term opens the term's page. A card's eyebrow, its section's name, opens the section.
// The live channel's card in the breaking items badges the video tab.
// A pending update is offered in a snackbar whose action opens the app's store page, and once taken,
// later starts open the store page while the update is pending.
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest : StandInServerTest() {
    @Test
    fun homeShowsTheConfigsTabsAndATabShowsItsPage() {
        val home = openHome()
        val tabs = home.binding.bottomNavigation
        val titles = { (0 until tabs.menu.size()).map { tabs.menu.getItem(it).title.toString() } }
        assertEquals(listOf("Noticias", "Videos", "En vivo", "Tiempo"), titles())
        // the bottom navigation lies at the bottom, below the tab page
        assertTrue(home.requireView().findViewById<View>(R.id.nav_host)!!.bottom <= tabs.top && tabs.bottom == home.requireView().height)

        val tabHost = home.childFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        val page = { tabHost.childFragmentManager.primaryNavigationFragment }
        idleUntil("the news tab") { page() is NewsFragment }
        assertEquals("Noticias", page()!!.requireArguments().getParcelable<TabBarItem>("args")!!.title)

        tabs.selectedItemId = R.id.video
        idleUntil("the video tab") { (page() as? NewsFragment)?.arguments?.getParcelable<TabBarItem>("args")?.title == "Videos" }
        assertEquals(R.id.video, tabHost.navController.currentDestination?.id)
    }

    /** The VIEW intent of [link] aimed at the one activity the system finds for it, as a link from outside the app is opened. */
    private fun resolved(link: String): Intent {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        val activity = ApplicationProvider.getApplicationContext<Context>().packageManager.queryIntentActivities(intent, 0).single().activityInfo
        return intent.setClassName(activity.packageName, activity.name)
    }

    @Test
    fun aSectionDeepLinkOpensTheSection() {
        val home = openHome(resolved("cylaranews://category/sports"))
        val tabHost = home.childFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        idleUntil("the section") { tabHost.childFragmentManager.primaryNavigationFragment is SectionFragment }
        assertEquals("sports", tabHost.childFragmentManager.primaryNavigationFragment!!.requireArguments().getString(SectionFragment.ID))
    }

    /** The news tab's top news page of the home shell [home], once it is resumed. */
    private fun topNews(home: HomeFragment): TopNewsFragment {
        val news = newsTab(home)
        idleUntil("top news") { news.childFragmentManager.fragments.any { it is TopNewsFragment && it.isResumed } }
        return news.childFragmentManager.fragments.first { it is TopNewsFragment } as TopNewsFragment
    }

    @Test
    fun aBreakingCardLinkedToATermOpensTheTermsPage() {
        val home = openHome()
        val tabHost = home.childFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        val topNews = topNews(home)
        topNews.InAppMessagesListener().onArticleClick(Article(null, title = "Tormenta invernal", kind = "BREAKING", type = "BREAKING", tagUri = "cylaranews://term/weather"))
        idleUntil("the term's page") { tabHost.childFragmentManager.primaryNavigationFragment is SectionFragment }
        assertEquals("weather", tabHost.childFragmentManager.primaryNavigationFragment!!.requireArguments().getString(SectionFragment.ID))
        idleUntil("the term's feed") { server.requested.contains("feeds/weather") }
    }

    @Test
    fun aCardsEyebrowOpensItsSectionAndTheLiveCardBadgesTheVideoTab() {
        val home = openHome()
        val tabHost = home.childFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        val topNews = topNews(home)
        idleUntil("the video tab's badge") { home.binding.bottomNavigation.getBadge(R.id.video)?.isVisible == true }
        assertEquals(null, home.binding.bottomNavigation.getBadge(R.id.watch))

        val list = topNews.requireView().findViewById<RecyclerView>(R.id.fragment_latest_news_view5)!!
        val eyebrow = { list.allViews.firstOrNull { (it as? TextView)?.text?.toString() == "Estados Unidos" } }
        idleUntil("the first card's eyebrow") { eyebrow() != null }
        // a finger's tap on it
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) eyebrow()!!.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 1f, 1f, 0))
        idleUntil("the section") { tabHost.childFragmentManager.primaryNavigationFragment is SectionFragment }
        assertEquals("us", tabHost.childFragmentManager.primaryNavigationFragment!!.requireArguments().getString(SectionFragment.ID))
    }

    @Test
    fun anAppLinkToAStoryOpensItsArticle() {
        openHome(resolved(ContentData.WEB + "us/a1001"))
        awaitArticle("a1001")
    }

    @Test
    fun aPendingUpdateIsOfferedThenItsStorePageOpens() {
        val store = "market://details?id=com.cylara.news"
        val controller = Robolectric.buildActivity(HomeActivity::class.java).create()
        val first = controller.get()
        // what the update check stores when it finds a newer release
        first.preferenceStorage.setPendingUpdateFlag(true)
        controller.start().postCreate(null).resume().visible()
        shadowOf(Looper.getMainLooper()).idle()
        val prompt = first.findViewById<TextView>(MaterialR.id.snackbar_text)!!
        assertEquals(first.getString(AppR.string.update_check_message), prompt.text.toString())
        first.findViewById<View>(MaterialR.id.snackbar_action)!!.performClick()
        assertEquals(store, shadowOf(first).nextStartedActivity.dataString)

        // once the prompt has timed out, a later start goes straight to the store page
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))
        val next = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        assertEquals(store, shadowOf(next).nextStartedActivity.dataString)
    }
}
