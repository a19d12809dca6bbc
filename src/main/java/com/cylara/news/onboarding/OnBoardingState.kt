/*
 * Wraps the alert topic list for onboarding, which starts out as Loading.
 */
package com.cylara.news.onboarding

import com.cylara.news.network.ApiResult
import com.cylara.news.news.notifications.DataIndex

data class OnBoardingState(
    val alertSelectionState: ApiResult<List<DataIndex>> = ApiResult.Loading
)
