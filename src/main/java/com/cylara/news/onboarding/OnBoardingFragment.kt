/*
 * Runs an onboarding pager that moves through its pages with one action button, using one of two
 * layouts depending on whether the market is the US. bindingFacade maps whichever binding was
 * inflated onto one common set of views, so the rest of the class never needs to know which layout
 * is in use. onViewCreated wires up the adapter, the page callback, the indicator and the click
 * listener. The page callback sets the button's label and look for each page, and onClick moves to
 * the next page, hands off to the weather page's permission request, or, on the last page, records
 * completion and navigates home. onDestroyView unregisters the callback that onViewCreated
 * registered.
 */
package com.cylara.news.onboarding

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.cylara.news.NbcFragment
import com.cylara.news.OnBoardingWeatherFragment
import com.cylara.news.PreferenceStorage
import com.cylara.news.config.IConfigDataStore
import com.cylara.news.extension.isDarkMode
import com.cylara.news.home.R
import com.cylara.news.home.databinding.ActivityOnboardingBinding
import com.cylara.news.home.databinding.RsnActivityOnboardingBinding
import com.cylara.news.utils.LocationHelper
import com.cylara.news.utils.MarketUtils
import com.cylara.news.viewmodel.LocationViewModel
import javax.inject.Inject

/**
 * Subclasses must pass the inflate function for the binding that matches the market, because
 * bindingFacade casts to RsnActivityOnboardingBinding in the US and to ActivityOnboardingBinding
 * elsewhere, and a mismatch throws a cast exception.
 */
abstract class OnBoardingFragment<T : ViewBinding> constructor(
    bindFun: (
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean,
    ) -> T,
) :
    NbcFragment<T>(
        bindInflater = bindFun,
    ),
    View.OnClickListener {

    @Inject
    lateinit var preferenceStorage: PreferenceStorage

    @Inject
    lateinit var configDataStore: IConfigDataStore

    @Inject
    lateinit var locationHelper: LocationHelper

    /**
     * Runs on each page selection; for example, with itemCount 3, only position 2 counts as last,
     * which gives the button the market's final label plus the permission tint and text color,
     * while positions 0 and 1 get the next label.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            val itemCount = bindingFacade.viewPager.adapter!!.itemCount
            val isLastItem = (position == itemCount - 1)
            val actionButtonText = when {
                isLastItem -> if (MarketUtils.instance.isUs()) {
                    R.string.rsn_get_your_news
                } else {
                    R.string.rsn_alert_ok
                }
                else -> R.string.onboarding_next
            }
            bindingFacade.button.text = getString(actionButtonText)
            if (isLastItem) {
                bindingFacade.button.backgroundTintList =
                    ResourcesCompat.getColorStateList(
                        resources,
                        R.color.rsn_permission_click_bg_color,
                        requireContext().theme,
                    )

                bindingFacade.button.setTextColor(requireContext().getColor(R.color.rsn_boarding_bottom_tool_text_color))
            }
        }
    }

    private val locationViewModel: LocationViewModel by activityViewModels()
    /**
     * A new facade is built from the current binding on every read, so any read while binding is
     * null throws; the US branch maps actionButton and rootLayout, and the other branch maps
     * nextButton and contentLayout.
     */
    val bindingFacade: BindingFacade
        get() = binding!!.let {
            if (MarketUtils.instance.isUs()) {
                val binding = (it as RsnActivityOnboardingBinding)
                BindingFacade().apply {
                    viewPager = binding.onboardingPager
                    button = binding.actionButton
                    pageIndicator = binding.pageIndicator
                    onboarding = binding.rootLayout
                }
            } else {
                val binding = (it as ActivityOnboardingBinding)
                BindingFacade().apply {
                    viewPager = binding.viewPager
                    button = binding.nextButton
                    pageIndicator = binding.pageIndicator
                    onboarding = binding.contentLayout
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // For the US only, both system bars take the default chrome color, and dark bar icons are
        // requested only outside dark mode; the value 0 clears those light-bar flags.
        if (MarketUtils.instance.isUs()) {
            this.activity?.let {
                it.window.statusBarColor = it.resources.getColor(R.color.default_chrome, null)
                it.window.navigationBarColor =
                    it.resources.getColor(R.color.default_chrome, null)

                it.window.decorView.systemUiVisibility =
                    if (!it.isDarkMode()) {
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                    } else {
                        0
                    }
            }
        }
    }

    override fun onDestroyView() {
        // Pairs with the registration in onViewCreated, so the callback that refers to this
        // fragment is removed along with the view.
        bindingFacade.viewPager.unregisterOnPageChangeCallback(pageChangeListener)
        super.onDestroyView()
    }

    override fun onClick(view: View) {
        if (view.id == R.id.next_button) {
            val currentItem = bindingFacade.viewPager.currentItem
            // Finds the current page's fragment by the tag "f" plus the position; for example, the
            // second page is looked up as "f1".
            val fragment =
                childFragmentManager.findFragmentByTag("f$currentItem")
            // On the weather page, the click asks for location permission instead of advancing,
            // and the early return skips both paging and completion.
            if (fragment is OnBoardingWeatherFragment) {
                fragment.requestLocationPermission(OnboardingTagPermissionListener(this))
                return
            }
            // With 3 pages, clicks at positions 0 and 1 advance the pager, and a click at position
            // 2 finishes onboarding.
            if (currentItem < bindingFacade.viewPager.adapter!!.itemCount - 1) {
                bindingFacade.viewPager.currentItem = bindingFacade.viewPager.currentItem + 1
            } else {
                // Before leaving, the US branch resets the bar flags to visible and paints both
                // bars in the splash background color.
                if (MarketUtils.instance.isUs()) {
                    this.activity?.let {
                        it.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                        it.window.statusBarColor =
                            it.resources.getColor(R.color.rsn_splash_bg_color, null)
                        it.window.navigationBarColor =
                            it.resources.getColor(R.color.rsn_splash_bg_color, null)
                    }
                }
                // Completion is recorded and the testing flag is cleared before the navigation to
                // home.
                preferenceStorage.setOnboardingCompleted()
                preferenceStorage.showOnboardingForTesting = false
                findNavController().navigateIfActionExists(R.id.action_onboarding_to_home)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // On tablets, the constraints are reloaded from the market's layout resource for the
        // current configuration and applied to the root view without inflating it again.
        if (isTabletDevice()) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(
                requireContext(),
                if (MarketUtils.instance.isUs()) R.layout.rsn_activity_onboarding else R.layout.activity_onboarding,
            )
            constraintSet.applyTo(bindingFacade.onboarding)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindingFacade.button.setOnClickListener(this)
        // Swiping is turned off, so pages change only when code sets currentItem.
        bindingFacade.viewPager.isUserInputEnabled = false
        bindingFacade.viewPager.adapter =
            OnBoardingAdapter(
                this,
                MarketUtils.instance.isUs(),
            )
        bindingFacade.viewPager.registerOnPageChangeCallback(pageChangeListener)
        // The indicator is attached after the adapter is set, so it can see the pager's pages.
        bindingFacade.pageIndicator.setViewPager(bindingFacade.viewPager)

        // Seeds the activity-scoped location model with the saved location first, followed by the
        // default location built from null.
        locationViewModel.addDefaultLocation(
            arrayListOf(locationHelper.getSavedLocation(requireContext()), locationHelper.fromDefaultLocation(null)),
        )
    }
}
