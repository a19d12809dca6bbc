/*
 * Tests the data binding set-up: the medium feed card, built and bound by NewsFeedAdapterDelegate,
 * gets its generated binding, shows the article's title, and turns a tap into a listener call.
 * Inflating the latest-video card picks a different binding class with and without the sw600dp
 * qualifier.
 */
package com.cylara.news.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import com.cylara.news.adapter.NewsFeedAdapter
import com.cylara.news.adapter.NewsFeedAdapterDelegate
import com.cylara.news.home.databinding.ContentCardMediumBinding
import com.cylara.news.home.databinding.ContentCardVideoLatestBindingImpl
import com.cylara.news.home.databinding.ContentCardVideoLatestBindingSw600dpImpl
import com.cylara.news.model.Article
import com.cylara.news.ui.model.ListItemModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Data binding: the app's mapper hands each tagged layout its binding class, per resource variant,
// and the binding runs its rules on the inflated views.
@RunWith(RobolectricTestRunner::class)
class DataBinderMapperImplTest {
    private val app: Context = ApplicationProvider.getApplicationContext()

    /**
     * The layout is inflated without a parent. The non-null assertion fails if the layout has no
     * binding.
     */
    private fun inflate(layout: Int): ViewDataBinding =
        DataBindingUtil.inflate(LayoutInflater.from(app), layout, null, false)!!

    /** The feed's medium card for an article, bound by the feed's delegate; taps are recorded in [calls]. */
    private fun mediumCard(calls: MutableList<String>): View {
        // The recorded words show which listener method ran: a tap on the card is expected to
        // produce "open", which means it reaches onItemLongClick.
        val delegate = NewsFeedAdapterDelegate(null, object : NewsFeedAdapter.OnItemClickListener {
            override fun onItemClick(model: ListItemModel) { calls += "eyebrow" }
            override fun onItemLongClick(model: ListItemModel) { calls += "open" }
            override fun onItemAction(model: ListItemModel) {}
        })
        val article = Article(null, layoutId = R.layout.content_card_medium, title = "Titular")
        // The holder is created for the article's layout id, with a detached FrameLayout as its
        // parent.
        val holder = delegate.createViewHolder(FrameLayout(app), article.layoutId)
        delegate.bind(holder, article)
        return holder.itemView
    }

    @Test
    fun aFeedCardGetsItsBindingAndShowsTheArticle() {
        // getBinding returns the binding that inflation attached to the card's root view.
        val binding = DataBindingUtil.getBinding<ViewDataBinding>(mediumCard(mutableListOf())) as ContentCardMediumBinding
        assertEquals("Titular", binding.summaryText.text.toString())
    }

    @Test
    fun tappingAMediumCardOpensItsArticle() {
        val calls = mutableListOf<String>()
        mediumCard(calls).performClick()
        // Exactly one listener call is expected per tap.
        assertEquals(listOf("open"), calls)
    }

    @Test
    fun thePhoneLayoutGetsThePhoneBinding() {
        // Without qualifiers, the phone layout and its binding class are used.
        assertTrue(inflate(R.layout.content_card_video_latest) is ContentCardVideoLatestBindingImpl)
    }

    @Test
    @Config(qualifiers = "sw600dp")
    fun theTabletVariantGetsItsOwnBinding() {
        // The sw600dp qualifier selects the tablet variant of the layout, which has its own
        // binding class.
        assertTrue(inflate(R.layout.content_card_video_latest) is ContentCardVideoLatestBindingSw600dpImpl)
    }
}
