package com.cylara.news.core.extensions

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Hides the soft keyboard shown for [view]'s window. */
fun hideKeyboard(view: View) {
    (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
}

fun View.setBackgroundRes(res: Int) = setBackgroundResource(res)

/** Sets the padding of [view] given in dp. */
fun setPaddingDp(view: View, left: Int, top: Int, right: Int, bottom: Int) =
    view.setPadding(dpToPx(left), dpToPx(top), dpToPx(right), dpToPx(bottom))

/** Sets all four paddings of this view, in pixels. */
fun View.setPaddings(left: Int, top: Int, right: Int, bottom: Int) = setPadding(left, top, right, bottom)
