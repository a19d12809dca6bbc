/*
 * Checks the HLS address the player view model publishes in smilContentLiveData. A SMIL file
 * downloaded from the local content server is turned into its master playlist address, and a
 * failed download publishes null. An m3u8 address from a video has its ad query values replaced
 * with the app's values while its path and other parameters are kept. Each view model is built on
 * a loaded default config and a shared-preferences storage.
 */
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
import com.cylara.news.stubs.ContentServer
import com.cylara.news.utils.MarketUtils
import com.cylara.news.videoplayer.smil.downloader.SmilDownloader
import java.net.URI
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The HLS address handed to the player carries the device's and app's ad values.
@RunWith(RobolectricTestRunner::class)
class PlayerFragmentViewModelTest {
    /**
     * The application handed to storage, config and the view model.
     */
    private val application: Application = ApplicationProvider.getApplicationContext()

    /**
     * Sets MarketUtils.source only if reading it throws, so the first test in the process installs
     * the stub and later calls keep it. Members that are not overridden are forwarded to
     * MarketUtils itself.
     */
    private fun viewModel(): PlayerFragmentViewModel = runBlocking {
        if (runCatching { MarketUtils.source }.isFailure) MarketUtils.source = object : MarketUtils by MarketUtils {
            override fun isMobile() = true
            override fun isSpanish() = true
            override fun isUs() = true
            override fun isCanada() = false
            override fun getMarketName() = "us"
        }
        val storage = SharedPreferenceStorage(application, lazy { application.getSharedPreferences("t", 0) })
        val configUtils = ConfigUtils(ConfigDataStore(application).apply { saveConfig(Config()) }, application)
        // Polls until the saved default config is loaded, because the view model reads it as it is
        // built.
        while (!configUtils.isConfigLoaded) Thread.sleep(10)
        PlayerFragmentViewModel(application, configUtils, storage, SavedStateHandle())
    }

    /** Waits for the download thread's answer to reach the main thread. */
    private fun awaitSmil(viewModel: PlayerFragmentViewModel) {
        // It gives up after 10 seconds without failing and leaves the following assertion to
        // report the missing value.
        val deadline = System.currentTimeMillis() + 10_000
        // isInitialized turns true once any value is set, including the null of a failed request,
        // so both cases end the wait.
        while (!viewModel.smilContentLiveData.isInitialized && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            // The download answers on another thread and the value reaches the main thread only
            // when the looper is idled.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun smilFromTheServerGivesTheHlsAddressAndAFailedRequestGivesNothing() {
        ContentServer().use { server ->
            val api = server.url + "apps/mobile/v12/"
            val viewModel = viewModel()
            SmilDownloader().download(api + "video/v2001.smil", SmilContentCallback(1, viewModel))
            awaitSmil(viewModel)
            // The playlist address sits beside the SMIL file: video/v2001.smil gives
            // video/v2001/master.m3u8 under the same api path.
            assertEquals(api + "video/v2001/master.m3u8", viewModel.smilContentLiveData.value!!.mediaReference!!.url)

            val failed = viewModel()
            SmilDownloader().download(api + "video/missing.smil", SmilContentCallback(1, failed))
            awaitSmil(failed)
            // A missing SMIL file publishes null, not an old or partial address.
            assertNull(failed.smilContentLiveData.value)
        }
    }

    @Test
    fun hlsAddressGetsItsAdQueryValuesRewritten() = runBlocking {
        val viewModel = viewModel()
        // The address carries placeholder ad values (X, PLATFORM) along with one unrelated
        // parameter, keep=1, which must survive the rewrite.
        viewModel.loadVideo(Video(videoId = "v1", m3u8Url = "https://video.test/v1/master.m3u8?ads.appVersion=X&ads.csid=cylara_PLATFORM_news&keep=1&ads._fw_devicetype=X"), "https://site.test/a")

        // The 640 by 360 size and the version 8.1 passed here are what the rewritten query is
        // checked against.
        viewModel.getSmilContent(640, 360, "8.1", "https://site.test/a", viewModel.videoConfig.m3u8Url)
        shadowOf(Looper.getMainLooper()).idle()

        val url = URI(viewModel.smilContentLiveData.value!!.mediaReference!!.url!!)
        // Splits the query on & and each pair at its first =, so a value that contains = still
        // stays whole.
        val query = url.query.split("&").associate { it.substringBefore("=") to it.substringAfter("=") }
        assertEquals("/v1/master.m3u8", url.path)
        assertEquals("8.1", query["ads.appVersion"])
        // Only the placeholder part is replaced: cylara_PLATFORM_news becomes
        // cylara_mobileandroid_news.
        assertEquals("cylara_mobileandroid_news", query["ads.csid"])
        assertEquals("1", query["keep"])
        assertEquals("4-phone", query["ads._fw_devicetype"])
    }
}
