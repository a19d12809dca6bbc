/*
 * Room entity for one recent search, keyed by its text, with the time it was added. Equality and
 * hash use both fields, so two objects with the same key text but different times are unequal.
 */
package com.cylara.news.data.room.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class RecentSearch(
    @JvmField val addedWhen: Long,
    @PrimaryKey @JvmField val text: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecentSearch) return false
        if (text != other.text) return false
        return addedWhen == other.addedWhen
    }

    override fun hashCode(): Int {
        return text.hashCode() * 31 + addedWhen.hashCode()
    }

    override fun toString(): String {
        return "RecentSearch(text=$text, addedWhen=$addedWhen)"
    }
}
