package com.cylara.news.onboarding

import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.cylara.news.core.ui.view.pageindicator.ArticlePageIndicator

/**
 * Groups the onboarding views of either market's layout, under the names OnBoardingFragment
 * writes and reads; each must be assigned before it is read.
 */
class BindingFacade {
    lateinit var viewPager: ViewPager2
    lateinit var pageIndicator: ArticlePageIndicator
    lateinit var button: Button
    lateinit var onboarding: ConstraintLayout
}
