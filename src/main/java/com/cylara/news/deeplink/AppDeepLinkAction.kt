package com.cylara.news.deeplink

/**
 * What [AppDeepLinkHelper.handleDeepLink] found a link to be. The first five keep the order
 * their ordinal switches read: tab, search, section, content, web page.
 */
enum class AppDeepLinkAction {
  TAB,
  SEARCH,
  SECTION,
  CONTENT,
  HTTP,
  OTHER,
  WEB_URL,
  RIDMIK_WEB_URL
}
