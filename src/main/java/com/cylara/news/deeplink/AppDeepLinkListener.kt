package com.cylara.news.deeplink

/**
 * The listener of [AppDeepLinkHelper]
 */
fun interface AppDeepLinkListener {
  /**
   * Receives the classified action paired with the original, unchanged URI.
   */
  fun onDeepLink(action: Pair<AppDeepLinkAction, Any?>)
}
