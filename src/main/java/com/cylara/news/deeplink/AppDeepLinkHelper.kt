/*
 * Sorts incoming URIs and opens articles. handleDeepLink tests the scheme in a fixed order: an
 * empty or file scheme is ignored, tel opens the dialer, mailto opens a mail app, and the app's
 * own scheme is sorted by host into an action. Any http(s) scheme or other scheme is handed to the
 * listener as HTTP or OTHER. openArticle and openDetailByContentId start activities named by
 * class-name strings through ActivityNavigator. navigateWithTitle moves within the NavController
 * graph.
 */
package com.cylara.news.deeplink

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.telephony.TelephonyManager
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.os.bundleOf
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavController
import com.cylara.news.R
import com.cylara.news.browser.BrowserActivity
import com.cylara.news.browser.customtab.CustomTabServiceController
import com.cylara.news.core.other.UrlHelper
import com.cylara.news.model.Article
import timber.log.Timber

/**
 * Helper for the App's DeepLinks.
 */
object AppDeepLinkHelper {

  /**
   * Routes [uri] by its scheme: dials phone numbers, opens mail links,
   * or reports the matching [AppDeepLinkAction] to [listener].
   */
  fun handleDeepLink(context: Context, uri: Uri, listener: AppDeepLinkListener) {
    val scheme = uri.scheme
    // A null or empty scheme returns before any branch runs, so the listener is not called.
    if (scheme.isNullOrEmpty()) {
      return
    }
    if (scheme.equals("file", ignoreCase = true)) {
      // Do nothing for file scheme.
      return
    }
    if (scheme.equals("tel", ignoreCase = true)) {
      // A device whose phone type is PHONE_TYPE_NONE logs and returns without calling the
      // listener.
      val isPhone = (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).phoneType != TelephonyManager.PHONE_TYPE_NONE
      if (!isPhone) {
        Timber.d("Device does not support phone calls")
        return
      }

      // The whole tel URI is reparsed as the dial data, so ACTION_DIAL opens the dialer with the
      // number filled in rather than placing a call.
      val phoneNumber = uri.toString()
      val intent = Intent()
      intent.action = Intent.ACTION_DIAL
      intent.data = Uri.parse(phoneNumber)
      context.startActivity(intent)
    } else if ("mailto" == uri.scheme) {
      val emailIntent = Intent(Intent.ACTION_SENDTO, uri)
      // If no app can handle the intent, nothing happens and the listener is not called.
      if (emailIntent.resolveActivity(context.packageManager) != null) {
        context.startActivity(emailIntent)
      }
    } else if (scheme.equals(context.getString(R.string.deep_link_scheme), ignoreCase = true)) {
      // The first matching branch wins. For example, a URI with the app scheme and host term gives
      // SECTION. Search is matched on the authority, so a URI with search plus a port goes to
      // OTHER.
      when {
        uri.host == "tab" -> {
          listener.onDeepLink(Pair(AppDeepLinkAction.TAB, uri))
        }

        isTermOrCategoryLink(uri) -> {
          listener.onDeepLink(Pair(AppDeepLinkAction.SECTION, uri))
        }

        uri.host == "content" -> {
          listener.onDeepLink(Pair(AppDeepLinkAction.CONTENT, uri))
        }

        uri.authority == "search" -> {
          listener.onDeepLink(Pair(AppDeepLinkAction.SEARCH, uri))
        }

        else -> {
          // Unknown Deep Link
          listener.onDeepLink(Pair(AppDeepLinkAction.OTHER, uri))
        }
      }
    } else if (isHttpScheme(scheme)) {
      listener.onDeepLink(Pair(AppDeepLinkAction.HTTP, uri))
    } else {
      listener.onDeepLink(Pair(AppDeepLinkAction.OTHER, uri))
    }
  }

  fun isHttpScheme(scheme: String?): Boolean {
    // A null scheme gives false, because the nullable equals returns false for null.
    return scheme.equals("http", ignoreCase = true) || scheme.equals("https", ignoreCase = true)
  }

  /**
   * A link to one of the app's own screens: tab, content, search, term or category.
   */
  fun isAppDeepLink(uri: Uri): Boolean {
    // The scheme is only checked not to be http(s), not to be the app's own scheme. Search is
    // matched on the host here, not on the authority.
    return !isHttpScheme(uri.scheme) &&
      (uri.host == "tab" || uri.host == "content" || uri.host == "search" || isTermOrCategoryLink(uri))
  }

  fun isTermOrCategoryLink(uri: Uri): Boolean {
    return uri.host == "term" || uri.host == "category"
  }

  fun openDetailByContentId(activityContext: Context, contentId: String) {
    val intent = Intent()
    // The target is a class-name string, so renaming that activity breaks this call without a
    // compile error.
    intent.component = ComponentName(activityContext, "com.cylara.news.news.detail.DetailActivity")

    val activityNavigatorDestination = ActivityNavigator.Destination(ActivityNavigator(activityContext))
    activityNavigatorDestination.setIntent(intent)

    val activityNavigator = ActivityNavigator(activityContext)
    // ActivityNavigator adds these args to the intent as extras. Here isDeepLink is true, while
    // openArticle sends false.
    val args = bundleOf("contentId" to contentId, "isDeepLink" to true)
    activityNavigator.navigate(activityNavigatorDestination, args, null, null)
  }

  fun openArticle(activity: Activity, customTabServiceController: CustomTabServiceController, article: Article) {
    // The checks run in order: gallery, then flagged post, then external link, then the detail
    // screen. Kind is compared case-sensitively.
    if (article.kind == "GALLERY") {
      val intent = Intent()
      intent.component = ComponentName(activity, "com.cylara.news.gallery.GalleryActivity")
      intent.putExtra("args_article", article)
      activity.startActivity(intent)
    } else if (article.isFlaggedPost) {
      val url = UrlHelper.buildUrl(article.url, article.urlParam)
      activity.startActivity(BrowserActivity.createIntent(activity, article, url))
    } else if (article.isExternalLink()) {
      val customTabsIntent = CustomTabsIntent.Builder().build()
      // urlParam is appended straight after url, with no separator added, only when the kind is
      // POST.
      val url = article.url + if (article.kind == "POST") article.urlParam else ""
      val uri = Uri.parse(url)
      customTabServiceController.openCustomTab(activity, customTabsIntent, uri)
    } else {
      val intent = Intent()
      intent.component = ComponentName(activity, "com.cylara.news.news.detail.DetailActivity")
      val activityNavigatorDestination = ActivityNavigator.Destination(ActivityNavigator(activity))
      activityNavigatorDestination.setIntent(intent)

      val activityNavigator = ActivityNavigator(activity)
      val args = bundleOf("args_article" to article, "isDeepLink" to false)
      activityNavigator.navigate(activityNavigatorDestination, args, null, null)
    }
  }

  /**
   * Navigate to the content list screen with [title].
   * [uri] might be a URL of the term or category; its last path segment is passed as the id.
   */
  fun navigateWithTitle(navController: NavController?, title: String, uri: String) {
    if (navController != null) {
      // Passing uri as the fallback means a string with no slash becomes the id whole. For
      // example, "term/42" gives "42", but "term/42/" gives an empty id.
      val id = uri.substringAfterLast("/", uri)
      val args = bundleOf("title" to title, "id" to id)
      // A null navController makes the whole call do nothing.
      navController.navigate(R.id.sub_section, args, null)
    }
  }
}
