/*
 * Shows a gallery's slides in a ViewPager2 with a page counter, dot indicator, toolbar and share
 * button, and reports views, swipes and interactions to analytics. The gallery comes either from
 * the arguments or, when an id argument is present, from ArticleDetailViewModel's contentResult
 * after loadContent; both paths end in setupGallery. Tracking starts in onResume, or in
 * handleGallery for a gallery that arrives while resumed, and stops in onPause.
 * GalleryClickListener and GalleryPageChangeCallback read and change this fragment's fields, so
 * title, gallery and selectedPosition must be set before setupGallery runs.
 */
package com.cylara.news.gallery

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.cylara.news.NbcFragment
import com.cylara.news.analytics.AnalyticsDispatcher
import com.cylara.news.analytics.AnalyticsManager
import com.cylara.news.analytics.adobe.ActionModule
import com.cylara.news.analytics.adobe.SwipeDirection
import com.cylara.news.analytics.adobe.Template
import com.cylara.news.core.extensions.dpToPx
import com.cylara.news.home.R
import com.cylara.news.home.databinding.FragmentGalleryBinding
import com.cylara.news.network.model.Gallery
import com.cylara.news.news.detail.ArticleDetailViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(NbcFragment::class)
class GalleryFragment : Hilt_GalleryFragment<FragmentGalleryBinding>(FragmentGalleryBinding::inflate) {

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var analyticDispatcher: AnalyticsDispatcher

    val viewModel: ArticleDetailViewModel by viewModels()

    /**
     * Empty means the gallery comes from the arguments; non-empty means it is loaded by this id.
     */
    var networkObjectId: String = ""
    var title: String = ""
    var gallery: Gallery? = null
    var selectedPosition: Int = 0
    var section: String? = null
    /**
     * Null until the first onPageSelected, so that first selection is never reported as a swipe.
     */
    var lastPage: Int? = null

    // Set by the share button so that returning from the share sheet is not tracked again.
    var skipResumeTracking: Boolean = false

    val galleryObserver = Observer<Result<Gallery?>> { handleGallery(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            networkObjectId = args.getString("args_network_object_id").orEmpty()
            // The other arguments are read only when no id is given; the !! makes a missing
            // gallery argument throw here.
            if (networkObjectId.isEmpty()) {
                title = args.getString("args_title").orEmpty()
                gallery = args.getParcelable<Gallery>("args_gallery")!!
                selectedPosition = args.getInt("args_selected_position")
                section = args.getString("args_section")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (!skipResumeTracking) {
            gallery?.let { startGalleryTracking(it) }
        }
        // Cleared after the check, so only the single resume that follows a share is skipped.
        skipResumeTracking = false
    }

    /** Reports the gallery's view and impression and starts its engagement tracking. */
    private fun startGalleryTracking(gallery: Gallery) {
        analyticsManager.trackGalleryView(title, gallery, section)
        analyticDispatcher.startTracking(gallery)
        analyticDispatcher {
            onImpression(gallery)
        }
    }

    override fun onPause() {
        super.onPause()
        analyticDispatcher.stopTracking()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onCreate has already run, so a restored position replaces the argument value and is
        // applied by setCurrentItem in setupGallery.
        savedInstanceState?.let {
            selectedPosition = it.getInt(SAVED_STATE_CURRENT_POSITION)
        }
        if (networkObjectId.isNotEmpty()) {
            // The observer is tied to the view's lifecycle, and handleGallery then calls
            // setupGallery once the content arrives.
            viewModel.contentResult.observe(viewLifecycleOwner, galleryObserver)
            viewModel.loadContent(networkObjectId)
        } else {
            setupGallery()
        }

        binding.overlayView.apply {
            setListener {
                analyticsManager.trackGalleryInteraction()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the pager's current page rather than selectedPosition, so swipes made since setup
        // survive recreation.
        outState.putInt(SAVED_STATE_CURRENT_POSITION, binding.viewPager.currentItem)
    }

    private fun handleGallery(result: Result<Gallery?>) {
        // Only a success is handled; a failure leaves the screen as it is.
        result.onSuccess {
            gallery = it
            // A gallery opened by its id gets no title argument, so it takes the downloaded one's.
            if (title.isEmpty()) title = it?.title.orEmpty()
            setupGallery()
            // A gallery that arrives after onResume has run starts its tracking here.
            if (isResumed) it?.let { loaded -> startGalleryTracking(loaded) }
        }
    }

    fun setupGallery() {
        val binding = binding
        binding.toolbar.apply {
            this.title = this@GalleryFragment.title
            setNavigationIcon(R.drawable.ic_back_arrow)
            setNavigationOnClickListener(GalleryClickListener(this@GalleryFragment, 0))
        }
        // With a null gallery or null slides only the toolbar is set up; the pager, share button
        // and counter stay untouched.
        gallery?.slides?.let { slides ->
            binding.viewPager.apply {
                adapter = GalleryViewPagerAdapter(
                    fragment = this@GalleryFragment,
                    items = slides,
                )
                registerOnPageChangeCallback(GalleryPageChangeCallback())
                setPageTransformer(MarginPageTransformer(25.dpToPx()))
                // With a single slide the indicator keeps its layout visibility and setCurrentItem
                // is skipped, so the pager stays on page 0.
                if (slides.size > 1) {
                    binding.pageIndicator.apply {
                        isVisible = true
                        setViewPager(binding.viewPager)
                        unselectedPaint.color = context.getColor(R.color.slate)
                    }
                    // false jumps without animation; for example selectedPosition 3 of 5 slides
                    // opens on the fourth slide.
                    setCurrentItem(selectedPosition, false)
                }
            }
            binding.imgShare.apply {
                isVisible = gallery?.url != null
                setOnClickListener(GalleryClickListener(this@GalleryFragment, 1))
            }
            // With selectedPosition 3 and 5 slides this passes 4 and 5 to the counter string.
            updatePageCounter(selectedPosition)
        }
    }

    fun updatePageCounter(position: Int) {
        // With no gallery or no slides the count shown is 0.
        val size = gallery?.slides?.size ?: 0
        binding.tvPageCounter.text = getString(R.string.gallery_page_counter, position + 1, size)
    }

    inner class GalleryPageChangeCallback : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            lastPage?.let { last ->
                val direction = if (last > position) SwipeDirection.SWIPE_RIGHT else SwipeDirection.SWIPE_LEFT
                // Any non-null section reports the author as "weather" instead of the gallery's
                // author.
                val author = if (section != null) "weather" else gallery?.author.orEmpty()
                analyticsManager.trackPageSwipe(
                    actionModule = ActionModule.PAGE_SWIPE,
                    swipeDirection = direction,
                    hierarchyParent = Template.GALLERY,
                    author = author,
                )
            }
            // Stored after tracking so the next selection is compared with this one.
            lastPage = position
            updatePageCounter(position)
        }
    }

    companion object {
        private const val SAVED_STATE_CURRENT_POSITION = "saved_state_current_position"
    }
}
