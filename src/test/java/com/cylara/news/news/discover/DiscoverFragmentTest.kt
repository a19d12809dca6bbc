/*
 * Opens the home screen through StandInServerTest helpers and goes through the discover menu step
 * by step. The menu button opens a bottom sheet whose lists are filled from the served config.
 * Focusing the search field and then clearing the query switches between the news search and the
 * menu. A topic and a navigation item each change the tab host's destination and its "id"
 * argument, and the subtitle opens the alert topics in the outer host. Compose text is read
 * through semantics nodes. Each step waits with idleUntil, because the sheet, the lists and the
 * navigation settle asynchronously.
 */
package com.cylara.news.news.discover

import android.widget.ImageButton
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.allViews
import androidx.core.view.children
import androidx.navigation.fragment.NavHostFragment
import com.cylara.news.home.R
import com.cylara.news.news.discover.search.SearchNewsFragment
import com.cylara.news.news.notifications.AlertTagListFragment
import com.cylara.news.stubs.StandInServerTest
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The news tab's menu button opens the home screen's search sheet, which holds the discover menu
// with the config's trending topics and navigation items; its search field opens the news search, and
// a topic or a navigation item opens its section page. Its alert topics link opens the topics, by their names.
@RunWith(RobolectricTestRunner::class)
class DiscoverFragmentTest : StandInServerTest() {
    /**
     * The opt-in covers the experimental Compose API used to measure the alert list's root and
     * read it.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    @Test
    fun discoverMenuShowsTheConfigsItemsAndOpensSearchAndATopicsSection() {
        val home = openHome()
        val tabs = home.childFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        val news = newsTab(home)
        // single() throws unless the toolbar holds exactly one image button, so the test fails if
        // the menu button is missing or another one is added.
        news.binding.toolbar.children.filterIsInstance<ImageButton>().single().performClick()
        val discover = home.binding.searchBinding.fragmentContainer.getFragment<DiscoverFragment>()
        val topics = discover.binding.recyclerView3
        val sheet = BottomSheetBehavior.from(home.binding.searchBinding.searchHost)
        // The three conditions are awaited together, because the sheet's expansion and each list's
        // rows settle separately; childCount counts only rows that are laid out.
        idleUntil("the trending topics") { sheet.state == BottomSheetBehavior.STATE_EXPANDED && topics.childCount == 2 && discover.binding.recyclerView.childCount == 4 }
        assertEquals(listOf("Tormentas", "Deportes"), (0 until 2).map { (topics.getChildAt(it) as TextView).text.toString() })
        val sections = discover.binding.recyclerView
        // Each navigation row's label is taken as the first TextView in that row.
        assertEquals(listOf("Estados Unidos", "Mundo", "Tiempo", "Deportes"), (0 until 4).map { sections.getChildAt(it).allViews.filterIsInstance<TextView>().first().text.toString() })

        discover.binding.searchBarBinding.searchInput.requestFocus()
        idleUntil("the news search") { discover.childFragmentManager.findFragmentByTag("SearchNewsFragment") is SearchNewsFragment }
        // An empty query must remove the search child fragment and show the menu's scroll view
        // again.
        discover.searchViewModel.setQuery("")
        idleUntil("the menu again") { discover.childFragmentManager.fragments.isEmpty() && discover.binding.scrollView.isShown }

        topics.getChildAt(1).performClick()
        idleUntil("the section") { tabs.navController.currentDestination?.id == R.id.sub_section }
        assertEquals("sports", tabs.navController.currentBackStackEntry?.arguments?.getString("id"))
        // The loading flag must be false once the section has opened.
        assertEquals(false, discover.searchViewModel.loading.value)
        // a navigation item opens its section too
        sections.getChildAt(1).performClick()
        // The second row's id ("world") must replace the topic's id ("sports") on the tab host's
        // back stack entry.
        idleUntil("the navigation item's section") { tabs.navController.currentBackStackEntry?.arguments?.getString("id") == "world" }

        // its alert topics link opens the topics, shown by their names
        discover.binding.subtitle.performClick()
        // The alert topics open in the host above home, not in the tab host, so the home
        // fragment's parent is searched.
        val host = home.parentFragment as NavHostFragment
        idleUntil("the alert topics") { (host.childFragmentManager.primaryNavigationFragment as? AlertTagListFragment)?.view != null }
        val list = (host.childFragmentManager.primaryNavigationFragment as AlertTagListFragment).binding.composeView
        // Gives an empty list until the Compose root is the view's first child, so idleUntil keeps
        // polling.
        val texts = {
            (list.getChildAt(0) as? RootForTest)?.let { root ->
                root.measureAndLayoutForTest()
                // Measures and lays out the root first so the semantics tree is current;
                // getAllSemanticsNodes(true) reads the merged tree, and each node's Text parts are
                // joined into one string.
                root.semanticsOwner.getAllSemanticsNodes(true).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { text -> text.text } }
            }.orEmpty()
        }
        // containsAll lets other texts appear as well and does not check their order.
        idleUntil("the topics' names") { texts().containsAll(listOf("Noticias de última hora", "Deportes", "Entretenimiento")) }
    }
}
