/*
 * Sets view properties from plain values: drawable and color resource ids, an image address passed
 * to SimpleDraweeView, visibility as VISIBLE or GONE, and text that may hold a numeric string
 * resource id.
 */
package com.cylara.news.core.binding

import android.content.res.Resources
import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView

fun bindBackground(view: View, resId: Int) {
    // An id of zero or below clears the background instead of looking up a drawable.
    view.background = if (resId > 0) view.context.getDrawable(resId) else null
}

fun bindImageUrl(view: SimpleDraweeView, url: String?) {
    view.setImageURI(url)
}

fun bindVisibility(view: View, visible: Boolean) {
    view.visibility = if (visible) View.VISIBLE else View.GONE
}

// Shows the string resource when the text is a valid resource id, else the text itself
fun bindTextOrResource(view: TextView, textOrId: String?) {
    val resId = textOrId?.toIntOrNull() ?: 0
    val isResource = try {
        // getResourceName throws NotFoundException for an unknown id, including 0 from non-numeric
        // or null text, so such text is shown as given.
        view.context.resources.getResourceName(resId) != null && resId > 0
    } catch (e: Resources.NotFoundException) {
        false
    }
    if (isResource) {
        view.text = view.context.getString(resId)
        return
    }
    view.text = textOrId
}

fun bindTextColor(view: TextView, color: Int) {
    // Zero or below leaves the current text color unchanged.
    if (color > 0) view.setTextColor(view.context.getColor(color))
}
