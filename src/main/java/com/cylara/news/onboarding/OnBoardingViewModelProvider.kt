package com.cylara.news.onboarding

import com.cylara.news.NbcFragment
import com.cylara.news.OnBoardingViewModel
import com.cylara.news.OnBoardingWeatherFragment
import com.cylara.news.home.R

// kind 0 builds the news onboarding model, kind 2 the location one, any other kind the video one
class OnBoardingViewModelProvider(private val fragment: NbcFragment<*>, private val kind: Int) : Function0<OnBoardingViewModel> {
    override fun invoke(): OnBoardingViewModel {
        return when (kind) {
            0 -> OnBoardingViewModel().apply {
                // Kind 0 requires an OnBoardingNewsFragment; any other fragment throws
                // ClassCastException here.
                val frag = fragment as OnBoardingNewsFragment
                title = frag.getString(R.string.rsn_onboarding_news_title)
                buttonText = frag.getString(R.string.rsn_onboarding_news_button)
                imageRes = R.drawable.ic_newsonboarding
            }
            2 -> OnBoardingViewModel().apply {
                val frag = fragment as OnBoardingWeatherFragment
                title = frag.getString(R.string.rsn_onboarding_weather_title)
                subtitle = frag.getString(R.string.rsn_onboarding_weather_subtitle)
                buttonText = frag.getString(R.string.rsn_onboarding_weather_button)
                // A page with a subtitle shows no image.
                imageRes = 0
            }
            else -> OnBoardingViewModel().apply {
                // Every kind except 0 and 2 requires an OnBoardingVideoFragment, so a wrong kind
                // fails at this cast.
                val frag = fragment as OnBoardingVideoFragment
                title = frag.getString(R.string.rsn_onboarding_video_title)
                buttonText = frag.getString(R.string.rsn_onboarding_video_button)
                imageRes = R.drawable.ic_videoonboarding
            }
        }
    }
}
