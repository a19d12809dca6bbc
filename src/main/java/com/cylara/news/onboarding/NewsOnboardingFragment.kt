/*
 * A Hilt entry-point onboarding fragment built on OnBoardingFragment, which inflates
 * ActivityOnboardingBinding as its layout.
 */
package com.cylara.news.onboarding

import com.cylara.news.home.databinding.ActivityOnboardingBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(OnBoardingFragment::class)
class NewsOnboardingFragment: Hilt_NewsOnboardingFragment<ActivityOnboardingBinding>(ActivityOnboardingBinding::inflate){
}
