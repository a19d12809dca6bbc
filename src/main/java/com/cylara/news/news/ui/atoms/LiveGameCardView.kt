/*
 * A card that pages through live games horizontally with a ViewPager2, a nested RecyclerView
 * adapter and a page indicator. setLiveGames replaces the list and calls refreshContent, which
 * hides the whole card when the list is empty, hands the list to the adapter, shows the indicator
 * only for two or more games and records the current page. Attaching to the window links the
 * indicator and registers the page callback; detaching undoes both. A tap on a page is reported
 * through the custom-tab controller, and a swipe between pages through the analytics manager with
 * its direction.
 */
package com.cylara.news.news.ui.atoms

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cylara.news.analytics.AnalyticsManager
import com.cylara.news.analytics.adobe.SwipeDirection
import com.cylara.news.browser.customtab.CustomTabServiceController
import com.cylara.news.home.databinding.LayoutLiveGameCardViewBinding
import com.cylara.news.home.databinding.LiveGameCardItemBinding
import com.cylara.news.ui.model.LiveGamesViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(ConstraintLayout::class)
internal class LiveGameCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : Hilt_LiveGameCardView(context, attrs) {

    @Inject
    lateinit var customTabServiceController: CustomTabServiceController
    @Inject
    lateinit var analyticsManager: AnalyticsManager
    /**
     * Null until refreshContent runs; the page callback compares each new page to it to tell the
     * swipe direction.
     */
    private var currentPage: Int? = null
    private var liveGames = ArrayList<LiveGamesViewModel>()
    private val binding: LayoutLiveGameCardViewBinding

    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = LayoutLiveGameCardViewBinding.inflate(layoutInflater, this, true)

        // Hilt injects the fields in the generated base-class constructor, which runs before this
        // init block, so the lateinit fields are already set here.
        val adapter = LiveGamesAdapter(customTabServiceController, analyticsManager)

        with(binding.viewPager) {
            this.adapter = adapter
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
        }

        // With the list still empty this hides the card until setLiveGames supplies games.
        refreshContent()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The indicator is linked only while attached, and relinked on each attach.
        refreshPageIndicator()
        binding.viewPager.registerOnPageChangeCallback(pageChangeListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unlinking the indicator and unregistering the callback mirror the attach steps.
        binding.pageIndicator.setViewPager(null)
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeListener)
    }

    private fun refreshPageIndicator() {
        // Does nothing without an adapter; otherwise a visible indicator is linked to the pager,
        // while a hidden one makes the chain yield null and the final non-safe let calls
        // setViewPager(null).
        binding.viewPager
            .takeIf { it.adapter != null }
            ?.let { viewPager ->
                binding.pageIndicator
                    .takeIf { it.visibility == View.VISIBLE }
                    ?.let { viewPager }
                    .let { viewPager -> binding.pageIndicator.setViewPager(viewPager) }
            }
    }

    private fun refreshContent() {
        with(binding) {
            // Hides the card itself, not just the pager, when there are no games.
            this@LiveGameCardView.visibility = if (liveGames.isEmpty()) View.GONE else View.VISIBLE
            (viewPager.adapter as? LiveGamesAdapter)?.apply {
                // The adapter gets the same list object, so the card and adapter index the same
                // games.
                this.liveGames = this@LiveGameCardView.liveGames
                // Every page is rebound because the whole list was replaced.
                notifyDataSetChanged()
            }
            // Show page indicator if we have more than one item in the list
            pageIndicator.visibility = if (liveGames.size > 1) View.VISIBLE else View.GONE
            refreshPageIndicator()

            // Synced here so the next page selection is compared against the pager's actual
            // position.
            currentPage = viewPager.currentItem
        }
    }

    fun setLiveGames(liveGamesViewModels: ArrayList<LiveGamesViewModel>) {
        this.liveGames = liveGamesViewModels
        refreshContent()
    }

    class LiveGamesAdapter(
        private val customTabServiceController: CustomTabServiceController,
        private val analyticsManager: AnalyticsManager
    ) : RecyclerView.Adapter<LiveGamesAdapter.LiveGamesViewHolder>() {

        var liveGames = ArrayList<LiveGamesViewModel>()

        override fun getItemCount() = liveGames.size

        override fun onBindViewHolder(holder: LiveGamesViewHolder, position: Int) {
            val model = liveGames[position]
            // Applies the binding at once so the page shows this model before it is laid out.
            holder.binding.model = model
            holder.binding.executePendingBindings()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveGamesViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return LiveGamesViewHolder(
                LiveGameCardItemBinding.inflate(inflater, parent, false),
                customTabServiceController,
                analyticsManager
            )
        }

        class LiveGamesViewHolder(
            val binding: LiveGameCardItemBinding,
            private val customTabServiceController: CustomTabServiceController,
            private val analyticsManager: AnalyticsManager
        ) :
            RecyclerView.ViewHolder(binding.root) {

            init {
                binding.root.setOnClickListener {
                    // The tap is ignored when the model, its header or its CTA link is missing.
                    val liveGameHeader = binding.model?.liveGamePositionHeader ?: return@setOnClickListener
                    val pageViewModelHierarchy = binding.model?.pageViewModelHierarchy

                    val link = binding.model?.cta?.link ?: return@setOnClickListener

                    customTabServiceController.trackInteraction(
                        ctaHeadline = liveGameHeader,
                        ctaLinkUrl = link,
                        positionInCollection = bindingAdapterPosition.plus(1),
                        collectionHeadline = pageViewModelHierarchy?.collectionName,
                        navigationElement = binding.model?.pageViewModelHierarchy?.lastCollection
                    )
                }
            }
        }
    }

    /**
     * Built after init in declaration order, which is fine because it is only registered in
     * onAttachedToWindow.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // A selection equal to the stored page, or one with no stored page yet, only records
            // the position and tracks no swipe.
            currentPage?.takeIf { it != position }
                ?.let { previousPosition ->

                    // Determine if the user has swiped right or left
                    val swipeDirection =
                        if (previousPosition > position) SwipeDirection.SWIPE_RIGHT else SwipeDirection.SWIPE_LEFT
                    // Moving from page 2 to 1 gives SWIPE_RIGHT and from 1 to 2 SWIPE_LEFT,
                    // reported with the new page's hierarchy.
                    analyticsManager.trackSwipe(swipeDirection, liveGames[position].pageViewModelHierarchy)
                    currentPage = position
                } ?: run {
                currentPage = position
            }
        }
    }
}
