/*
 * Turns network feed data into list row models: headers become section headers, and posts become
 * Article rows whose card layout is chosen by position, post type or caller. Every Article built
 * from a Post goes through toArticle, which also records it in a cache shared by all instances,
 * keyed by page name and then network object id. mapArticles later reads that cache to return
 * every article of the same page in insertion order. Breaking and broadcast items are built
 * straight into Article without a post and are not cached.
 */
package com.cylara.news.news.ui.model.mapper

import android.content.Context
import com.cylara.news.R
import com.cylara.news.model.Article
import com.cylara.news.network.model.Breaking
import com.cylara.news.network.model.BreakingType
import com.cylara.news.network.model.Broadcast
import com.cylara.news.network.model.Data
import com.cylara.news.network.model.Gallery
import com.cylara.news.network.model.Header
import com.cylara.news.network.model.Kind
import com.cylara.news.network.model.Meta
import com.cylara.news.network.model.NewsFeedItem
import com.cylara.news.network.model.Post
import com.cylara.news.network.model.Video
import com.cylara.news.news.ui.model.SectionHeader
import com.cylara.news.ui.model.ListItemModel

/**
 * True only for a post that is not a gallery and whose attributes don't mark it special or
 * alternate format; null attributes count as plain because null is not equal to true.
 */
fun isPlainArticle(post: Post) =
  post !is Gallery && post.attributes?.isSpecialFormat != true && post.attributes?.isAlternateFormat != true

class ArticleMapper(private val context: Context) : IArticleMapper {

    override fun toArticles(data: Data?, title: String?, subtitle: String): MutableList<ListItemModel> {
        val items = ArrayList<ListItemModel>()
        // Headers don't clear this flag, so the first Post after any number of headers still gets
        // the large card.
        var first = true
        // A header's own title wins, then the caller's title, then empty; items that are neither
        // Header nor Post are dropped.
        data?.items.orEmpty().forEach { item ->
            when (item) {
                is Header -> items.add(SectionHeader(R.layout.section_header, item.title ?: title.orEmpty()))
                is Post -> {
                    // A video always gets the large video card and still uses up the first slot.
                    // For example, Header, Post, Video, Post map to header, large, video large and
                    // small.
                    val layout = when {
                        item is Video -> R.layout.content_card_video_large
                        first -> R.layout.content_card_large
                        else -> R.layout.content_card_small
                    }
                    // The flag is set on the same object toArticle just cached, so the cached copy
                    // carries the position-based value, not the post's own flag.
                    items.add(toArticle(item, layout, data?.meta).also { it.isFirstPost = first })
                    first = false
                }
            }
        }
        return items
    }

    /** The breaking, exclusive and live-broadcast cards of the breaking-items feed. */
    override fun toBreakingItems(data: Data?): MutableList<ListItemModel> =
        data?.items.orEmpty().mapNotNullTo(ArrayList()) { item ->
            when (item) {
                is Breaking -> Article(
                    post = null, id = item.id, kind = Kind.BREAKING.name, type = item.type ?: BreakingType.BREAKING.name,
                    title = item.title.orEmpty(), url = item.url.orEmpty(), tagUri = item.eyebrow?.url.orEmpty(),
                    eyebrow = item.eyebrow?.text.orEmpty(), state = "BREAKING",
                )
                is Broadcast -> Article(
                    post = null, id = item.id, kind = Kind.BROADCAST.name, title = item.title.orEmpty(),
                    url = item.url.orEmpty(), thumbnailImage = item.image?.url.orEmpty(),
                )
                else -> null
            }
        }

    /**
     * Only posts are kept, and the index counts posts alone, so the first post gets the large
     * video card and every later one the latest video card, whether or not it is a Video.
     */
    override fun mapToArticles(data: Data?, title: String?, url: String): MutableList<ListItemModel> {
        val items = ArrayList<ListItemModel>()
        data?.items.orEmpty().filterIsInstance<Post>().forEachIndexed { index, post ->
            val layout = if (index == 0) R.layout.content_card_video_large else R.layout.content_card_video_latest
            items.add(toArticle(post, layout, data?.meta).also { it.isFirstPost = index == 0 })
        }
        return items
    }

    /**
     * Video is tested before Post so videos get the video card instead of falling into the Post
     * branch; anything else maps to no rows.
     */
    override fun mapFeedItem(item: NewsFeedItem, url: String, meta: Meta?, query: String, header: Header?): List<ListItemModel> =
        when (item) {
            is Video -> listOf(toArticle(item, R.layout.content_card_video_latest, meta))
            is Post -> listOf(toArticle(item, R.layout.content_card_latest_small, meta))
            else -> emptyList()
        }

    /**
     * Unlike mapFeedItem, a Video gets the small latest card here too, and the result is mutable.
     */
    override fun toListItems(item: NewsFeedItem, meta: Meta?, query: String): MutableList<ListItemModel> =
        if (item is Post) mutableListOf(toArticle(item, R.layout.content_card_latest_small, meta)) else mutableListOf()

    /**
     * A null header title becomes empty with no fallback, and every post, video included, gets the
     * small card.
     */
    override fun mapItems(item: NewsFeedItem, meta: Meta?, section: String): List<ListItemModel> =
        when (item) {
            is Header -> listOf(SectionHeader(title = item.title.orEmpty(), url = item.url.orEmpty(), viewType = R.layout.section_header))
            is Post -> listOf(toArticle(item, R.layout.content_card_small, meta))
            else -> emptyList()
        }

    /**
     * If the article's page has its id cached, returns a copy of all articles cached for that page
     * in the order their ids were first stored; otherwise returns a one-item list with just the
     * article. The copy is taken under the lock, so it can't interleave with toArticle's writes.
     */
    override fun mapArticles(article: Article): ArrayList<Article> = synchronized(feedArticles) {
        val feed = feedArticles[article.path]
        ArrayList(if (feed != null && article.networkObjectID in feed) feed.values else listOf(article))
    }

    /**
     * Missing fields become empty strings, the thumbnail falls back from the featured image's
     * thumbnail url to its full url, and the id falls back from networkObjectId to post.id. The
     * result is cached under meta's page name, or empty when meta is null, replacing any earlier
     * article with the same id on that page.
     */
    private fun toArticle(post: Post, layout: Int, meta: Meta?) = Article(
        post = post,
        layoutId = layout,
        title = post.title.orEmpty(),
        summary = post.summary.orEmpty(),
        timeStamp = post.date?.value.orEmpty(),
        eyebrow = post.eyebrow?.text.orEmpty(),
        isEyeBrowClickable = !post.eyebrow?.url.isNullOrEmpty(),
        type = post.type.orEmpty(),
        thumbnailImage = post.featuredImage?.thumbnailUrl ?: post.featuredImage?.url.orEmpty(),
        largeImage = post.featuredImage?.url.orEmpty(),
        url = post.url.orEmpty(),
        kind = post.kind?.name.orEmpty(),
        leadVideoUri = post.leadVideo?.url.orEmpty(),
        tagUri = post.eyebrow?.url.orEmpty(),
        state = post.attributes?.state?.name.orEmpty(),
        // the feed gives a video's duration in seconds (the player multiplies it by 1000 too); the
        // article keeps milliseconds
        length = ((post as? Video)?.duration ?: 0L) * 1000,
        isLiveStream = (post as? Video)?.isLiveStream == true,
        networkObjectID = post.networkObjectId ?: post.id.orEmpty(),
        isSponsored = post.sponsor != null,
        sponsorName = post.sponsor?.name.orEmpty(),
        bylineDisplayNames = post.bylines.orEmpty().mapNotNull { it.name },
        publishDateString = post.date?.value.orEmpty(),
        path = meta?.pageName.orEmpty(),
        tags = post.tags.orEmpty().joinToString(","),
        categories = listOfNotNull(post.section),
        isFirstPost = post.isFirstPost,
    ).also { article ->
        synchronized(feedArticles) { feedArticles.getOrPut(article.path) { LinkedHashMap() }[article.networkObjectID] = article }
    }

    /**
     * Shared by every ArticleMapper instance; each read and write synchronizes on the map itself.
     */
    companion object {
        /** The articles mapped so far, by feed page name, then by network object id. */
        private val feedArticles = HashMap<String, LinkedHashMap<String, Article>>()
    }
}
