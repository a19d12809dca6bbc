package com.cylara.news.utils

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.criteo.publisher.Criteo
import com.cylara.news.core.StorageModule
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Starting OneTrust hands Criteo the CCPA opt-out read from the SDK's SPD_BG group consent.
@RunWith(RobolectricTestRunner::class)
class OneTrustManagerTest {
    private val app: Context = ApplicationProvider.getApplicationContext()

    private fun startWithGroupConsent(status: Int?) {
        // The consent SDK keeps its group consents in its own preferences (here the stand-in's).
        app.getSharedPreferences("onetrust_stand_in", Context.MODE_PRIVATE).edit().apply {
            if (status == null) remove("group:SPD_BG") else putInt("group:SPD_BG", status)
        }.commit()
        OneTrustManager(app, StorageModule.providePreferenceStorage(app), "es").initializeOneTrust("domain-id")
    }

    @Test
    fun onlyARefusedGroupOptsOut() {
        startWithGroupConsent(0)
        assertTrue(Criteo.getInstance().isUsPrivacyOptOut())

        startWithGroupConsent(1)
        assertFalse(Criteo.getInstance().isUsPrivacyOptOut())

        startWithGroupConsent(0)
        startWithGroupConsent(null)
        assertFalse(Criteo.getInstance().isUsPrivacyOptOut())
    }
}
