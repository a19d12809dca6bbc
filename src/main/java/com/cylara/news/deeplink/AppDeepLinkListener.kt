package com.cylara.news.deeplink

import android.net.Uri

/**
 * The listener of [AppDeepLinkHelper]
 */
interface AppDeepLinkListener {
  /**
   * Receives the classified action paired with the original, unchanged URI.
   */
  fun onDeepLink(action: Pair<AppDeepLinkAction, Uri>)
}
