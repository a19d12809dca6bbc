/*
 * Holds an insertion-ordered map of arbitrary keys to values that outlives configuration changes.
 */
package com.cylara.news.ui.compose

import androidx.lifecycle.ViewModel

class ComposeViewModel : ViewModel() {
    val stateMap = LinkedHashMap<Any, Any>()
}
