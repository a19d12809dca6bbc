/*
 * Implemented by a component that must be told when a share is requested.
 */
package com.cylara.news.player

interface ShareListener {
    fun onShareRequested()
}
