/*
 * Shows the alert tag list screen, with the list drawn in Compose. Both the toolbar and the back
 * button navigate up through the navigation controller. The Compose content observes the view
 * model's tags LiveData and passes the current state and the view model itself to AlertsListView.
 */
package com.cylara.news.news.notifications

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.cylara.news.NbcFragment
import com.cylara.news.home.R
import com.cylara.news.home.databinding.FragmentAlertTagListBinding
import com.cylara.news.onboarding.OnBoardingState
import com.cylara.news.onboarding.OnBoardingStateViewModel
import com.cylara.news.ui.compose.AlertsListView
import com.cylara.news.ui.compose.theme.NBCULTheme
import com.cylara.news.utils.MarketUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(NbcFragment::class)
class AlertTagListFragment :
    Hilt_AlertTagListFragment<FragmentAlertTagListBinding>(FragmentAlertTagListBinding::inflate){
    /**
     * Scoped to this fragment by viewModels(), so it outlives configuration changes but not the
     * fragment's removal.
     */
    private val viewModel: OnBoardingStateViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assumes the binding is inflated before onViewCreated runs, because a null binding throws
        // here.
        binding!!.apply {
            toolbar.setupWithNavController(findNavController())
            toolbar.setNavigationIcon(R.drawable.ic_back_arrow)
            // Tied to viewLifecycleOwner, so the callback goes away with the view. While it is
            // active, back presses call navigateUp instead of the default handling.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                findNavController().navigateUp()
            }
            val composableView = composeView
            // Disposes the composition with the view's lifecycle rather than the fragment's, so a
            // recreated view starts a fresh composition.
            composableView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            composableView.setContent {
                // The dark theme is used whenever MarketUtils.isUs() returns false.
                NBCULTheme(darkTheme = !MarketUtils.isUs()) {
                    val tagList =
                        viewModel.tags.observeAsState(OnBoardingState())
                    CompositionLocalProvider(LocalContentColor provides MaterialTheme.colorScheme.primary,) {
                        AlertsListView(
                            tagList,
                            viewModel
                        )
                    }
                }
            }
        }
    }
}
