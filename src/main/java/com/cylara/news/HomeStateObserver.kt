/*
 * Handles observed values for the home fragment. The mode chosen at construction decides how the
 * untyped value is cast, so a value of the wrong type throws ClassCastException.
 */
package com.cylara.news

import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.cylara.news.core.extensions.hideKeyboard
import com.cylara.news.home.databinding.FragmentHomeBinding
import com.cylara.news.network.ApiResult
import timber.log.Timber

/**
 * Observes either the search visibility (mode 0) or the breaking items result
 * for the [HomeFragment].
 */
class HomeStateObserver(fragment: HomeFragment, private val mode: Int) : Observer<Any> {

    private val lazyValue = fragment

    override fun onChanged(value: Any) {
        when (mode) {
            0 -> {
                val isSearchVisible = value as Boolean
                val binding = lazyValue.binding as FragmentHomeBinding
                val searchNavBar = binding.searchBinding.bottomNavigation
                // The search bottom navigation shows only when search is visible on a non-tablet
                // device; it may be absent from the layout, hence the safe calls.
                if (isSearchVisible && !lazyValue.isTabletDevice) {
                    searchNavBar?.visibility = View.VISIBLE
                } else {
                    searchNavBar?.visibility = View.GONE
                }
                if (!isSearchVisible) {
                    binding.rootLayout.rootView.hideKeyboard()
                }

                // The bottom sheet expands or hides with the flag; nothing changes when the
                // fragment has no bottom sheet behavior.
                lazyValue.bottomSheetBehavior?.state = if (isSearchVisible)
                    BottomSheetBehavior.STATE_EXPANDED
                else
                    BottomSheetBehavior.STATE_HIDDEN

                // Closing search returns the search navigation to its start screen
                if (!isSearchVisible) {
                    val searchNavController =
                        if (lazyValue.requireActivity().findViewById<View>(R.id.searchNavHostFragment) != null) {
                            Navigation.findNavController(lazyValue.requireActivity(), R.id.searchNavHostFragment)
                        } else {
                            null
                        }
                    searchNavController?.popBackStack(
                        R.id.searchFragment,
                        false
                    )
                }
            }

            else -> {
                val result = value as ApiResult<*>
                // Success re-runs the badge update with no destination, Loading is ignored, and
                // Error is only logged.
                when (result) {
                    is ApiResult.Loading -> {}
                    is ApiResult.Success -> lazyValue.updateTabBadges(null)
                    is ApiResult.Error -> Timber.e(result.exception, "Error downloading breaking items")
                }
            }
        }
    }
}
