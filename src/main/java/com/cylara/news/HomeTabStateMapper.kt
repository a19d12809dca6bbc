/*
 * Maps values for the home view model in one of two modes. Mode 0 stores the BranchParams and
 * returns Unit; any other mode turns a breaking-items ApiResult into an ApiResult of TabState.
 */
package com.cylara.news

import com.cylara.news.model.Article
import com.cylara.news.network.ApiResult
import com.cylara.news.ui.model.BranchParams
import com.cylara.news.ui.state.TabState

class HomeTabStateMapper(viewModel: HomeViewModel, private val mode: Int) : (Any?) -> Any? {

    private val lazyValue = viewModel

    override fun invoke(input: Any?): Any? {
        when (mode) {
            0 -> {
                lazyValue.branchParams.value = input as BranchParams?
                return Unit
            }

            else -> {
                val networkResult = input as ApiResult<*>

                val configUtils = lazyValue.configUtils
                val appContext = lazyValue.applicationContext

                return when (networkResult) {
                    is ApiResult.Loading, is ApiResult.Error -> {
                        // Loading and Error pass through unchanged, so observers receive the same
                        // result objects.
                        networkResult
                    }

                    is ApiResult.Success -> {
                        val navEnabled: Boolean =
                            configUtils.getNavigationItems()?.any { it.deeplink?.contains("://tab/watch") == true }
                                ?: false

                        // Success data must be non-null here; a null payload throws
                        // NullPointerException.
                        val items = networkResult.data!! as List<*>

                        // Example: with a broadcast item, navEnabled true and eventFee false give
                        // TabState(true, false), and eventFee true gives (false, true); with no
                        // broadcast item, both flags are false.
                        val breaking: Boolean =
                            items.any { it is Article && it.kind == "BROADCAST" }

                        // Matches only items whose tagUri equals the app's own scheme followed by
                        // ://tab/watch, while navEnabled only checks that a deeplink contains that
                        // suffix.
                        val eventFee: Boolean =
                            items.any {
                                it is Article && it.tagUri == appContext.getString(
                                    R.string.deep_link_scheme
                                ) + "://tab/watch"
                            }

                        // Both flags need a broadcast item; they differ in whether the
                        // configured watch tab is matched by an item
                        ApiResult.Success(
                            TabState(
                                breaking && ((navEnabled && !eventFee) || !navEnabled),
                                breaking && navEnabled && eventFee
                            )
                        )
                    }
                }
            }
        }
    }
}
