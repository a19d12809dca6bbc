/*
 * Runs the splash screen, which waits for remote config and then routes the user to the next
 * screen. A shimmer placeholder is shown at once. Navigation happens only through the view model's
 * navigationTarget LiveData, which the fragment observes. If config is not loaded yet, the
 * fragment registers with ConfigFetchHandler and waits for onConfigFetched, which either routes
 * onward or reveals a retry view. The registration is undone in onDestroyView.
 */
package com.cylara.news.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.cylara.news.NbcFragment
import com.cylara.news.config.ConfigChangeListener
import com.cylara.news.config.ConfigFetchHandler
import com.cylara.news.home.R
import com.cylara.news.home.databinding.FragmentSplashBinding
import com.cylara.news.home.databinding.ShimmerHomeBinding
import com.cylara.news.home.databinding.ShimmerOnboardingBinding
import com.cylara.news.utils.MarketUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(NbcFragment::class)
class SplashFragment :
    Hilt_SplashFragment<FragmentSplashBinding>(FragmentSplashBinding::inflate),
    ConfigChangeListener {

    @Inject
    lateinit var configFetchHandler: ConfigFetchHandler

    private val viewModel: SplashViewModel by viewModels()

    private fun navigateNext() {
        // Returning users who never finished onboarding go back to onboarding; everyone else goes
        // to home once onboarding is done (unless the debug switch shows it again), else to home or
        // locale picking depending on market.
        if(viewModel.preferenceStorage.legacyFlag && !viewModel.preferenceStorage.onboardingCompleted){
            viewModel.navigationTarget.value = R.id.action_splashFragment_to_onboardingFragment2
        } else {
            // True only when onboarding is done and the testing switch is off; completed
            // onboarding with the switch on counts as not onboarded.
            val onboarded = viewModel.preferenceStorage.onboardingCompleted && !viewModel.preferenceStorage.showOnboardingForTesting
            // US users always go to home. Elsewhere, for example a user who finished onboarding
            // but has the testing switch on gets onboarded false and goes to the locale screen.
            viewModel.navigationTarget.value = if (MarketUtils.instance.isUs() || onboarded) R.id.action_splashFragment_to_homeFragment else R.id.action_splashFragment_to_localeFragment
        }
    }

    /**
     * Called by ConfigFetchHandler only after the registration in onViewCreated.
     */
    override fun onConfigFetched(success: Boolean) {
        if (success) {
            navigateNext()
        } else {
            // The retry view stays hidden unless the fetch fails; its click listener is set up in
            // onViewCreated.
            binding!!.retryView.visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        // Unregistering stops a later fetch result from calling onConfigFetched, which
        // dereferences the binding, after this view is gone.
        if (configFetchHandler.listeners.contains(this)) {
            configFetchHandler.listeners.remove(this)
        }
        super.onDestroyView()
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Uses the same condition as the first branch of navigateNext to pick which placeholder
        // layout fills the container.
        if(viewModel.preferenceStorage.legacyFlag && !viewModel.preferenceStorage.onboardingCompleted){
            ShimmerHomeBinding.inflate(LayoutInflater.from(requireContext()), binding!!.container, true)
        } else {
            ShimmerOnboardingBinding.inflate(LayoutInflater.from(requireContext()), binding!!.container ,true)
        }


        // Every value posted to navigationTarget triggers one navigate call for that action id.
        viewModel.navigationTarget.observe(viewLifecycleOwner, Observer {
            findNavController().navigate(it)
        })

        if (!viewModel.configUtils.isConfigLoaded) {
            // Retry opens the splash again with the same arguments and pops the current splash
            // inclusively, so only one splash stays on the back stack.
            binding!!.retryView.setListener {
                findNavController().navigate(
                    R.id.action_splashFragment_self,
                    arguments,
                    NavOptions.Builder().setPopUpTo(R.id.splashFragment, true).build()
                )
            }

            configFetchHandler.addListener(this)
        } else {
            // Config is already available, so routing happens immediately without waiting for a
            // callback.
            navigateNext()
        }
    }
}
