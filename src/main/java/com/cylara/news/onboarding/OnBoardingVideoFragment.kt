/*
 * Shows the video onboarding page: its view model comes from the shared provider with kind 1 and
 * is bound to the layout once the view exists, while on tablets the layout constraints are
 * reapplied whenever the configuration changes.
 */
package com.cylara.news.onboarding

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import com.cylara.news.NbcFragment
import com.cylara.news.OnBoardingViewModel
import com.cylara.news.home.R
import com.cylara.news.shared.databinding.FragmentOnboardingBinding

class OnBoardingVideoFragment :
    NbcFragment<FragmentOnboardingBinding>(FragmentOnboardingBinding::inflate) {

    /**
     * Created on first read, which happens in onViewCreated, when the fragment can already resolve
     * the strings it sets.
     */
    private val viewModel by lazy { OnBoardingViewModelProvider(this, 1)() }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (isTabletDevice()) {
            // Reload the constraints so the layout variant for the new configuration applies
            val constraintSet = ConstraintSet()
            constraintSet.clone(requireContext(), R.layout.fragment_onboarding)
            constraintSet.applyTo(binding.rootLayout)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
    }

    companion object {

    }
}
