package com.cylara.news.onboarding

import com.cylara.news.network.ApiResult

/**
 * A new state starts in Loading until a result is assigned.
 */
data class OnBoardingState(
    val alertSelectionState: ApiResult = ApiResult.Loading
)
