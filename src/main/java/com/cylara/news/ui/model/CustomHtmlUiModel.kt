package com.cylara.news.ui.model

import com.cylara.news.R
import com.cylara.news.browser.NbcDeeplinkWebViewClient
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.other.UrlHelper
import com.cylara.news.ui.view.NbcWebView

data class CustomHtmlUiModel(
    val customHtml: CustomHtml,
    val nbcWebView: NbcWebView?) : ListItemModel {
    override val viewType: Int = 5
    override val layoutId: Int = R.layout.layout_webview

    /**
     * Load the custom html content on nbcWebView.
     *
     * If htmlContent is already passed then load that content first else load the url.
     */
    fun loadContent(urlHelper: UrlHelper, configUtils: ConfigUtils?) {
        nbcWebView?.apply {
            // The client is set before any load so the first page already goes through it.
            this.webViewClient = NbcDeeplinkWebViewClient(urlHelper, configUtils, true)
            configure()
            // Inline HTML wins over the url; when both are empty nothing is loaded.
            if (customHtml.htmlContent.isNotEmpty()) {
                this.loadHtml(customHtml.htmlContent)
            } else if (customHtml.url.isNotEmpty()) {
                this.loadUrl(customHtml.url)
            }
        }
    }
}
