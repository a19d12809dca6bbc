package com.cylara.news.network.model

/**
 * What the API says a web link opens: the app's own screen, a web view or a custom tab.
 */
class Deeplink(var data: DeeplinkData? = null)

class DeeplinkData(
    var baseUrl: String? = null,
    var path: String? = null,
    var appDeeplink: String? = null,
    var attributes: DeeplinkAttributes? = null,
)

class DeeplinkAttributes(var isIntegratedWebView: Boolean = false, var isCustomTab: Boolean = false)
