package com.cylara.news.utils

import android.text.TextUtils
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children

object ToolbarUtils {
    /**
     * Finds the TextView inside a Toolbar that matches the given text.
     */
    fun getTextView(toolbar: Toolbar, text: CharSequence): TextView? {
        // Checks only direct children and returns the first text match, or null when none match.
        return toolbar.children
            .filterIsInstance<TextView>()
            .firstOrNull { TextUtils.equals(it.text, text) }
    }
}
