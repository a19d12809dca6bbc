package com.cylara.news.core.other

import android.content.Context
import app.urls.UrlSupplier
import com.cylara.news.PreferenceStorage

class UrlHelper(
    val context: Context,
    val preferenceStorage: PreferenceStorage
) {
    /**
     * Each supplier receives this helper and an index from 0 to 3, evaluated on first access only.
     */
    private val lazyUrl1 = lazy(UrlSupplier(this, 0))
    val lazyUrl2 = lazy(UrlSupplier(this, 1))
    val lazyUrl3 = lazy(UrlSupplier(this, 2))
    val lazyUrl4 = lazy(UrlSupplier(this, 3))

    companion object {
        /**
         * The page address with its tracking parameters appended as they are given.
         */
        fun buildUrl(url: String, param: String): String = url + param
    }
}
