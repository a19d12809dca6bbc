/*
 * Once alertSelectionState is a successful ApiResult, shows the loaded alert entries as a lazy
 * list, building an AlertItemContent over the whole list for each row and rendering that row's
 * Item; any other state renders nothing.
 */
package com.cylara.news.ui.compose

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.cylara.news.network.ApiResult
import com.cylara.news.onboarding.OnBoardingState
import com.cylara.news.onboarding.OnBoardingStateViewModel

@Composable
fun AlertsListView(
    state: State<OnBoardingState>,
    model: OnBoardingStateViewModel,
    compact: Boolean = false
) {
    when (state.value.alertSelectionState) {
        is ApiResult.Success -> {
            // The explicit cast is needed because state.value is read through a State property,
            // which Kotlin cannot smart cast.
            with((state.value.alertSelectionState as ApiResult.Success).data) {
                LazyColumn {
                    items(this@with.size) { index ->
                        with(AlertItemContent(this@with, compact, model)) {
                            Item(index)
                        }
                    }
                }
            }
        }
        else -> {}
    }
}
