/*
 * Hosts an in-app browser screen. The companion builds launch intents and, for each url, creates
 * and starts a Deferred from BranchDelegate.createDeferredLink, kept in a map shared by every
 * instance and exposed through sharedDeferredByUrl. onCreate copies the intent extras into a
 * bundle that becomes the start arguments of browser_graph on the nav controller inside
 * rootLayout. onPause drops the url's map entry once the activity is finishing, so a later
 * buildIntent for that url creates a fresh Deferred.
 */
package com.cylara.news.browser

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import com.cylara.news.NbcActivity
import com.cylara.news.R
import com.cylara.news.deeplink.BranchDelegate
import com.cylara.news.model.Article
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Deferred

@AndroidEntryPoint(NbcActivity::class)
class BrowserActivity : Hilt_BrowserActivity() {

    companion object {

        /**
         * Keyed by url. The key type is nullable because onPause removes entries using a nullable
         * intent extra.
         */
        private val deferredByUrl = mutableMapOf<String?, Deferred<String?>>()

        /**
         * Returns the same map object, so changes made through it affect buildIntent and onPause.
         */
        val sharedDeferredByUrl: MutableMap<String?, Deferred<String?>>
            get() = deferredByUrl

        fun createIntent(context: Context, article: Article, overrideUrl: String?): Intent {
            // overrideUrl only changes the loaded page; sharing still uses article.url. For
            // example, override "a" with article url "b" loads a and shares b. An empty largeImage
            // falls back to brandingLogo, and an empty subtitle falls back to caption.
            val url = overrideUrl ?: article.url
            return buildIntent(
                context,
                shareUrl = article.url,
                imageUrl = article.largeImage.takeIf { it.isNotEmpty() } ?: article.brandingLogo,
                description = article.subtitle.takeIf { it.isNotEmpty() } ?: article.caption,
                title = article.title,
                url = url
            )
        }

        fun buildIntent(
            context: Context,
            url: String,
            title: String = "",
            shareUrl: String = "",
            showTitle: Boolean = false,
            fromWeatherAlerts: Boolean = false,
            imageUrl: String = "",
            description: String = ""): Intent {

            // Only the first call for a url creates a Deferred. Later calls reuse it even if
            // title, description or image differ.
            if (!deferredByUrl.contains(url)) {
                deferredByUrl[url] =
                    BranchDelegate.createDeferredLink(
                        context,
                        url,
                        title,
                        description,
                        imageUrl
                    )
            }
            // start() launches a lazily started Deferred and does nothing if it is already running
            // or finished. imageUrl and description only feed this link and are not put into the
            // intent.
            deferredByUrl[url]?.start()
            return Intent(context, BrowserActivity::class.java).apply {
                putExtra("args_url", url)
                putExtra("args_title", title)
                putExtra("args_share_url", shareUrl)
                putExtra("args_show_title", showTitle)
                putExtra("args_from_weather_alerts", fromWeatherAlerts)
            }
        }
    }

    private lateinit var _rootView: View

    /**
     * Returns null until onCreate assigns the root view, so early callers avoid an
     * uninitialized-property exception.
     */
    override fun getContentView(): View? = if (::_rootView.isInitialized) _rootView else null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_browser)

        _rootView = findViewById<View>(R.id.rootLayout)!!

        val url = intent?.getStringExtra("args_url")
        val shareUrl = intent?.getStringExtra("args_share_url")
        val title = intent?.getStringExtra("args_title")
        val showTitle =
            intent?.getBooleanExtra("args_show_title", false)
        val fromWeatherAlerts =
            intent?.getBooleanExtra("args_from_weather_alerts", false)
        // Adds args_from_browser set to true. showTitle and fromWeatherAlerts are nullable because
        // the intent is read with a safe call.
        val bundle = bundleOf(
            "args_url" to url,
            "args_share_url" to shareUrl,
            "args_title" to title,
            "args_show_title" to showTitle,
            "args_from_browser" to true,
            "args_from_weather_alerts" to fromWeatherAlerts
        )
        val navController = Navigation.findNavController(this, R.id.rootLayout)
        val inflater = navController.navInflater
        val graph = inflater.inflate(R.xml.browser_graph)
        // Passing the bundle to setGraph delivers these values as arguments to the graph's start
        // destination.
        navController.setGraph(graph, bundle)
    }

    override fun onPause() {
        super.onPause()

        // The entry is removed only when the activity is finishing, so a pause that merely sends
        // it to the background keeps the cached Deferred.
        if (isFinishing) {
            val url = intent?.getStringExtra("args_url")
            deferredByUrl.remove(url)
        }
    }
}
