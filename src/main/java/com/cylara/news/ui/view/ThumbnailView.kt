package com.cylara.news.ui.view

import android.content.Context
import android.util.AttributeSet
import com.facebook.drawee.view.SimpleDraweeView

/**
 * Image view of the feed cards and headers: a Fresco drawee that loads the image url bound to it
 * (`setImageURI`) at the aspect ratio the card gives (`setAspectRatio`).
 */
class ThumbnailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SimpleDraweeView(context, attrs)
