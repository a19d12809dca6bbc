package com.cylara.news.utils

import com.cylara.news.network.model.Meta
import com.cylara.news.ui.compose.WeatherAdType
import com.cylara.news.ui.model.Ads

object WeatherAdUtils {

    /**
     * Returns an Ads object configured with appropriate properties.
     * @param adType The type of ad to create.
     * @param meta The meta data for the ad.
     * @param isTablet Indicates if the ad is for a tablet.
     * @return The configured Ads object.
     */
    fun createAds(adType: WeatherAdType, meta: Meta, isTablet: Boolean): Ads {

        // The Spanish market uses its own ad path; the same value serves as both unit id and path.
        val path = if (MarketUtils.isSpanish()) "/el-tiempo" else "/weather"
        val ads = Ads().apply {
            adUnitId = path
            // A missing sponsor gives an empty sponsor id.
            sponsorId = meta.sponsor?.id ?: ""
            context = meta.context ?: ""
            setPath(path)

            when (adType) {
                WeatherAdType.BANNER_AD -> {
                    width = 320
                    height = 50
                    widthTablet = 320
                    heightTablet = 50

                }

                WeatherAdType.BOX_AD -> {
                    width = 300
                    height = 250
                    widthTablet = 300
                    heightTablet = 250
                    // Only the box ad can go fluid, and only on tablets; banners keep a fixed
                    // 320x50.
                    fluidAd = isTablet
                }

            }
        }

        return ads
    }
}
