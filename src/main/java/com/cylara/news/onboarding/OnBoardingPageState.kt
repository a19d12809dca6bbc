/*
 * Holds the resources and page number that one onboarding page is drawn from; playerImage defaults
 * to null.
 */
package com.cylara.news.onboarding

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class OnBoardingPageState(
    @DrawableRes val backgroundImage: Any,
    val playerImage: Any? = null,
    val pageNo: Int,
    @StringRes val header: Int,
    @StringRes val description: Int
)
