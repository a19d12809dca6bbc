package com.cylara.news.analytics

import com.cylara.news.config.IConfigDataStore
import com.cylara.news.network.model.config.Config
import com.cylara.news.network.model.Meta
import com.cylara.news.network.model.Post
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Hands each analytics event to every enabled kit. The app adds its kits at start; they are
 * configured once, with the first config the app holds.
 */
@Singleton
class AnalyticsDispatcher @Inject constructor(configDataStore: IConfigDataStore) {
    /** The first config, once it has come; a kit added after it is configured as it is added. */
    @Volatile
    private var config: Config? = null

    val kits: MutableList<AnalyticsKit> = object : CopyOnWriteArrayList<AnalyticsKit>() {
        override fun add(element: AnalyticsKit): Boolean = synchronized(this) {
            super.add(element).also { config?.let { if (element.isEnabled) element.configure(it) } }
        }
    }

    /** The manifest of the page on screen, kept until the page is left. */
    private var pageMeta: Meta? = null

    init {
        CoroutineScope(Dispatchers.Default).launch {
            val first = configDataStore.configFlow().filterNotNull().first()
            synchronized(kits) {
                config = first
                dispatch { it.configure(first) }
            }
        }
    }

    fun dispatch(event: (AnalyticsKit) -> Any?) {
        kits.filter { it.isEnabled }.forEach { event(it) }
    }

    fun setMeta(meta: Meta) {
        pageMeta = meta
    }

    fun clear() {
        pageMeta = null
    }
    operator fun invoke(event: AnalyticsKit.() -> Any?) = dispatch { it.event() }

    fun stopTracking() = dispatch { it.stopEngagement() }

    fun startTracking(post: Post?) = dispatch { it.startEngagement(post) }

    fun trackPost(post: Post?) = dispatch { kit -> post?.let { kit.trackPost(it, "") } }

    fun pause() = dispatch { it.trackPause() }

    /** Ends the page's engagement and drops its meta, so the next page starts afresh. */
    fun reset() {
        stopTracking()
        clear()
    }

    /** The page now shows [post] (a video page moving to another video): engagement follows it. */
    fun updateContent(post: Post?) = dispatch { it.startEngagement(post) }
}
