/*
 * A ConstraintLayout card whose children come from a layout resource picked at runtime: setting
 * layoutId inflates that resource and caches its thumbnail, media-type icon and text views by id.
 * The other setters push values straight into those cached views, so layoutId has to be set first
 * for anything to show. Each setter uses a safe call, so a value set before inflation, or for an
 * id the current layout lacks, is dropped without error.
 */
package com.cylara.news.news.ui.atoms

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.cylara.news.home.R
import com.cylara.news.ui.atom.LeadMediaType
import com.cylara.news.ui.view.ThumbnailView

internal class ContentCardLayout protected constructor(context: Context) : ConstraintLayout(context) {

    /**
     * Starts at 0, so the first assignment of any real layout id always inflates.
     */
    private var layoutResId: Int = 0

    private var thumbnailView: ThumbnailView? = null
    private var mediaTypeIcon: ImageView? = null
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null
    private var primaryTagView: TextView? = null
    private var timeStampView: TextView? = null
    private var liveVideoView: TextView? = null

    var imageAspectRatio: Float
        set(value) {
            thumbnailView?.setAspectRatio(value)
        }
        get() = 0f

    var imageUrl: String?
        set(value) {
            thumbnailView?.setImageURI(value)
        }
        get() = null

    var layoutId: Int
        set(@LayoutRes value) {
            // Reassigning the same id returns early, which keeps the current children and every
            // value already set on them.
            if(layoutResId == value) {
                return
            }
            layoutResId = value
            // Old children are removed before inflating so the new layout is not stacked on the
            // previous one; values set earlier are lost with them and must be set again.
            removeAllViewsInLayout()
            LayoutInflater.from(context).inflate(layoutResId, this, true)

            // Each lookup yields null when the inflated layout has no view with that id, and the
            // matching setter then does nothing.
            thumbnailView = findViewById(R.id.background_image_view)
            mediaTypeIcon = findViewById(R.id.media_type_icon_view)
            titleView = findViewById(R.id.title_view)
            subtitleView = findViewById(R.id.summary_view)
            primaryTagView = findViewById(R.id.primary_tag_view)
            timeStampView = findViewById(R.id.timestamp_view)
            findViewById<TextView>(2131362221)
            liveVideoView = findViewById(R.id.live_video_view)
        }
        get() = 0

    var liveVideo: Boolean
        set(value) {
            // GONE rather than INVISIBLE, so a hidden live badge takes no space in the
            // constraints.
            liveVideoView?.visibility = if (value) View.VISIBLE else View.GONE
        }
        get() = false

    var mediaType: LeadMediaType
        set(value) {
            // A resource id of 0 means no icon: GALLERY and VIDEO get a drawable and a visible
            // icon, while NONE clears the drawable and hides the view.
            val iconResId = when (value) {
                LeadMediaType.GALLERY -> 2131231065
                LeadMediaType.VIDEO -> 2131231173
                LeadMediaType.NONE -> 0
            }
            mediaTypeIcon?.apply {
                setImageResource(iconResId)
                visibility = if (iconResId == 0) View.GONE else View.VISIBLE
            }
        }
        get() = throw UnsupportedOperationException()

    var primaryTag: String?
        set(value) {
            primaryTagView?.text = value
        }
        get() = null

    var subtitle: String?
        set(value) {
            subtitleView?.text = value
        }
        get() = null

    var timeStamp: String?
        set(value) {
            timeStampView?.text = value
        }
        get() = null

    var title: String?
        set(value) {
            titleView?.text = value
        }
        get() = null
}
