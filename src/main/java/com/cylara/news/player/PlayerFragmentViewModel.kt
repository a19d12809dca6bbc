/*
 * Holds the video being played, builds its player configuration, and produces a SMIL address whose
 * ad query parameters are filled with device, app, advertising-id and consent values. loadVideo
 * must run before video or videoConfig is read, since both are lateinit; it rebuilds them and
 * resets the saved playback keys only when the video id changes. getSmilContent works separately:
 * it gathers the replacement values (the advertising id on the IO dispatcher), rewrites the SMIL
 * query and hands the result to observers through smilContentLiveData.
 */
package com.cylara.news.player

import android.app.Application
import android.content.Context
import android.os.Build
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.media3.common.C
import androidx.media3.common.util.UnstableApi
import com.cylara.news.PreferenceStorage
import com.cylara.news.config.ConfigUtils
import com.cylara.news.network.model.Video
import com.cylara.news.utils.MarketUtils
import com.cylara.news.videoplayer.VideoConfig
import com.cylara.news.videoplayer.ads.AdvertisingIdInfo
import com.cylara.news.videoplayer.ads.PrerollConfig
import com.cylara.news.videoplayer.smil.SmilContent
import com.cylara.news.videoplayer.smil.Video as SmilVideo
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import dagger.hilt.android.lifecycle.HiltViewModel
import java.net.URI
import java.net.URLEncoder
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

@UnstableApi
@HiltViewModel
class PlayerFragmentViewModel @Inject constructor(
    private val application: Application,
    private val configUtils: ConfigUtils,
    private val preferenceStorage: PreferenceStorage,
    private val savedState: SavedStateHandle,
    ) : ViewModel() {

    /**
     * Nothing in this class reads or writes this; it stays null until a caller stores a position.
     */
    var lastPosition: Long? = null
    /**
     * Reading this or video before the first loadVideo call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var videoConfig: VideoConfig
    lateinit var video: Video
    /**
     * Filled with postValue, so observers receive it on the main thread, and if several posts land
     * before dispatch only the last one is delivered.
     */
    val smilContentLiveData = MutableLiveData<SmilContent>()

    fun loadVideo(newVideo: Video, siteUrl: String?) {
        // The first call always builds the config, and later calls with the same videoId are
        // ignored. Two videos that both have a null videoId count as the same, so the second keeps
        // the old config.
        if (!::video.isInitialized || newVideo.videoId != video.videoId) {
            // Media3's unset markers mean no start item and no start position, so a different
            // video does not inherit the previous track selection, pause flag or resume point.
            savedState["track-selection"] = null
            savedState["auto-pause"] = false
            savedState["start-item-idx"] = C.INDEX_UNSET
            savedState["start-posi"] = C.TIME_UNSET
            video = newVideo
            val environment = if (preferenceStorage.useFwDevConfig) {
                FwConfigProvider.FwEnvironment.DEV
            } else {
                FwConfigProvider.FwEnvironment.PROD
            }
            // Absent strings become empty. Duration is taken as seconds, so 90 becomes 90000 ms
            // and null becomes 0. A missing hasPreroll counts as true, and the timeouts fall back
            // to 5 and 15. privacyOptOut is true only when the consent status is exactly 0.
            videoConfig = VideoConfig(
                contentId = video.contentId,
                networkObjectId = video.networkObjectId,
                title = video.title.orEmpty(),
                publishedDate = video.date?.value.orEmpty(),
                isLiveStream = video.isLiveStream,
                smilUrl = video.smilUrl.orEmpty(),
                shareUrl = video.shareUrl.orEmpty(),
                supportsLandscape = MarketUtils.isMobile(),
                adConfig = PrerollConfig(
                    siteSectionId = video.siteSectionId ?: "",
                    videoAssetId = video.videoId ?: "",
                    videoDurationInMs = (video.duration ?: 0L) * 1000,
                    hasPreroll = video.hasPreroll ?: true,
                    zipCode = configUtils.getConfig().configurations?.weather?.defaultLocation?.zipCode.orEmpty(),
                    applicationName = configUtils.featureString,
                    playStoreId = application.packageName,
                    sensitiveContent = video.sensitiveContent ?: "",
                    requestTimeoutWifi = configUtils.advertising?.requestTimeoutWifi?.toDouble() ?: 5.0,
                    requestTimeoutMobileCellular = configUtils.advertising?.requestTimeoutMobileCellular?.toDouble() ?: 15.0,
                    nielsenAppId = "",
                    fwConfig = FwConfigProvider.getConfig(environment, configUtils.advertising?.fallbackId.orEmpty(),
                        preferenceStorage)
                ),
                privacyOptOut = OTPublishersHeadlessSDK(application).getConsentStatusForGroupId("SPD_BG") == 0,
                path = siteUrl.orEmpty(),
                m3u8Url = video.m3u8Url
            )
        }
    }

    /**
     * The lookup runs on the IO dispatcher. Any exception is logged and replaced by optOutInfo, so
     * building the ad parameters never fails here.
     */
    private suspend fun getAdvertisingInfo(context: Context): AdvertisingIdInfo = withContext(Dispatchers.IO) {
        try {
            AdvertisingIdInfo.fromClientInfo(
                AdvertisingIdClient.getAdvertisingIdInfo(
                    context
                )
            )
        } catch (exception: Exception) {
            Timber.e(exception, "Failed to get advertising Information")
            AdvertisingIdInfo.optOutInfo
        }
    }

    /**
     * Keys are query parameter names in the SMIL url; a non-null value replaces that parameter's
     * value, while a null value (for example a null appVersion) leaves the original value in
     * place.
     */
    private suspend fun getReplacementsMap(
        videoWidth: Int,
        videoHeight: Int,
        appVersion: String?,
        siteUrl: String?,
    ): Map<String, String?> {
        val appUrl = "https://play.google.com/store/apps/details?id=${application.packageName}"

        // US privacy string from the sale-of-data consent group
        val tcData = OTPublishersHeadlessSDK(application).getConsentStatusForGroupId("SPD_BG")
        // This is the same status check that sets privacyOptOut in loadVideo: 0 gives "1YYN", and
        // any other status gives "1YNN".
        val gppSignal = if (tcData == 0) "1YYN" else "1YNN"

        // Chosen by the same MarketUtils.isMobile check that sets supportsLandscape.
        val deviceType = if (MarketUtils.isMobile()) { "4-phone" } else { "5-tablet"}
        val adIdInfo = getAdvertisingInfo(application)
        return mapOf(
            "ads.appName" to configUtils.featureString,
            "ads.appVersion" to appVersion,
            "ads.xumo_ifaType" to "aaid",
            "ads.xumo_ifa" to adIdInfo.getAdvertisingId(),
            "ads._fw_app_bundle" to application.packageName,
            "ads._fw_app_store_url" to URLEncoder.encode(URLEncoder.encode(appUrl, "UTF-8"), "UTF-8"),
            "ads._fw_devicetype" to deviceType,
            "ads._fw_deviceMake" to Build.MANUFACTURER,
            "ads._fw_device_model" to Build.MODEL,
            "ads._fw_is_lat" to if (adIdInfo.limitAdTracking) ("1") else ("0"),
            "ads._fw_player_width" to "$videoWidth",
            "ads._fw_player_height" to "$videoHeight",
            "ads._fw_site_page" to URLEncoder.encode(URLEncoder.encode(siteUrl ?: "", "UTF-8"), "UTF-8"),   // encode(encode(url))
            "ads._fw_us_privacy" to gppSignal
        )
    }

    /**
     * coroutineScope returns only after the launched child finishes, so the value has been posted
     * by the time this returns. Errors such as a malformed URI surface to the caller.
     */
    suspend fun getSmilContent(
        width: Int,
        height: Int,
        appVersion: String?,
        siteUrl: String?,
        smilUrl: String?,
    ) {
        coroutineScope {
            launch {
                val replacements = getReplacementsMap(width, height, appVersion, siteUrl)
                // Replace the ad parameters in the smil url query with device and app values
                val smilReplacedUrl = smilUrl?.let { urlString ->
                    URI(urlString).run {
                        // A url without a query is kept as it is, and a null smilUrl leaves the
                        // content url null.
                        query?.let {
                            // Each pair is split on "=": "a" gives ("a", ""), and "a=b=c" keeps
                            // only "b".
                            it.split("&").map { params ->
                                val queryParams = params.split("=")
                                queryParams[0] to queryParams.getOrElse(1) { "" }
                            }
                                .let { queryPairs ->
                                    val queryString = StringBuilder()
                                    // For ads.csid only the PLATFORM token changes, so
                                    // "app_PLATFORM" becomes "app_mobileandroid". Other keys use
                                    // the map value when it is non-null.
                                    queryPairs.forEach { (key, value) ->
                                        queryString.append(
                                            if (key == "ads.csid") "$key=${
                                                value.replace(
                                                    "PLATFORM",
                                                    "mobileandroid"
                                                )
                                            }&"
                                            else "$key=${
                                                replacements[key] ?: value
                                            }&"
                                        )
                                    }
                                    // Removes the "&" left after the last pair.
                                    if (queryString.isNotEmpty()) queryString.deleteCharAt(queryString.lastIndex)
                                    // The url is rebuilt from the parsed scheme, authority, path
                                    // and fragment with the new query string.
                                    URI(
                                        scheme,
                                        authority,
                                        path,
                                        queryString.toString(),
                                        fragment
                                    ).toString()
                                }
                        } ?: urlString
                    }
                }
                // The content carries only the rewritten url, with no other video fields set.
                val smilContent = SmilContent().apply {
                    video = SmilVideo().apply {
                        url = smilReplacedUrl
                    }
                }
                Timber.d("Original Url - $smilUrl, Replaced Url = ${smilReplacedUrl.orEmpty()}")
                // postValue is used because this coroutine is not bound to the main thread.
                smilContentLiveData.postValue(smilContent)
            }
        }
    }
}
