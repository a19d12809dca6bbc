package com.cylara.news.news.detail

import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.cylara.news.NbcActivity
import com.cylara.news.core.extensions.ActivityBindingPropertyDelegate
import com.cylara.news.home.R
import com.cylara.news.home.databinding.ActivityDetailBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hosts the article pager ([DetailFragment]) in a bottom sheet; the intent's extras ("args_article",
 * or "contentId" with "isDeepLink") are the fragment's arguments. Hiding the sheet closes the screen.
 */
@AndroidEntryPoint(NbcActivity::class)
class DetailActivity : Hilt_DetailActivity() {

    private val binding by ActivityBindingPropertyDelegate(this, ActivityDetailBinding::inflate)

    /** The sheet the pager sits in; hiding it (the close button) finishes the activity. */
    val bottomSheetBehavior: BottomSheetBehavior<View> by lazy {
        BottomSheetBehavior.from<View>(binding.fragmentContainer).apply {
            skipCollapsed = true
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) finish()
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
            })
        }
    }

    /** Set when a share sheet is opened, so the return from it is not counted as another view. */
    var shareFinished = false

    override fun getContentView(): View? = binding?.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container_view, DetailFragment().apply { arguments = intent.extras })
                .commit()
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
