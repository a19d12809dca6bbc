/*
 * Serves the top-news screen as its swipe-refresh listener, which reloads the home page, and as
 * its deep-link listener. The actionType given at construction picks the path.
 * TYPE_SHORTCUT_ACTION opens only CONTENT links, directly in the detail activity through an
 * ActivityNavigator. Any other value, including the default 0, sends web links to a web view
 * screen and content links to AppDeepLinkHelper, and logs the rest.
 */
package com.cylara.news.news.topnews

import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavOptions
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cylara.news.deeplink.AppDeepLinkAction
import com.cylara.news.deeplink.AppDeepLinkHelper
import com.cylara.news.deeplink.AppDeepLinkListener
import com.cylara.news.home.R
import com.cylara.news.utils.IntentUtils
import timber.log.Timber

/**
 * Handles swipe to refresh and deep link actions for the top news screen.
 */
class TopNewsActionListener(private val fragment: TopNewsFragment, private val actionType: Int = 0) :
    SwipeRefreshLayout.OnRefreshListener,
    AppDeepLinkListener {
    companion object {
        const val TYPE_SHORTCUT_ACTION = 1
    }
    /**
     *
     * Called every time user swipes to refresh the content on home page
     */
    override fun onRefresh() {
        fragment.loadHomePage()
    }

    /**
     * Called to perform action on receiving DEEP_LINK
     */
    override fun onDeepLink(deepLink: Pair<AppDeepLinkAction, Any?>) {
        when(actionType) {
            TYPE_SHORTCUT_ACTION -> {
                // Other actions are ignored here without a log. The link's second value must be a
                // Uri, since null or another type makes the cast below throw.
                if(deepLink.first == AppDeepLinkAction.CONTENT) {
                    // Uses the first path segment as the content id; a Uri with no path segments
                    // falls back to an empty id.
                    val contentUrl = (deepLink.second as Uri).pathSegments.getOrNull(0) ?: ""
                    // The activity is named by a string, so a rename is not caught at compile
                    // time, and starting fails if no such activity is declared.
                    val targetIntent = Intent().setClassName(fragment.requireActivity(), "com.cylara.news.news.detail.DetailActivity")
                    val destination =
                        ActivityNavigator.Destination(ActivityNavigator(fragment.requireActivity())).apply {
                            setIntent(targetIntent.apply {
                                flags = Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
                            })
                        }
                    val navOptions = NavOptions.Builder()
                        .setEnterAnim(R.anim.fragment_fade_enter).build()
                    val activityNavigator =
                        ActivityNavigator(fragment.requireActivity())
                    // The detail screen receives contentId, which may be empty, and an isDeepLink
                    // flag; no navigator extras are passed.
                    activityNavigator.navigate(
                        destination,
                        bundleOf(
                            "contentId" to contentUrl,
                            "isDeepLink" to true
                        ),
                        navOptions,
                        null
                    )
                }
            }
            else -> {
                // A detached fragment has no context, so the link is dropped silently.
                fragment.context?.apply {
                    when(deepLink.first) {
                        AppDeepLinkAction.WEB_URL, AppDeepLinkAction.RIDMIK_WEB_URL -> {
                            // Both web actions share this path, and toString turns a null value
                            // into the text "null".
                            val externalLink = deepLink.second.toString()
                            val intent = IntentUtils.createWebViewIntent(fragment.requireActivity())
                            intent.putExtra("args_url", externalLink)
                            fragment.context?.startActivity(intent)
                        }
                        AppDeepLinkAction.CONTENT -> {
                            // Uses the same first-segment rule as the shortcut path, giving an
                            // empty id when the Uri has no path.
                            val contentLink = (deepLink.second as Uri).pathSegments.getOrNull(0) ?: ""
                            AppDeepLinkHelper.openDetailByContentId(this, contentLink)
                        }
                        else -> {
                            Timber.d("Unhandled deeplink action in continuing coverage - ${deepLink.first}")
                        }
                    }
                }
            }
        }
    }
}
