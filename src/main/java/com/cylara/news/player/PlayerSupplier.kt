/*
 * Supplier chosen by type: 0 returns the fragment's preference storage, and any other value
 * queries all saved locations from the fragment's database.
 */
package com.cylara.news.player

class PlayerSupplier(private val fragment: PlayerFragment, private val type: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (type) {
            0 -> {
                fragment.preferenceStorage
            }
            else -> {
                val room = fragment.room
                room.locationDao().getAllLocations()
            }
        }
    }
}
