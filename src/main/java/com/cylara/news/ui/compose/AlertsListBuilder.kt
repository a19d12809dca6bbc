/*
 * Adds one alert row per entry of a successful alerts result to a lazy list; each row is drawn by
 * AlertItemContent with the whole list, the login flag as its compact setting, and the onboarding
 * view model.
 */
package com.cylara.news.ui.compose

import androidx.compose.foundation.lazy.LazyListScope
import com.cylara.news.network.ApiResult
import com.cylara.news.news.notifications.DataIndex
import com.cylara.news.onboarding.OnBoardingStateViewModel

class AlertsListBuilder(
    private val apiResult: ApiResult<List<DataIndex>>,
    private val isLoggedIn: Boolean,
    private val viewModel: OnBoardingStateViewModel
) :
    (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // This cast throws unless the result is ApiResult.Success, so callers must pass only a
        // success.
        val list = (apiResult as ApiResult.Success).data
        scope.items(
            count = list.size,
            itemContent = { index ->
                with(AlertItemContent(
                    items = list,
                    compact = isLoggedIn,
                    model = viewModel
                )) { Item(index) }
            },
        )
    }
}
