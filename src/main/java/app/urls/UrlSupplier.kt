/*
 * Returns URL strings from resources chosen by kind, and kind 0 swaps in a stored subdomain.
 */
package app.urls

import com.cylara.news.R
import com.cylara.news.core.other.UrlHelper

class UrlSupplier(
    val helper: UrlHelper,
    val kind: Int
) : Function0<String> {
    override fun invoke(): String {
        when (kind) {
            0 -> return with(helper) {
            val result = context.getString(R.string.splunk_rum_realm_url)
            val param = preferenceStorage.apiSubDomain
            if (param != null) result.replace("www",param) else result
        }
            1 -> return with(helper) {
            context.getString(R.string.splunk_rum_realm_url).replace("https://www.", "")
        }
            2 -> return with(helper) {
            context.getString(R.string.device_info_url)
        }
            else -> return with(helper) {
            preferenceStorage.apiSubDomain
            context.getString(R.string.mkt_performance_url)
        }
        }
    }
}
