/*
 * Routes one argument to the location view model by mode: mode 0 searches with a query string,
 * mode 1 updates with a copied list, and other modes return a dispose handler.
 */
package com.cylara.news.ui.locations

import com.cylara.news.model.room.Location
import com.cylara.news.viewmodel.LocationViewModel

class LocationViewModelCallbacks(private val viewModel: LocationViewModel, private val mode: Int) :
    (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(query: Any?): Any? = when (mode) {
        0 -> {
            viewModel.searchLocations(query as String)
            Unit
        }
        1 -> {
            viewModel.updateLocations(ArrayList(query as List<Location>))
            Unit
        }
        else -> SaveLocationDialogOnDispose(viewModel)
    }
}
