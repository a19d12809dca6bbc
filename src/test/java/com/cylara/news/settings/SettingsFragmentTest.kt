package com.cylara.news.settings

import androidx.navigation.fragment.NavHostFragment
import com.cylara.news.HomeActivity
import com.cylara.news.home.R
import com.cylara.news.stubs.StandInServerTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// J6: the settings graph opens the settings screen; its weather notification switch, autoplay
// switch and autoplay choice store their preferences.
@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest : StandInServerTest() {

    @Test
    fun settingsStoreTheirToggles() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        idleUntil("the onboarding") { host.navController.currentDestination?.id == R.id.localeFragment }
        host.navController.navigate(R.id.settingsMenu)
        idleUntil("the settings screen") { host.childFragmentManager.primaryNavigationFragment is SettingsFragment }
        val settings = host.childFragmentManager.primaryNavigationFragment as SettingsFragment
        val storage = settings.preferenceStorage

        settings.binding.notificationSwitch.performClick()
        assertFalse(storage.isOngoingNotificationEnabled)
        assertEquals("Desactivada", settings.binding.subtitleText.text.toString())

        settings.binding.darkModeSwitch.performClick()
        assertEquals(1, storage.videoAutoPlayFlag)

        settings.binding.choiceGroup.check(R.id.alwaysButton)
        assertFalse(storage.isVideoAutoPlayEnabled)
    }
}
