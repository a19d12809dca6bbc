/*
 * Shows the news page of onboarding: it binds the news view model into the data-bound layout once
 * the view exists, and on tablets it reapplies the layout's constraints when the configuration
 * changes.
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

class OnBoardingNewsFragment :
    NbcFragment<FragmentOnboardingBinding>(FragmentOnboardingBinding::inflate) {

    /**
     * The news page's model (title, button text and image), as the video page takes its own; kind 0
     * selects the news model.
     */
    private val viewModel: OnBoardingViewModel by lazy { OnBoardingViewModelProvider(this, 0)() }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // On tablets, constraints are reloaded from fragment_onboarding for the new configuration
        // and applied to rootLayout without inflating it again.
        if (isTabletDevice()) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(requireContext(), R.layout.fragment_onboarding)
            constraintSet.applyTo(binding!!.rootLayout)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Because viewModel is lazy, the model is first created here, after the view exists.
        binding!!.viewModel = viewModel
    }

    companion object
}
