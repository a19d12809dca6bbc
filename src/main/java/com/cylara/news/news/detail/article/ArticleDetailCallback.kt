/*
 * Works as one function whose behaviour is fixed by kind at construction. Kind 0 builds a web
 * chrome client that switches the fragment's back-press callback. Kinds 1 and 2 add the stored
 * consent value to a Uri.Builder. Any other kind sets that callback's enabled flag from a Boolean
 * argument.
 */
package com.cylara.news.news.detail.article

import android.net.Uri
import com.cylara.news.PreferenceFacade
import com.cylara.news.browser.NbcEmbedWebChromeClient

class ArticleDetailCallback(
    private val fragment: ArticleDetailFragment,
    private val kind: Int
) : (Any) -> Any? {

    override fun invoke(p1: Any): Any? {
        return when (kind) {
            0 -> {
                NbcEmbedWebChromeClient(fragment.requireActivity()) { isEnabled ->
                    fragment.backPressedCallback.isEnabled = isEnabled
                }
            }
            // p1 must be a Uri.Builder, which is changed in place. Nothing is appended when the
            // stored name is empty, and Unit is returned either way.
            1 -> {
                (p1 as Uri.Builder).also {
                    (fragment.viewModel.preferenceStorage as PreferenceFacade).getDefaultFacadeName().takeIf { it.isNotEmpty() }?.let { gppConsent ->
                        it.appendQueryParameter("GPPConsent", gppConsent)
                    }
                }
                Unit
            }
            2 -> {
                (p1 as Uri.Builder).also {
                    (fragment.viewModel.preferenceStorage as PreferenceFacade).getDefaultFacadeName().takeIf { it.isNotEmpty() }?.let { gppConsent ->
                        it.appendQueryParameter("GPPConsent", gppConsent)
                    }
                }
                Unit
            }
            else -> {
                // Every kind other than 0, 1 or 2 casts p1 to Boolean, so another argument type
                // throws here.
                val isEnabled = p1 as Boolean
                fragment.backPressedCallback.isEnabled = isEnabled
                Unit
            }
        }
    }
}
