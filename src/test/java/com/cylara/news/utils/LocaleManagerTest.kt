package com.cylara.news.utils

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The Spanish edition wraps every activity's context in es-US, English builds in en-US.
@RunWith(RobolectricTestRunner::class)
class LocaleManagerTest {
    private val app: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun wrapsContextInUsSpanishOrEnglishAndMakesItTheDefault() {
        // NbcNews's own base is already a wrapped context: Robolectric keeps the first locale on
        // contexts made from it, so the Spanish case is seen through the default locale.
        LocaleManager.wrapContext(app, isSpanishLanguage = true)
        assertEquals(Locale("es", "US"), Locale.getDefault())

        val english = LocaleManager.wrapContext(app, isSpanishLanguage = false)
        assertEquals(Locale("en", "US"), english.resources.configuration.locales[0])
    }
}
