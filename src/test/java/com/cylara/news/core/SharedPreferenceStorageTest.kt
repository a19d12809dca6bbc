/*
 * Tests StorageModule's preference storage. Values written through one instance are read back
 * through a second instance made from the same context. A null write through the first instance is
 * seen at once by the second. The GPP consent fields are read from the default shared preferences,
 * which the test writes directly.
 */
package com.cylara.news.core

import android.content.Context
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.cylara.news.PreferenceFacade
import com.cylara.news.utils.MarketUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Settings written through the app's storage are read back by the next instance.
@RunWith(RobolectricTestRunner::class)
class SharedPreferenceStorageTest {
    private val app: Context = ApplicationProvider.getApplicationContext()


    @Test
    fun typedValuesSurviveANewStorage() {
        // The first reads give the defaults: Fahrenheit on and no layout list.
        val storage = StorageModule.providePreferenceStorage(app)
        assertEquals(true, storage.showFahrenheitValues)
        assertNull(storage.getDefaultLayoutList())
        storage.showFahrenheitValues = false
        storage.uniqueDeviceId = "device-1"
        storage.selectedOverlays = setOf("radar", "lightning")
        storage.onGoingRefreshInterval = 30
        storage.lastUpdatedConfigTime = 1234L
        // The layout list is read back later in the same order it is written here.
        storage.setDefaultLayoutPreference(listOf("radar", "hourly"))

        // A second instance has to read the values back from storage, not from anything held by
        // the first instance.
        val again = StorageModule.providePreferenceStorage(app)
        assertFalse(again.showFahrenheitValues)
        assertEquals("device-1", again.uniqueDeviceId)
        assertEquals(setOf("radar", "lightning"), again.selectedOverlays)
        assertEquals(30, again.onGoingRefreshInterval)
        assertEquals(1234L, again.lastUpdatedConfigTime)
        assertEquals(listOf("radar", "hourly"), again.getDefaultLayoutList())
        // Clearing the value through the first instance shows up through the second at once, so
        // the second instance does not keep its own copy.
        storage.uniqueDeviceId = null
        assertNull(again.uniqueDeviceId)
    }

    @Test
    fun gppConsentIsReadFromTheDefaultPreferences() {
        // commit writes synchronously, so both values are stored before the storage reads them.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString("IABGPP_HDR_GppString", "DBABMA~CPXxRfAPXxRfAAfKABENB-CgAAAAAAAAAAYgAAAAAAAA")
            .putString("IABGPP_GppSID", "2").commit()
        // The cast passes only because the storage also implements PreferenceFacade.
        val storage = StorageModule.providePreferenceStorage(app) as PreferenceFacade
        // getDefaultFacadeName returns the IABGPP_HDR_GppString value exactly as written, and
        // getDefaultFacadeSetting returns the IABGPP_GppSID value.
        assertEquals("DBABMA~CPXxRfAPXxRfAAfKABENB-CgAAAAAAAAAAYgAAAAAAAA", storage.getDefaultFacadeName())
        assertEquals("2", storage.getDefaultFacadeSetting())
    }
}
