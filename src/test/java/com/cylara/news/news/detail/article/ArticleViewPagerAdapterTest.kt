/*
 * Checks which page ArticleViewPagerAdapter creates for each story kind by calling createFragment
 * per position, with no ViewPager2 involved. The adapter is given a real fragment that is already
 * added to a started activity, and four Articles whose kind and index-based id vary. The
 * assertions check each page's class and the argument keys the page reads.
 */
package com.cylara.news.news.detail.article

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.cylara.news.gallery.GalleryFragment
import com.cylara.news.model.Article
import com.cylara.news.news.UnknownFragment
import com.cylara.news.news.detail.video.VideoDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// Each story of the pager gets the page its kind needs, with the arguments that page reads;
// a kind the app does not know gets the fallback page.
@RunWith(RobolectricTestRunner::class)
class ArticleViewPagerAdapterTest {

    /**
     * A bare host fragment that gives the adapter a fragment that is added to an activity and has
     * a view.
     */
    class Host : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context)
    }

    @Test
    fun eachKindGetsItsPage() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = Host()
        // commitNow adds the host synchronously, so it is attached before the adapter is built on
        // it.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        // Ids follow the index (n0 to n3), so the gallery at index 2 must receive "n2".
        val articles = listOf("POST", "VIDEO", "GALLERY", "PODCAST").mapIndexed { i, kind ->
            Article(null, title = kind, kind = kind, networkObjectID = "n$i")
        }
        val adapter = ArticleViewPagerAdapter(host, articles)

        val pages = articles.indices.map { adapter.createFragment(it) }
        assertTrue(pages[0] is ArticleDetailFragment)
        assertEquals(articles[0], pages[0].requireArguments().getParcelable<Article>("args_article"))
        assertTrue(pages[1] is VideoDetailFragment)
        assertTrue(pages[2] is GalleryFragment)
        // The gallery page gets only the id string, while article and fallback pages get the whole
        // Parcelable article.
        assertEquals("n2", pages[2].requireArguments().getString("args_network_object_id"))
        assertTrue(pages[3] is UnknownFragment)
        assertEquals("PODCAST", pages[3].requireArguments().getParcelable<Article>("args_article")?.kind)
    }
}
