/*
 * Builds one onboarding page as Compose content inside a plain LinearLayout. The page number from
 * the fragment arguments is raised by one and picks the background, title and description for an
 * OnBoardingPageState. That state and a placeholder image go to OnBoardingPageScaffold. The
 * placeholder bitmap lives in an OnBoardingPageViewModel scoped to the parent fragment when there
 * is one, so pages under the same parent decode it only once.
 */
package com.cylara.news.onboarding

import com.cylara.news.NbcFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cylara.news.R
import com.cylara.news.shared.databinding.FragmentOnboardingBinding
import com.cylara.news.ui.compose.theme.NBCULTheme
import com.cylara.news.utils.MarketUtils
import dagger.hilt.android.AndroidEntryPoint

/**
 * In this form of the annotation, Hilt generates Hilt_OnBoardingPageComposeFragment as a subclass
 * of NbcFragment, and this class extends that generated base.
 */
@AndroidEntryPoint(NbcFragment::class)
class OnBoardingPageComposeFragment :
    Hilt_OnBoardingPageComposeFragment<FragmentOnboardingBinding>(FragmentOnboardingBinding::inflate) {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = LinearLayout(requireContext())
        // This is null when there are no arguments; when arguments exist but lack the key, getInt
        // returns 0.
        val page: Int? = arguments?.getInt("page_ob")
        ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, not when
            // the view is detached from the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                NBCULTheme(
                    darkTheme = !MarketUtils.isUs(),
                ) {
                    val viewModel: OnBoardingPageViewModel =
                        viewModel(parentFragment ?: this@OnBoardingPageComposeFragment)
                    CompositionLocalProvider (LocalContentColor provides MaterialTheme.colorScheme.primary) {
                        // A missing page becomes 1 and then 2. For example, page 1 gives pageNo 2
                        // and the second-page texts, while page 2 gives 3 and page 0 gives 1, both
                        // taking the else branch with third-page content.
                        val pageNo = (page ?: 1).inc()
                        val state = if (pageNo == 2) {
                            OnBoardingPageState(
                                backgroundImage = R.drawable.vector_onboarding_background_2,
                                pageNo = pageNo,
                                header = R.string.on_boarding_2_title,
                                description = R.string.on_boarding_2_desc
                            )
                        } else {
                            OnBoardingPageState(
                                backgroundImage = R.drawable.vector_onboarding_background_3,
                                pageNo = pageNo,
                                header = R.string.on_boarding_3_title,
                                description = R.string.on_boarding_3_desc
                            )
                        }
                        // Cache the placeholder bitmap in the ViewModel so it is decoded only once
                        val context = requireContext()
                        // If the drawable cannot be loaded the result is null and nothing is
                        // cached, so the lookup runs again on the next composition.
                        val imageBitmap = viewModel.bitmap?: (
                                AppCompatResources.getDrawable(context, R.drawable.place_holder_epg)?.let {
                                    drawable -> drawable.toBitmap().asImageBitmap()
                                }?.apply {
                                    viewModel.bitmap = this
                        })
                        OnBoardingPageScaffold(state, imageBitmap)
                    }
                }
            }
        }.also {
            view.addView(it)
        }
        return view
    }

    companion object
}
