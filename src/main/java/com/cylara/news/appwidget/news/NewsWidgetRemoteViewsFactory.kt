/*
 * Feeds a home-screen list widget with posts read from an in-memory feed cache under the key
 * NewsWidgetWorker.WIDGET_FEED_URL. onCreate and onDataSetChanged both call loadPosts, which swaps
 * the contents of the shared posts list while holding a one-permit semaphore. getViewAt reads one
 * post under the same semaphore, then fills a list-item layout with eyebrow text and colour,
 * title, a click fill-in intent and a rounded thumbnail. The thumbnail is fetched synchronously
 * with Glide, so the calling thread waits until a bitmap or an error arrives.
 */
package com.cylara.news.appwidget.news

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.cylara.news.R
import com.cylara.news.network.api.cache.InMemoryCache
import com.cylara.news.network.model.NewsFeed
import com.cylara.news.network.model.Post
import com.cylara.news.network.model.State
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import timber.log.Timber

class NewsWidgetRemoteViewsFactory(
    private val context: Context,
    intent: Intent,
    private val inMemoryCache: InMemoryCache<String, NewsFeed>
) : RemoteViewsService.RemoteViewsFactory {

    /**
     * Read once from the creating intent, falling back to INVALID_APPWIDGET_ID; here it is only
     * logged.
     */
    private val appWidgetId: Int =
        intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
    /**
     * A single permit keeps loadPosts' clear-and-refill and getViewAt's read of posts from
     * interleaving.
     */
    private val semaphore = Semaphore(1)
    private val posts = mutableListOf<Post>()

    override fun onCreate() {
        Timber.d("onCreate: appWidgetId: $appWidgetId")

        loadPosts()
    }

    override fun onDataSetChanged() {
        Timber.d("onDataSetChanged:")

        loadPosts()
    }

    private fun loadPosts() {
        // Only feed items that are Post instances are kept. A missing cache entry or a null data
        // or items gives null, and the old list is then left as it was.
        val news = inMemoryCache[NewsWidgetWorker.WIDGET_FEED_URL]?.data?.items
            ?.filterIsInstance<Post>()
        news?.let {
            // clear and addAll both run while the permit is held, so a reader never sees a
            // half-replaced list.
            semaphore.acquire()
            posts.apply {
                clear()
                addAll(news)
            }
            semaphore.release()
        }
    }

    override fun hasStableIds(): Boolean = true

    override fun getViewAt(position: Int): RemoteViews {
        val view = RemoteViews(context.packageName, R.layout.app_widget_news_list_item)

        // Only the read of the shared list is guarded; the rest works on the picked post
        semaphore.tryAcquire(3, TimeUnit.SECONDS)
        // An empty list returns the bare layout early, and the finally block still releases the
        // permit.
        val post = try {
            if (posts.isEmpty()) {
                return view
            }

            // Position is expected to be below getCount(). At or above it, the list index throws.
            posts[position]
        } finally {
            semaphore.release()
        }

        var eyebrowText: String? = null
        // Keeps the default headline colour unless the post's state marks it as breaking.
        var eyebrowColor = R.color.default_headline_text_color
        val eyebrow = post.eyebrow?.text

        // BREAKING and BREAKING_WITH_EYEBROW both show the breaking badge string in the breaking
        // colour. Any other state, including null attributes, shows post.eyebrow?.text, which may
        // be null.
        if (post.attributes?.state == State.BREAKING) {
            eyebrowText = context.getText(R.string.app_widget_breaking_badge).toString()
            eyebrowColor = R.color.breaking_news_text_color
        } else if (post.attributes?.state == State.BREAKING_WITH_EYEBROW) {
            eyebrowText = context.getText(R.string.app_widget_breaking_badge).toString()
            eyebrowColor = R.color.breaking_news_text_color
        } else {
            eyebrowText = eyebrow
        }

        view.setTextViewText(R.id.tvArticleEyebrow, eyebrowText)
        view.setTextColor(R.id.tvArticleEyebrow, context.getColor(eyebrowColor))
        view.setTextViewText(R.id.tvArticleTitle, post.title)

        // The host merges this fill-in intent into the list's click template. It carries the post
        // link as the data URI and an extras bundle.
        view.setOnClickFillInIntent(R.id.listItem, Intent().apply {
            val data = Uri.parse(post.link)
            setData(data)

            val bundle = Bundle().apply {
                putString("com.cylara,news.appwidget.widget.type", "news")
                putString("com.cylara.news,appwidget.widget.size", "m")
                // Positions are stored 1-based, so the third row (position 2) is sent as 3.
                putInt("com.cylara.news.appwidget.widget.article.position", position + 1)
                putParcelable("com.cylara.news.appwidget.widget.selected.article", post)
            }

            putExtra("com.cylara.news.appwidget.extras", bundle)
        })

        val imageUrl = post.featuredImage?.url
        // The same pixel size is passed as both width and height, so every thumbnail comes out
        // square.
        val dim = context.resources.getDimensionPixelSize(R.dimen.default_image_size)
        val roundedCorner = context.resources.getDimensionPixelSize(R.dimen.round_corner_radius)
        try {
            val builder = Glide.with(context).asBitmap().load(imageUrl)
                .timeout(900000)
                .placeholder(R.drawable.ic_image_positive).error(R.drawable.ic_image_positive).override(dim, dim)
                .transform(RoundedCorners(roundedCorner))
            val futureTarget = builder.submit()
            // get() blocks until Glide delivers. Any exception, such as a failed load or an
            // interruption, lands in the catch, which shows the placeholder drawable instead.
            val futureBitmap = futureTarget.get()
            view.setImageViewBitmap(R.id.ivArticleImage, futureBitmap)
        } catch (e: Exception) {
            view.setImageViewResource(R.id.ivArticleImage, R.drawable.ic_image_positive)
        }

        return view
    }

    override fun getLoadingView(): RemoteViews {
        return RemoteViews(context.packageName, R.layout.app_widget_news_loading_list_item)
    }

    /**
     * The id is simply the row position.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Empties the shared list when the host releases the factory.
     */
    override fun onDestroy() {
        posts.clear()
    }

    override fun getCount(): Int = posts.size

    override fun getViewTypeCount(): Int = 1
}
