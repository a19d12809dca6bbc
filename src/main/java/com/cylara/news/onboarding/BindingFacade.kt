package com.cylara.news.onboarding

import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.cylara.news.core.ui.view.pageindicator.ArticlePageIndicator

/**
 * Groups the onboarding views; viewPager must be assigned before any read, while the others may
 * stay null.
 */
class BindingFacade {
    lateinit var viewPager: ViewPager2
    var pageIndicator: ArticlePageIndicator? = null
    var nextButton: Button? = null
    var rootLayout: ConstraintLayout? = null
}
