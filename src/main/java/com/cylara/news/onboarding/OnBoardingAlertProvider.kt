/*
 * Supplies, on each call, either the alert fragment's tag list or a freshly built onboarding view
 * model holding the alert page's texts.
 */
package com.cylara.news.onboarding

import com.cylara.news.OnBoardingViewModel
import com.cylara.news.R

// kind 0 yields the alert tags, any other kind the onboarding view model
class OnBoardingAlertProvider(private val alertFragment: OnBoardingAlertFragment, private val kind: Int) : Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            // The tags are read from the manager when called, not when the provider is built.
            0 -> alertFragment.uaTagsManager.tags
            else -> {
                return OnBoardingViewModel().apply {
                    title = alertFragment.getString(R.string.rsn_onboarding_alert_title)
                    subtitle = alertFragment.getString(R.string.rsn_onboarding_alert_subtitle)
                    buttonText = alertFragment.getString(R.string.rsn_onboarding_alert_button)
                    // Zero means no image, as for other pages with a subtitle.
                    imageRes = 0
                }
            }
        }
    }

}
