/*
 * Groups Overlay entries under one category title id.
 */
package com.cylara.news

data class OverlayCategory(val titleResId: Int, val overlay: List<Overlay>)
