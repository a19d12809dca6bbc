package com.cylara.news.player

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.cylara.news.config.ConfigDataStore
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.SharedPreferenceStorage
import com.cylara.news.network.model.Video
import com.cylara.news.network.model.config.Config
import com.cylara.news.utils.MarketUtils
import java.net.URI
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// J21: the HLS address handed to the player carries the device's and app's ad values.
@RunWith(RobolectricTestRunner::class)
class PlayerFragmentViewModelTest {
    private val application: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun hlsAddressGetsItsAdQueryValuesRewritten() = runBlocking {
        if (runCatching { MarketUtils.source }.isFailure) MarketUtils.source = object : MarketUtils by MarketUtils {
            override fun isMobile() = true
            override fun isSpanish() = true
            override fun isUs() = true
            override fun isCanada() = false
            override fun getMarketName() = "us"
        }
        val storage = SharedPreferenceStorage(application, lazy { application.getSharedPreferences("t", 0) })
        val configUtils = ConfigUtils(ConfigDataStore(application).apply { saveConfig(Config()) }, application)
        while (!configUtils.isConfigLoaded) Thread.sleep(10)
        val viewModel = PlayerFragmentViewModel(application, configUtils, storage, SavedStateHandle())
        viewModel.loadVideo(Video(videoId = "v1", m3u8Url = "https://video.test/v1/master.m3u8?ads.appVersion=X&ads.csid=cylara_PLATFORM_news&keep=1&ads._fw_devicetype=X"), "https://site.test/a")

        viewModel.getSmilContent(640, 360, "8.1", "https://site.test/a", viewModel.videoConfig.m3u8Url)
        shadowOf(Looper.getMainLooper()).idle()

        val url = URI(viewModel.smilContentLiveData.value!!.mediaReference!!.url!!)
        val query = url.query.split("&").associate { it.substringBefore("=") to it.substringAfter("=") }
        assertEquals("/v1/master.m3u8", url.path)
        assertEquals("8.1", query["ads.appVersion"])
        assertEquals("cylara_mobileandroid_news", query["ads.csid"])
        assertEquals("1", query["keep"])
        assertEquals("4-phone", query["ads._fw_devicetype"])
    }
}
