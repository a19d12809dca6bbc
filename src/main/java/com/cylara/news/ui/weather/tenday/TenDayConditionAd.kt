package com.cylara.news.ui.weather.tenday

import com.cylara.news.ui.compose.NbcAdViewComposable
import com.cylara.news.ui.compose.WeatherAdType
import com.cylara.news.utils.MarketUtils
import com.cylara.news.utils.WeatherAdUtils

/**
 * Ad cell. When meta is null, nothing is drawn inside the cell. Mobile markets get a box ad and
 * all others get a banner.
 */
fun TenDayVM.tenDayConditionAd() =
    TenDayConditionVM(
        label = null,
        conditionType = Condition.CONDTYPE_AD,
        content = {modifier->
            meta?.let { nbcAdMetadata ->
                NbcAdViewComposable(
                    modifier = modifier,
                    ads =
                        WeatherAdUtils.createAds(
                            adType = if (MarketUtils.instance.isMobile()) WeatherAdType.BOX_AD else WeatherAdType.BANNER_AD,
                            meta = nbcAdMetadata,
                            isTablet = !MarketUtils.instance.isMobile(),
                        ),
                )
            }
        },
    )
