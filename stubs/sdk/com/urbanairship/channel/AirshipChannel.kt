// Stand-in for the Airship SDK's channel (not served by any registry): an id made on this device
// and the channel's tags, kept in the app's SharedPreferences; nothing is sent to an Airship server.
package com.urbanairship.channel

import android.content.Context
import java.util.UUID

class AirshipChannel(context: Context) {
    private val preferences = context.getSharedPreferences("com.urbanairship.channel", Context.MODE_PRIVATE)
    private val listeners = mutableListOf<AirshipChannelListener>()

    val id: String?
        get() = preferences.getString("id", null)

    val tags: Set<String>
        get() = preferences.getStringSet("tags", emptySet())!!.toSet()

    fun editTags() = TagEditor()

    fun addChannelListener(listener: AirshipChannelListener) {
        listeners.add(listener)
    }

    /** Creates the channel id on first call and tells the listeners. */
    fun updateRegistration() {
        if (id != null) return
        val channelId = UUID.randomUUID().toString()
        preferences.edit().putString("id", channelId).apply()
        listeners.forEach { it.onChannelCreated(channelId) }
    }

    inner class TagEditor {
        private val toAdd = mutableSetOf<String>()
        private val toRemove = mutableSetOf<String>()

        fun addTag(tag: String) = apply { toRemove.remove(tag); toAdd.add(tag) }

        fun removeTag(tag: String) = apply { toAdd.remove(tag); toRemove.add(tag) }

        fun apply() {
            preferences.edit().putStringSet("tags", tags - toRemove + toAdd).apply()
        }
    }
}

fun interface AirshipChannelListener {
    fun onChannelCreated(channelId: String)
}
