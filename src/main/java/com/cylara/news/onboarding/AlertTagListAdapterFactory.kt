/*
 * Creates a tag list adapter whose permission listener wraps the onboarding alert fragment; the
 * lifecycle owner passed in goes unused.
 */
package com.cylara.news.onboarding

import androidx.lifecycle.LifecycleOwner
import com.cylara.news.news.notifications.NewsAlertsTagListAdapter

class AlertTagListAdapterFactory(private val alertFragment: OnBoardingAlertFragment) : Function1<LifecycleOwner, Any> {
    override fun invoke(owner: LifecycleOwner): Any {
        return NewsAlertsTagListAdapter(
            OnboardingTagPermissionListener(alertFragment)
        )
    }
}
