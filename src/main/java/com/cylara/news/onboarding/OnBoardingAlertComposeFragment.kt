/*
 * Shows the onboarding alert-selection screen as Compose content inside a plain LinearLayout.
 * onCreateView builds a ComposeView whose content observes the activity-scoped view model's tags
 * LiveData and applies a theme chosen by market. It passes that state through
 * OnboardAlertScaffold, which stacks an empty top slot above AlertsListView.
 */
package com.cylara.news.onboarding

import com.cylara.news.NbcFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import com.cylara.news.shared.databinding.FragmentOnboardingBinding
import com.cylara.news.ui.compose.AlertsListView
import com.cylara.news.ui.compose.theme.NBCUDensity
import com.cylara.news.ui.compose.theme.NBCULTheme
import com.cylara.news.utils.MarketUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(NbcFragment::class)
class OnBoardingAlertComposeFragment :
    Hilt_OnBoardingAlertComposeFragment<FragmentOnboardingBinding>(FragmentOnboardingBinding::inflate) {

    /**
     * Scoped to the host activity, so other fragments of the same activity that request this view
     * model get the same instance and see the same onboarding state.
     */
    private val viewModel: OnBoardingStateViewModel by activityViewModels()

    /**
     * Lays out topContent first and then alertContent in one top-aligned column, handing the state
     * to alertContent unchanged.
     */
    @Composable
    fun OnboardAlertScaffold(
        state: MutableState<OnBoardingState>,
        topContent: @Composable (ColumnScope.() -> Unit),
        alertContent: @Composable (ColumnScope.(State<OnBoardingState>) -> Unit),
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // Wide screens get a fixed-width column, narrow ones fill the width with side padding
            val modifier = if (LocalConfiguration.current.screenWidthDp > 600) {
                Modifier
                    .padding(top = 100.dp)
                    .width(NBCUDensity().alertBannerWidth)
            } else {
                // Screens of exactly 600 dp take this branch, since the check is strictly greater.
                // Padding comes before fillMaxSize, so on a 400 dp wide screen the column gets 320
                // dp of width.
                Modifier
                    .padding(horizontal = 40.dp)
                    .padding(top = 100.dp)
                    .fillMaxSize()
            }
            // TopCenter centers the fixed-width column on wide screens. On narrow screens
            // fillMaxSize makes the column span the padded width anyway.
            Column(
                modifier = modifier
                    .align(Alignment.TopCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                topContent()
                alertContent(state)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = LinearLayout(requireContext())
        val composeView = ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, tying it to
            // the fragment's view rather than the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val isUs = MarketUtils.instance.isUs()
                // Markets other than the US get the dark theme.
                NBCULTheme(darkTheme = !isUs) {
                    // Until the LiveData emits, the content composes with a default
                    // OnBoardingState().
                    val state = viewModel.tags.observeAsState(OnBoardingState())
                    CompositionLocalProvider(
                        LocalContentColor provides MaterialTheme.colorScheme.primary
                    ) {
                        // The empty top slot leaves only the alert list in the column.
                        OnboardAlertScaffold(state as MutableState<OnBoardingState>, {}) {
                            AlertsListView(state = it, model = viewModel, true)
                        }
                    }
                }
            }
        }
        // The LinearLayout wrapping the ComposeView is returned as the fragment's root view.
        view.addView(composeView)
        return view
    }

    companion object
}
