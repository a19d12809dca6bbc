/*
 * Runs one of sixteen behaviours, picked by an integer index (0 to 14 plus a fallback), each using
 * two values captured at construction and the argument passed to invoke. The branches cover:
 * analytics calls for metas and posts; navigation in the browser and discover screens; turning
 * top-news API results into a feed; onboarding tag grouping; fragment cleanup; emitting Compose
 * lazy-list items; location and map setting updates; and a suspend call on a cache DAO. The index
 * and both captured values are fixed per instance, so an instance always runs the same branch, and
 * only the invoke argument changes between calls.
 */
package com.cylara.news.analytics

import android.view.View
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MediatorLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import com.cylara.news.ads.GoogleAdUtils
import com.cylara.news.analytics.adobe.ActionModule
import com.cylara.news.browser.BrowserFragment
import com.cylara.news.data.room.model.Tag
import com.cylara.news.home.databinding.FragmentTopNewsBinding
import com.cylara.news.model.Article
import com.cylara.news.model.room.Location
import com.cylara.news.network.ApiResult
import com.cylara.news.network.model.Meta
import com.cylara.news.network.model.Post
import com.cylara.news.news.WarTopDialogFragment
import com.cylara.news.news.discover.DiscoverFragment
import com.cylara.news.news.notifications.DataIndex
import com.cylara.news.news.topnews.TopNewsFragment
import com.cylara.news.news.ui.model.TeamPicker
import com.cylara.news.onboarding.OnBoardingState
import com.cylara.news.onboarding.OnBoardingStateViewModel
import com.cylara.news.player.PlayerFragment
import com.cylara.news.shared.databinding.FragmentBrowserBinding
import com.cylara.news.ui.forecast.hourly.`HourlyForecastCardKt$GraphPill$lambda$6$lambda$5$lambda$4$$inlined$items$default$1`
import com.cylara.news.ui.forecast.hourly.`HourlyForecastCardKt$GraphPill$lambda$6$lambda$5$lambda$4$$inlined$items$default$3`
import com.cylara.news.ui.forecast.hourly.`HourlyForecastCardKt$GraphPill$lambda$6$lambda$5$lambda$4$$inlined$items$default$4`
import com.cylara.news.ui.forecast.hourly.HourlyGraphType
import com.cylara.news.ui.model.CustomHtml
import com.cylara.news.ui.model.CustomHtmlUiModel
import com.cylara.news.ui.model.GoogleAd
import com.cylara.news.ui.model.ListItemModel
import com.cylara.news.ui.view.NbcWebView
import com.cylara.news.ui.weather.alerts.`WeatherAlertsSettingsDetailKt$AlertView$lambda$24$lambda$23$$inlined$items$default$1`
import com.cylara.news.ui.weather.alerts.`WeatherAlertsSettingsDetailKt$AlertView$lambda$24$lambda$23$$inlined$items$default$3`
import com.cylara.news.ui.weather.alerts.`WeatherAlertsSettingsDetailKt$AlertView$lambda$24$lambda$23$$inlined$items$default$4`
import com.cylara.news.ui.weather.tenday.`TenDayDetailsKt$TenDayDetails$lambda$13$lambda$12$$inlined$onDispose$1`
import com.cylara.news.ui.weather.usecase.data.LocationAlert
import com.cylara.news.utils.MarketUtils
import com.cylara.news.viewmodel.ComposeWeatherViewModel
import com.cylara.news.viewmodel.LocationViewModel
import com.cylara.news.viewmodel.MapViewModel
import com.cylara.news.weather.navigation.MapSettingsTab
import com.urbanairship.cache.CacheDao_Impl
import com.urbanairship.cache.CacheEntity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// Runs one of several small callbacks, selected by caseIndex, on the two captured values.
class CallbackDispatcher(
    val firstArg: Any?,
    val caseIndex: Int,
    val secondArg: Any?
) : Function1<Any?, Any?> {
    /**
     * The casts are not checked against the branch, so callers must pair caseIndex with matching
     * firstArg, secondArg and input types, or a ClassCastException is thrown. Generic casts such
     * as MutableState<Boolean> only check the outer type, so a wrong element type fails later,
     * where the value is used. Every numbered branch returns Unit except 14 and the fallback.
     */
    override fun invoke(input: Any?): Any? {
        return when (caseIndex) {
            0 ->  {
                    // The kit comes from input rather than from a captured value, so one
                    // dispatcher can record the same Meta and string on whichever kit the caller
                    // passes.
                    val kit = input as AnalyticsKit
                    kit.trackMeta(firstArg as Meta,secondArg as String)
                    Unit
                }
            1 -> {
                val kit = input as AnalyticsKit
                kit.trackPost(firstArg as Post,secondArg as String)
                Unit
            }

            2 -> {
                val fragment = firstArg as BrowserFragment
                // The web view's own history is used first. Only when it cannot go back is the
                // NavController consulted, and the activity finishes only if q() returns false.
                if ((fragment.binding as FragmentBrowserBinding).webView.canGoBack()) {
                    (fragment.binding as FragmentBrowserBinding).webView.goBack()
                } else if (!(secondArg as NavController).q()) {
                    fragment.requireActivity().finish()
                }
                Unit
            }
            3 -> {
                (firstArg as NavController).apply {
                    // When k holds more than two entries, q() is called and nothing else happens;
                    // otherwise the discover fragment's child fragments decide the outcome.
                    if (k.value.size > 2) {
                        q()
                    } else {
                        val fragment = secondArg as DiscoverFragment
                        if (fragment.G0().fragments.isEmpty()) {
                            // With no child fragments, an active search is closed first. So a
                            // first call ends the search, and only a later call, with search
                            // inactive, finishes the activity.
                            if (fragment.searchViewModel.searchActive.value == true) {
                                fragment.searchViewModel.setSearchActive(false)
                            } else {
                                fragment.requireActivity().finish()
                            }
                        } else {
                            val fragmentList = fragment.G0().fragments
                            if (fragmentList.isNotEmpty()) {
                                // When child fragments are present, the query is reset to an empty
                                // string.
                                fragment.searchViewModel.updateQuery("")
                            } else {
                                NavigationUI.b(fragment.findNavController())
                            }
                        }
                    }
                }
                Unit
            }
            4->{
                val result = input as ApiResult<List<ListItemModel>>

                val isLoading = result is ApiResult.Loading
                (firstArg as TopNewsFragment).let { fragment ->
                    if(!isLoading){
                        // Any result that is not Loading, success or error, registers
                        // topNewsListener on topNewsData with the owner returned by P0().
                        fragment.viewModel.topNewsData.observe(fragment.P0(), fragment.topNewsListener)
                    }
                    val binding = secondArg as FragmentTopNewsBinding
                    when (result) {
                        is ApiResult.Loading -> {
                            if (fragment.newsFeedAdapter.currentList.isEmpty()) {
                                // Show shimmer only if list is EMPTY (nothing to display yet)
                                binding.shimmerView.e()
                            }
                        }

                        is ApiResult.Success -> {
                            // Page analytics are sent once per view model: the flag is set after
                            // sending, so every later Success skips this step.
                            if (!fragment.viewModel.pageAnalyticsSent) {
                                fragment.sendPageAnalytics()
                                fragment.viewModel.pageAnalyticsSent = true
                            }
                            binding.refreshLayout.isRefreshing = false
                            binding.shimmerView.d()

                            // A mutable copy is needed because ads, web-view models and header
                            // items are added or replaced before submission, while result.data
                            // itself is left as it was.
                            val articleList = result.data.toMutableList()
                            // Show the War top article Dialog
                            if (!fragment.viewModel.warTopDialogShown) {
                                // Only the first Article whose template is WAR_TOP is used. The
                                // flag is set inside apply before the dialog is shown, so later
                                // results never show it again for this view model, even if the
                                // list still holds that article.
                                articleList.find { it is Article && it.template == "WAR_TOP" }?.let {
                                    val dialog = WarTopDialogFragment().apply {
                                        fragment.viewModel.warTopDialogShown = true
                                        C1(bundleOf("args" to it))
                                    }
                                    dialog.P1(fragment.G0(), "WarTopDialogFragment")
                                }
                            }
                            // Add ads to list
                            GoogleAdUtils.addAdsToList(fragment.requireContext(), articleList)
                            // cancelAll runs before enqueueAds, so the ad downloader's work is
                            // built from this list's GoogleAd items, which were added to the list
                            // just before.
                            fragment.adDownloader.cancelAll()
                            fragment.adDownloader.enqueueAds(articleList.filterIsInstance<GoogleAd>())
                            // Each CustomHtml is replaced at its own index by a CustomHtmlUiModel
                            // wrapping a new NbcWebView. Replacing rather than inserting keeps the
                            // list size unchanged during the indexed loop.
                            articleList.forEachIndexed{i, it->
                                if(it is CustomHtml){
                                    CustomHtmlUiModel(it, NbcWebView(fragment.requireContext()).apply {
                                        isFocusable = true
                                        isFocusableInTouchMode = true
                                        isNestedScrollingEnabled = true
                                        isVerticalScrollBarEnabled = false
                                    }).apply {
                                        loadContent(fragment.urlHelper, fragment.configUtils)
                                    }.let{ uiModel->
                                        articleList[i] = uiModel
                                    }
                                }
                            }
                            // Both header inserts go to index 0, so the later one ends up first.
                            // With items [A, B], an in-app message M and a team picker P give [P,
                            // M, A, B]. The picker is added only when getTeamsForPickers returns
                            // something.
                            fragment.inAppMessage?.let {
                                articleList.add(0, it)
                            }
                            val tagItem = fragment.configUtils.getTeamsForPickers()
                            if (tagItem.isNotEmpty()) {
                                articleList.add(0, TeamPicker(tagItem, fragment.TeamPickerListener()))
                            }
                            fragment.newsFeedAdapter.submitList(articleList)

                            (fragment.binding as FragmentTopNewsBinding).retryView.visibility = View.GONE
                        }

                        is ApiResult.Error -> {
                            // Show the retry button only when there is nothing to display
                            (fragment.binding as FragmentTopNewsBinding).retryView.isVisible = fragment.newsFeedAdapter.itemCount == 0
                            // Refresh and shimmer are stopped on both Success and Error, so
                            // neither keeps running after a load finishes with either result.
                            binding.refreshLayout.isRefreshing = false
                            binding.shimmerView.d()
                        }
                    }

                }
                Unit
            }
            5 -> {
                (firstArg as OnBoardingStateViewModel).groupTags(input as List<Tag>)
                Unit
            }
            6 -> {
                val playerState = firstArg as MutableState<PlayerFragment?>
                val newsPlayerFragment = playerState.value
                newsPlayerFragment?.let {
                    // The transaction runs only when the state holds a fragment. The state is set
                    // to null in both cases, so a second call finds nothing and runs no
                    // transaction.
                    val transaction = (secondArg as FragmentManager).d()
                    transaction.k(it)
                    transaction.e()
                }

                playerState.value = null
                Unit
            }
            7->{
                // One lazy item is emitted per HourlyGraphType entry, in declaration order, with
                // null keys, so items are identified by position. The captured HourlyGraphType and
                // callback are handed to every item's content lambda.
                val entries = HourlyGraphType.entries.toTypedArray()
                val defaultContentType = `HourlyForecastCardKt$GraphPill$lambda$6$lambda$5$lambda$4$$inlined$items$default$1`.INSTANCE
                (input as LazyListScope).items(
                    entries.size,
                    null,
                    `HourlyForecastCardKt$GraphPill$lambda$6$lambda$5$lambda$4$$inlined$items$default$3`(defaultContentType, entries),
                    ComposableLambdaImpl(
                        -1043393750,
                        `HourlyForecastCardKt$GraphPill$lambda$6$lambda$5$lambda$4$$inlined$items$default$4`(
                            entries,
                            firstArg as HourlyGraphType,
                            secondArg as (HourlyGraphType) -> Unit
                        ),
                        true
                    )
                )
                Unit
            }
            8 -> {
                val location = input as Location
                (firstArg as LocationViewModel).let { viewModel ->
                    viewModel.analyticsManager.sendAction(
                        ActionModule.LOCATION_DROP_DOWN,
                        "SAVED_LOCATION"
                    )
                    // A location named exactly "TwcLocation 1" is selected only when it is the
                    // default, while any other location is always selected. The action is sent
                    // before this check and the callback runs after it in both cases.
                    if (location.name == "TwcLocation 1") {
                        if (location.isDefault) {
                            viewModel.updateSelectedLocation(location)
                        }
                    } else {
                        viewModel.updateSelectedLocation(location)
                    }
                    (secondArg as () -> Unit)()
                }
                Unit
            }
            9 -> {
                (firstArg as MutableState<Location?>).value = input as Location
                (secondArg as MutableState<Boolean>).value = true
                // input must be a Location. On every call the flag is set to true, and nothing
                // here ever sets it back to false.
                Unit
            }
            10 -> {
                val it = input as Boolean
                // A false input does nothing. A true input sets the state to true and tracks
                // "CLICK" on every call, including repeated true values.
                if (it) {
                    (firstArg as MutableState<Boolean>).value = true
                    (secondArg as LocationViewModel).trackAction("CLICK")
                }
                Unit
            }
            11 -> {
                // The float is stored as it is, while the callback receives toInt(), which
                // truncates toward zero: 3.7 gives 3 and -0.6 gives 0.
                val it = input as Float
                (firstArg as MutableFloatState).floatValue = it
                (secondArg as (Int) -> Unit)(it.toInt())
                Unit
            }
            12 -> {
                // The state changes before tracking, and the tracking call reports the chosen
                // tab's trackingName under "weather".
                val setting = input as MapSettingsTab
                (firstArg as MutableState<MapSettingsTab>).value = setting
                (secondArg as MapViewModel).trackSettingChange(
                    ActionModule.RADAR_SETTINGS_TAB,
                    setting.trackingName, "weather"
                )
                Unit
            }
            13 -> {
                // One item is emitted per entry of alert.alerts. Each item's content receives the
                // whole alerts list, the captured Function2 and the LocationAlert itself.
                val alert = firstArg as LocationAlert
                val alerts = alert.alerts
                val defaultContentType = `WeatherAlertsSettingsDetailKt$AlertView$lambda$24$lambda$23$$inlined$items$default$1`.INSTANCE
                (input as LazyListScope).items(
                    alerts.size,
                    null,
                    `WeatherAlertsSettingsDetailKt$AlertView$lambda$24$lambda$23$$inlined$items$default$3`(
                        defaultContentType,
                        alerts
                    ), ComposableLambdaImpl(
                        -632812321,
                        `WeatherAlertsSettingsDetailKt$AlertView$lambda$24$lambda$23$$inlined$items$default$4`(alerts, secondArg as Function2<*, *, *>, alert),
                        true
                    )
                )
                Unit
            }
            14 -> {
                (firstArg as ComposeWeatherViewModel).tenDayState.onTenDayDetailsShown()
                // Unlike the other numbered branches, this one returns the onDispose object built
                // from the MutableIntState rather than Unit, after onTenDayDetailsShown has run.
                `TenDayDetailsKt$TenDayDetails$lambda$13$lambda$12$$inlined$onDispose$1`(
                    secondArg as MutableIntState
                )
            }
            else -> {
                // Any caseIndex outside 0 to 14, negatives included, lands here. The suspend block
                // calls impl.a with the CacheEntity and is started on the caller's continuation
                // without interception. If it finishes without suspending, its result is returned
                // at once; otherwise COROUTINE_SUSPENDED is returned and the continuation is
                // resumed later.
                val continuation = input as Continuation<Any?>
                val impl = firstArg as CacheDao_Impl
                suspend { impl.a(secondArg as CacheEntity) }.startCoroutineUninterceptedOrReturn(continuation)
            }
        }
    }


}
