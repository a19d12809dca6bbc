/*
 * Keeps a decoded placeholder bitmap so later compositions reuse it.
 */
package com.cylara.news.onboarding

import androidx.compose.ui.graphics.ImageBitmap
import androidx.lifecycle.ViewModel

class OnBoardingPageViewModel : ViewModel() {
    var bitmap: ImageBitmap? = null
}
