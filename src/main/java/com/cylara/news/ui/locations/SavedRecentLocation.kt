package com.cylara.news.ui.locations

import com.cylara.news.model.room.Location

/**
 * One row of the locations list, either a section title or a saved or recent location.
 */
data class SavedRecentLocation(
    val isTitle: Boolean, // Indicates whether this is a title or a location
    val isSavedLocation: Boolean, // True if it's a saved location
    val title: Int, // Title for the section if it's a title, else -1
    val location: Location? // The location data if it's not a title
) {
    /**
     * Builds a location row; title is -1 because a location row has no section title.
     */
    constructor(isSavedLocation: Boolean, location: Location?) : this(
        isTitle = false,
        isSavedLocation = isSavedLocation,
        title = -1,
        location = location
    )
}
