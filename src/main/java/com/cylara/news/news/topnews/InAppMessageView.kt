/*
 * Renders one in-app message as a Material card and handles its click, highlight and bounce
 * behaviour. Child views are looked up in onFinishInflate, and updateViews refreshes icon, label,
 * title and thumbnail from the current article. updateViews runs both when inflation finishes and
 * when setArticle is called, so these two can happen in any order. A click on a message with no
 * tagUri and no url highlights the card and plays a horizontal spring bounce instead of reaching
 * the external click listener. closeListener is public so RemoveViewListener can call it when an
 * animation ends.
 */
package com.cylara.news.news.topnews

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import com.google.android.material.card.MaterialCardView
import com.cylara.news.R
import com.cylara.news.core.extensions.dpToPx
import com.cylara.news.model.Article
import com.cylara.news.network.model.BreakingType
import com.cylara.news.network.model.Kind
import com.cylara.news.ui.view.ThumbnailView

class InAppMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MaterialCardView(context, attrs, defaultStyle) {

    private var iconView: ImageView? = null
    private var labelView: TextView? = null
    private var titleView: TextView? = null
    private var closeButton: ImageView? = null
    private var badgeView: TextView? = null
    private var thumbnailView: ThumbnailView? = null
    private var clickListener: View.OnClickListener? = null
    var closeListener: OnMessageCloseListener? = null
    private var article: Article? = null

    /**
     * Final position 0 and damping 0.2 give an underdamped spring: the card overshoots and
     * oscillates around its resting X before settling.
     */
    private val springForce = SpringForce(0f).apply {
        // Bouncy
        setDampingRatio(0.2f)
        setStiffness(200f)
    }
    /**
     * SRC_IN keeps only the alpha of the icon and close button and paints them white while
     * highlighted.
     */
    private val highlightFilter = PorterDuffColorFilter(
        context.getColor(R.color.white),
        PorterDuff.Mode.SRC_IN
    )

    init {
        // Installed on the superclass directly, because the overridden setOnClickListener below
        // only stores the listener, so callers cannot replace this dispatch.
        super.setOnClickListener {
            val article = this.article
            // Example: an article with empty tagUri and empty url takes the second branch, so the
            // caller's listener never sees the click; if either one is non-empty, the click
            // reaches clickListener.
            when {
                article == null -> {
                    // nothing to do
                }
                (article.tagUri.isEmpty() && article.url.isEmpty()) -> {
                    // Bouncy, no destination
                    setHighlighted(true)
                    springAnimation.start()
                }
                else -> clickListener?.onClick(this)
            }
        }
    }

    /**
     * Views are null until here; the updateViews call applies an article that was set before
     * inflation finished.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        iconView = findViewById(R.id.icon_view)
        labelView = findViewById(R.id.label_view)
        titleView = findViewById(R.id.title_view)
        closeButton = findViewById(R.id.close_button)
        badgeView = findViewById(R.id.badge_view)
        thumbnailView = findViewById(R.id.thumbnailView)
        // The close button itself never calls closeListener; it only starts the bounce animation.
        closeButton?.setOnClickListener {
            springAnimation.start()
        }
        updateViews()
    }

    fun setArticle(article: Article) {
        this.article = article
        updateViews()
    }

    /**
     * Captures the listener instead of installing it, so it runs only through the dispatch in
     * init.
     */
    override fun setOnClickListener(clickListener: View.OnClickListener?) {
        this.clickListener = clickListener
    }

    fun setOnMessageClosedListener(listener: OnMessageCloseListener) {
        closeListener = listener
    }

    /**
     * Every step null-checks both the article and its target view, so a call before inflation
     * changes nothing, and a null article only sets the title to null.
     */
    private fun updateViews() {
        titleView?.text = article?.title

        article?.let { article ->
            iconView?.let { icon ->
                val drawableRes = when (Kind.valueOf(article.kind)) {
                    Kind.BREAKING -> {
                        when (BreakingType.valueOf(article.type)) {

                            BreakingType.BREAKING,
                            BreakingType.BREAKING_EYEBROW,
                            BreakingType.SPECIAL_REPORTS,
                            BreakingType.WAR_TOP -> {
                                R.drawable.ic_alert_red
                            }

                            BreakingType.EXCLUSIVE,
                            BreakingType.EXCLUSIVE_EYEBROW -> {
                                R.drawable.ic_exclusive
                            }
                            else -> 0
                        }
                    }
                    else -> {
                        0
                    }
                }
                // Resource 0 is used for non-breaking kinds and unlisted breaking types, leaving
                // the icon without an image.
                icon.setImageResource(drawableRes)
            }
        }

        article?.let { article ->
            val labelText = when (Kind.valueOf(article.kind)) {
                Kind.BREAKING -> {
                    when (BreakingType.valueOf(article.type)) {
                        BreakingType.BREAKING,
                        BreakingType.BREAKING_EYEBROW,
                        BreakingType.SPECIAL_REPORTS,
                        BreakingType.WAR_TOP -> {
                            context.getString(R.string.notification_label_breaking_news)
                        }
                        else -> ""
                    }
                }
                else -> ""
            }
            labelView?.text = labelText
            // Only the user-dismissible breaking types get a label; for the rest, the empty text
            // hides the label with GONE so it takes no space.
            labelView?.visibility = if (labelText.isEmpty()) View.GONE else View.VISIBLE
        }
        article?.let { article ->
            if (Kind.valueOf(article.kind) == Kind.BROADCAST) {
                // Only broadcast messages set the thumbnail; other kinds leave it untouched.
                thumbnailView?.setImageURI(article.thumbnailImage)
            }
        }
    }

    // A new animation is built on every access.
    private val springAnimation: SpringAnimation
        get() = SpringAnimation(this, DynamicAnimation.TRANSLATION_X).apply {
            // Animates translationX with the shared springForce from the current position, with a
            // rightward start velocity of dpToPx(150) pixels per second, and attaches an
            // AnimationEndListener for this view.
            setSpring(springForce)
            addEndListener(
                AnimationEndListener(this@InAppMessageView)
            )
            setStartVelocity(dpToPx(150).toFloat())
        }

    /**
     * When highlighted, the card turns black, the badge shows, and the icon and close button turn
     * white. Title and label turn INVISIBLE so the card keeps its height, while empty ones stay
     * GONE in both states.
     */
    fun setHighlighted(highlighted: Boolean) {
        setCardBackgroundColor(
            context.getColor(
                if (highlighted) R.color.black
                else R.color.darkGray
            )
        )
        badgeView?.visibility = if (highlighted) View.VISIBLE else View.GONE
        titleView?.let { textView ->
            when {
                textView.text.isNullOrEmpty() -> {
                    textView.visibility = View.GONE
                }
                else -> {
                    textView.visibility = if (highlighted) View.INVISIBLE else View.VISIBLE
                }
            }
        }
        labelView?.let { textView ->
            when {
                textView.text.isNullOrEmpty() -> {
                    textView.visibility = View.GONE
                }
                else -> {
                    textView.visibility = if (highlighted) View.INVISIBLE else View.VISIBLE
                }
            }
        }

        val filter = if (highlighted) highlightFilter else null
        iconView?.colorFilter = filter
        closeButton?.colorFilter = filter
    }

    fun interface OnMessageCloseListener {
        fun onMessageClosed()
    }

    companion object {
        /**
         * Passed as the defStyleAttr argument; 0 means no default style attribute is looked up.
         */
        const val defaultStyle: Int = 0
    }
}
