/*
 * Hilt-injected onboarding fragment that extends OnBoardingFragment through its generated base and
 * inflates the RSN onboarding binding.
 */
package com.cylara.news.onboarding

import com.cylara.news.home.databinding.RsnActivityOnboardingBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(OnBoardingFragment::class)
class RSNOnboardingFragment : Hilt_RSNOnboardingFragment<RsnActivityOnboardingBinding>(
    RsnActivityOnboardingBinding::inflate
) {
}
