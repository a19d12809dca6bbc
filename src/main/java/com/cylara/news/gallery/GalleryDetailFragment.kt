/*
 * Shows a single gallery slide: an HTML caption, an optional photo credit and a zoomable image
 * loaded through Fresco. The slide arrives as a parcelable argument under ARGS_SLIDE and is read
 * in onCreate. onViewCreated then fills the binding's views from it, so the argument must be in
 * place before the view is built.
 */
package com.cylara.news.gallery

import android.text.Html
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.common.RotationOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.cylara.frescoZoom.gesture.DoubleTapGestureListener
import com.cylara.news.NbcFragment
import com.cylara.news.home.databinding.FragmentGalleryDetailBinding
import com.cylara.news.network.model.Slide
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(NbcFragment::class)
class GalleryDetailFragment : Hilt_GalleryDetailFragment<FragmentGalleryDetailBinding>(FragmentGalleryDetailBinding::inflate) {
    private lateinit var slide: Slide

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Arguments must carry ARGS_SLIDE. A missing value throws here, and absent arguments
            // leave slide unset, so onViewCreated fails on its first access.
            slide = it.getParcelable(ARGS_SLIDE)!!
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding!!) {
            textTitle.apply {
                // The title view is always cleared and hidden, whatever the slide holds.
                text = ""
                visibility = View.GONE
            }
            caption.text = Html.fromHtml(slide.caption.toString(), Html.FROM_HTML_MODE_LEGACY)
            textPhotoCredit.apply {
                val tmp = slide.photoCredit
                text = tmp
                // The credit is hidden when it is null or empty, so no blank space is left for it.
                visibility = if (tmp.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            draweeView.apply {
                setAllowTouchInterceptionWhileZoomed(false)
                setIsLongpressEnabled(false)
                setTapListener(DoubleTapGestureListener(this))
                controller = with(Fresco.newDraweeControllerBuilder()) {
                    // Clearing the old controller makes the builder start fresh rather than build
                    // on the view's previous controller.
                    oldController = null
                    //  Prefer the primary image URL, fall back to the secondary one
                    setImageRequest(
                        with(if (slide.preferredImageUrl.isNullOrEmpty()) slide.imageUrl else slide.preferredImageUrl) {
                            // For example, an empty preferredImageUrl with imageUrl set loads
                            // imageUrl. If both are null or empty, the request is null and no
                            // image is loaded.
                            if (isNullOrEmpty()) {
                                null
                            } else {
                                Uri.parse(this)?.let {
                                    ImageRequestBuilder.newBuilderWithSource(it).apply {
                                        // Auto-rotation turns the image according to its EXIF
                                        // orientation metadata.
                                        setRotationOptions(RotationOptions.autoRotate())
                                    }.build()
                                }
                            }
                        }
                    )
                    build()
                }
            }
        }
    }

    companion object {
        const val ARGS_SLIDE = "args_slide"
    }
}
