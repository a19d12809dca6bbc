package com.cylara.news.onboarding

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.ViewModelProvider
import com.cylara.news.NbcFragment
import com.cylara.news.OnBoardingViewModel
import com.cylara.news.home.R
import com.cylara.news.shared.databinding.FragmentOnboardingBinding

class OnBoardingNewsFragment :
    NbcFragment<FragmentOnboardingBinding>(FragmentOnboardingBinding::inflate) {

    /**
     * Scoped to this fragment, so each instance gets its own view model.
     */
    private val viewModel: OnBoardingViewModel by lazy {
        ViewModelProvider(this)[OnBoardingViewModel::class.java]
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only tablets reapply constraints; the layout resource is re-read so rules for the new
        // configuration take effect on the existing views.
        if (isTabletDevice()) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(requireContext(), R.layout.fragment_onboarding)
            constraintSet.applyTo(binding!!.rootLayout)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding the view model lets the layout's expressions read from it directly.
        binding!!.viewModel = viewModel
    }

    companion object
}
