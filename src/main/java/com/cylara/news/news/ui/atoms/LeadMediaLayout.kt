/*
 * A Hilt entry-point ConstraintLayout that inflates a fixed lead-media layout holding a main
 * image, a media-type icon and a branding logo inside a container. At construction it fills these
 * from XML attributes through the same property setters used later by code. Each setter writes
 * straight to its view; only the branding logo URL is also kept in a field.
 */
package com.cylara.news.news.ui.atoms

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cylara.news.home.R
import com.cylara.news.home.ResourceIds
import com.cylara.news.ui.atom.LeadMediaType
import com.cylara.news.ui.view.ThumbnailView
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ConstraintLayout::class)
internal class LeadMediaLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : Hilt_LeadMediaLayout(context, attrs) {

    private val mainImageView: ThumbnailView
    private val mediaTypeIcon: ImageView
    private val brandingLogoView: ThumbnailView
    private val brandingContainer: View
    var imageAspectRatio: Float
        get() = 0f
        set(value) {
            mainImageView.setAspectRatio(value)
        }

    var imageUrl: String?
        get() = null
        set(value) {
            mainImageView.setImageURI(value)
        }

    var mediaType: LeadMediaType
        get() = LeadMediaType.NONE
        set(value) {
            val iconResId = when (value) {
                // A resource id of 0 means no icon; VIDEO and GALLERY show their drawable, NONE
                // hides the icon.
                LeadMediaType.VIDEO -> R.drawable.ic_media_video
                LeadMediaType.GALLERY -> R.drawable.ic_media_gallery
                LeadMediaType.NONE -> 0
            }
            mediaTypeIcon.setImageResource(iconResId)
            mediaTypeIcon.visibility = if (iconResId == 0) View.GONE else View.VISIBLE
        }

    /**
     * Declared above init, so Kotlin runs this null initializer first and does not overwrite the
     * logo that init sets from the attributes.
     */
    private var brandingLogoUrl: String? = null

    var brandingLogo: String?
        get() = brandingLogoUrl
        set(value) {
            // Stored so the getter returns the last URL set.
            brandingLogoUrl = value
            with(brandingLogoView) {
                setImageURI(value)
                // Null and empty strings both count as no logo, hiding the logo view and its
                // container together.
                val hasLogo = value?.isNotEmpty() ?: false
                visibility = if (hasLogo) View.VISIBLE else View.GONE
                brandingContainer.visibility = if (hasLogo) View.VISIBLE else View.GONE
            }
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.lead_media_layout, this)

        // The non-null assertions make construction fail if the inflated layout lacks any of these
        // four ids.
        mainImageView = findViewById<ThumbnailView>(R.id.lead_media_image)!!
        mediaTypeIcon = findViewById<ImageView>(R.id.media_type_icon)!!
        brandingLogoView = findViewById<ThumbnailView>(R.id.branding_logo_view)!!
        brandingContainer = findViewById<View>(R.id.branding_container)!!

        // Indices 0 to 3 are positions in the secondaryAttrIds array.
        val styledAttributes = context.obtainStyledAttributes(attrs, ResourceIds.styleable.secondaryAttrIds, 0, 0)

        imageUrl = styledAttributes.getString(2)
        val mediaTypeValue = styledAttributes.getInt(3, 0)
        // The integer attribute is matched to an entry by its value; an integer with no matching
        // entry falls back to NONE.
        mediaType = LeadMediaType.entries.firstOrNull { it.value == mediaTypeValue } ?: LeadMediaType.NONE
        imageAspectRatio = styledAttributes.getFloat(1, 0f)
        brandingLogo = styledAttributes.getString(0)

        // Recycled only after every attribute has been read.
        styledAttributes.recycle()
    }
}
