/*
 * Shows the end-of-video card: the first article fills the main card, the next ones fill up to
 * three thumbnail cards, and each card reports taps to a listener. A ten-second countdown, started
 * by startTimer(true), writes the remaining seconds into the footer and duration labels. When it
 * finishes, it hides the whole view and notifies the listener; tapping a card or the title stops
 * it. The compact flag picks which constraint layout is loaded. The visibility of the container
 * and the duration label is recomputed from both that flag and endCardVisible whenever either
 * changes.
 */
package com.cylara.news.player.view

import android.content.Context
import android.content.res.Configuration
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.cylara.news.core.extensions.dpToPx
import com.cylara.news.extension.isTabletLayout
import com.cylara.news.model.Article
import com.cylara.news.player.model.VideoEndCardViewModel
import com.cylara.news.shared.R
import com.cylara.news.shared.databinding.LayoutVideoEndCardBinding
import com.cylara.news.ui.model.ListItemModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.math.ceil

class EndVideoCardLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0), View.OnClickListener {

    companion object

    /**
     * Attached to this layout at construction, so its views already exist when onFinishInflate
     * wires their listeners.
     */
    private val binding: LayoutVideoEndCardBinding =
        LayoutVideoEndCardBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * EndCardClickListener reads this list by position, so it must hold an entry for every card
     * left visible.
     */
    var videoModels = arrayListOf<VideoEndCardViewModel>()
    var onEndCardItemListener: OnEndCardItemListener? = null
    var countDownTimer: CountDownTimer? = null
    /**
     * Set on each tick and cleared on cancel or finish; while true, startTimer(true) does nothing.
     */
    var timerRunning = false
    var compactMode = false
    private var endCardVisible = false
    var onDismissListener: EndCardDismissListener? = null

    /** Whether the end card is showing. */
    val isCardShown: Boolean
        get() = endCardVisible

    /** The player is pinned small over the page: the end card takes its compact layout. */
    var isPlayerPinned: Boolean
        get() = compactMode
        set(value) {
            // Stored first because setEndCardVisible, called at the end of applyLayoutConstraints,
            // reads the field rather than the argument.
            compactMode = value
            applyLayoutConstraints(value)
        }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplied because the tablet margins depend on the current orientation.
        applyLayoutConstraints(compactMode)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.channelText.setOnClickListener(this)
        binding.watchAgainIcon.setOnClickListener(this)
        binding.titleText.setOnClickListener(this)

        // Tags 0 to 4 map to list positions 0, 1, 2, 0 and 3, so cardThumbnail opens the same
        // article as card zero. Views reached through ?. only get a listener where the layout has
        // them.
        binding.contentCardZero?.thumbnail?.setOnClickListener(EndCardClickListener(this, 0))
        binding.contentCardOne?.thumbnail?.setOnClickListener(EndCardClickListener(this, 1))
        binding.contentCardTwo.thumbnail.setOnClickListener(EndCardClickListener(this, 2))
        binding.cardThumbnail?.setOnClickListener(EndCardClickListener(this, 3))
        binding.contentCardThree.thumbnail?.setOnClickListener(EndCardClickListener(this, 4))
    }

    override fun onClick(v: View?) {
        // Matched by view identity against the bound views.
        when (v) {
            binding.titleText -> {
                startTimer(false)
                onEndCardItemListener?.onCloseRequested()
            }
            // Both views notify both listeners, dismiss listener first.
            binding.watchAgainIcon, binding.channelText -> {
                onDismissListener?.onDismiss()
                onEndCardItemListener?.onEndCardDismissed()
            }
        }
    }

    fun bindArticles(articles: List<ListItemModel>) {
        // Each call starts a fresh list, so models from earlier binds are dropped.
        videoModels = arrayListOf()
        articles.forEachIndexed { index, article ->
            videoModels.add(
                VideoEndCardViewModel().apply {
                    // Any item that is not an Article throws here.
                    this.article = (article as Article)
                    isFirst = index == 0
                    update()
                }
            )
        }
        // An empty list throws at this index.
        binding.setViewModel(videoModels[0])
        binding.contentCardZero?.setViewModel(videoModels[0])

        // Cards are reset to visible before hiding, so a card hidden by an earlier, shorter bind
        // comes back.
        binding.contentCardThree.root.visibility = View.VISIBLE
        binding.contentCardTwo.root.visibility = View.VISIBLE
        binding.contentCardOne?.root?.visibility = View.VISIBLE
        binding.group?.visibility = View.VISIBLE
        // Each branch hides the cards that have no article. For example, size 3 hides card three
        // and binds positions 1 and 2 to cards one and two.
        when (videoModels.size) {
            1 -> {
                binding.contentCardThree.root.visibility = View.GONE
                binding.contentCardTwo.root.visibility = View.GONE
                binding.contentCardOne?.root?.visibility = View.GONE
                binding.group?.visibility = View.GONE
            }
            2 -> {
                binding.contentCardThree.root.visibility = View.GONE
                binding.contentCardTwo.root.visibility = View.GONE
                binding.contentCardOne?.setViewModel(videoModels[1])
            }
            3 -> {
                binding.contentCardThree.root.visibility = View.GONE
                binding.contentCardTwo.setViewModel(videoModels[2])
                binding.contentCardOne?.setViewModel(videoModels[1])
            }
            4 -> {
                binding.contentCardThree.setViewModel(videoModels[3])
                binding.contentCardTwo.setViewModel(videoModels[2])
                binding.contentCardOne?.setViewModel(videoModels[1])
            }
        }
    }

    fun startTimer(startTimer: Boolean) {
        // Keeps a second running countdown from starting once ticks have begun.
        if (timerRunning && startTimer)
            return
        if (startTimer) {
            countDownTimer = CardCountDownTimer(this).start()
        } else {
            // Cleared here as well, since a cancelled timer never reaches onFinish.
            timerRunning = false
            countDownTimer?.cancel()
        }
    }

    fun setEndCardVisible(visible: Boolean) {
        endCardVisible = visible
        // Visible and not compact hides the container and shows the duration. Any other
        // combination shows the container and hides the duration.
        binding.cardContainerLayout.visibility = if (endCardVisible && !compactMode) View.GONE else View.VISIBLE
        binding.durationText.visibility = if (!endCardVisible || compactMode) View.GONE else View.VISIBLE
    }

    fun applyLayoutConstraints(compactMode: Boolean) {
        // The tablet overlay layout is used only when compact on a tablet.
        val layoutRes = if (compactMode && context.isTabletLayout()) R.layout.layout_video_end_card_overlay_tablet else R.layout.layout_video_end_card
        val constraintSet = ConstraintSet()
        constraintSet.load(context, layoutRes)

        // Portrait tablet in compact mode gets extra margins of 24dp around the container and 28dp
        // around the watch-again icon.
        if (compactMode && context.isTabletLayout() && (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)) {
            constraintSet.setMargin(binding.cardContainerLayout.id, ConstraintSet.TOP, 24.dpToPx())
            constraintSet.setMargin(binding.cardContainerLayout.id, ConstraintSet.START, 24.dpToPx())
            constraintSet.setMargin(binding.cardContainerLayout.id, ConstraintSet.END, 24.dpToPx())
            constraintSet.setMargin(binding.cardContainerLayout.id, ConstraintSet.BOTTOM, 24.dpToPx())
            constraintSet.setMargin(binding.watchAgainIcon.id, ConstraintSet.TOP, 28.dpToPx())
            constraintSet.setMargin(binding.watchAgainIcon.id, ConstraintSet.START, 28.dpToPx())
            constraintSet.setMargin(binding.watchAgainIcon.id, ConstraintSet.END, 28.dpToPx())
            constraintSet.setMargin(binding.watchAgainIcon.id, ConstraintSet.BOTTOM, 28.dpToPx())
        }
        // The loaded set also carries the layout file's visibility values, so the next line
        // restores the visibility this view tracks.
        constraintSet.applyTo(binding.endVideoRoot)
        setEndCardVisible(endCardVisible)
    }

    /**
     * Runs for 10000 ms and ticks every 1000 ms.
     */
    private class CardCountDownTimer(val layout: EndVideoCardLayout) : CountDownTimer(10000, 1000) {
        override fun onFinish() {
            layout.timerRunning = false
            layout.countDownTimer?.cancel()
            // Hides the whole layout, not just the card; showing it again is left to the caller.
            layout.visibility = View.GONE
            layout.onEndCardItemListener?.onTimerFinished()
        }

        override fun onTick(millisUntilFinished: Long) {
            layout.timerRunning = true
            // Rounds up, so 9500 ms left shows 10 and 400 ms shows 1.
            val timer = ceil(millisUntilFinished / 1000.toDouble()).toInt()
            // Label updates are posted to the main dispatcher.
            CoroutineScope(SupervisorJob() + Dispatchers.Main).launch {
                layout.binding.footerText?.text = timer.toString()
                layout.binding.durationText.text = timer.toString()
            }
        }
    }

    /**
     * Receives the chosen article, the countdown end, dismissal through the channel or watch-again
     * views, and close requests from the title.
     */
    interface OnEndCardItemListener {
        fun onArticleSelected(article: Article)
        fun onTimerFinished()
        fun onEndCardDismissed()
        fun onCloseRequested()
    }

    /**
     * Called before OnEndCardItemListener.onEndCardDismissed when the channel or watch-again view
     * is tapped.
     */
    interface EndCardDismissListener{
        fun onDismiss()
    }
}
