/*
 * Returns a context configured for Spanish or English in the US region and also sets that locale
 * as the process default; for example, true gives es_US.
 */
package com.cylara.news.utils

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

object LocaleManager {
    fun wrapContext(baseContext: Context, isSpanishLanguage: Boolean): Context {
        val language =
            if (isSpanishLanguage) "es" else "en"
        val locale = Locale(language, "US")

        Locale.setDefault(locale)

        val config = Configuration()
        config.setLocale(locale)

        return baseContext.createConfigurationContext(config)
    }
}
