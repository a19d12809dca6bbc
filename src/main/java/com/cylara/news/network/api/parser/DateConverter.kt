/*
 * Reads JSON strings into Date with Gson. Strings that fully match a date-time-with-signed-offset
 * regex are parsed with the 'z' pattern, and all others with the fractional-seconds 'Z' pattern.
 * An IllegalArgumentException falls back to deserializing the element through Gson's context. Any
 * other throwable is logged and yields null.
 */
package com.cylara.news.network.api.parser

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import timber.log.Timber

class DateConverter : JsonSerializer<Date>, JsonDeserializer<Date> {

    companion object {
        /**
         * SimpleDateFormat keeps mutable parse state, so each shared instance is locked while
         * parsing.
         */
        private val offsetDateFormat
                by lazy { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz", Locale.US) }
        private val plainDateFormat
                by lazy { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSZ", Locale.US) }
    }

    /**
     * Expects a 4-digit year, 1–2 digit fields, no fractional seconds and an offset like +01:00.
     * For example, 2021-03-04T05:06:07+01:00 matches, while 2021-03-04T05:06:07.12345+0100 goes to
     * the second pattern.
     */
    private val offsetDateRegex =
        Regex("[\\d]{4}-[\\d]{1,2}-[\\d]{1,2}T[\\d]{1,2}:[\\d]{1,2}:[\\d]{1,2}[\\+\\-][\\d]{1,2}:[\\d]{1,2}")

    override fun serialize(src: Date?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        TODO("Is this needed, you probably need to convert to string and then send")
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Date? {
        try {
            try {
                val streamString = json.asString
                return when {
                    // An empty string yields null without parsing.
                    streamString.isNullOrEmpty() -> null
                    streamString.matches(offsetDateRegex) -> synchronized(offsetDateFormat) { offsetDateFormat.parse(streamString) }
                    else -> synchronized(plainDateFormat) { plainDateFormat.parse(streamString) }
                }
            } catch (e: IllegalArgumentException) {
                // Only IllegalArgumentException reaches this fallback; a ParseException from
                // either pattern skips it, reaches the outer catch and gives null.
                Timber.e(e)
                return context.deserialize(json, Date::class.java)
            }
        } catch (e: Throwable) {
            Timber.e(e)
            return null
        }
    }
}
