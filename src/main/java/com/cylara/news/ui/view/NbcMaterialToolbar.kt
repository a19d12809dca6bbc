package com.cylara.news.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import com.google.android.material.appbar.MaterialToolbar

/**
 * The app's toolbar: beside the title and navigation icon of [MaterialToolbar] it shows a logo
 * image from a url in its middle, the brand image of the tab or the network logo of a team page.
 * The logo view is made when a logo is first set, and an empty url hides it.
 */
class NbcMaterialToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MaterialToolbar(context, attrs) {

    private var logoView: ThumbnailView? = null

    var brandImageUrl: String? = null
        set(value) {
            field = value
            showLogo(value)
        }

    fun setNetworkLogo(url: String?) {
        showLogo(url)
    }

    private fun showLogo(url: String?) {
        val view = logoView ?: ThumbnailView(context).also {
            it.aspectRatio = LOGO_ASPECT_RATIO
            addView(it, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER))
            logoView = it
        }
        view.setImageURI(url)
        view.visibility = if (url.isNullOrEmpty()) GONE else VISIBLE
    }

    private companion object {
        const val LOGO_ASPECT_RATIO = 3f
    }
}
