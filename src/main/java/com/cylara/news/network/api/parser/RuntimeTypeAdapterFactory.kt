/*
 * Lets Gson read and write a polymorphic base type by a "kind" label in the JSON. Subtypes are
 * registered with unique labels. create builds a delegate adapter per registered subtype, but only
 * when Gson asks for exactly baseType. The returned adapter picks the delegate by label when
 * reading and by runtime class when writing. Registration has to happen before Gson asks for the
 * adapter, because create copies the maps at that time.
 */
package com.cylara.news.network.api.parser

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.Streams
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class RuntimeTypeAdapterFactory<T>(private val baseType: Class<T>) : TypeAdapterFactory {

    /**
     * The two maps are inverses of each other; registerSubtype keeps them one-to-one.
     */
    private val labelToSubtype = LinkedHashMap<String, Class<*>>()
    private val subtypeToLabel = LinkedHashMap<Class<*>, String>()
    private val typeFieldName = "kind"
    private val maintainType = true

    fun registerSubtype(subtype: Class<*>, label: String) {
        // A repeated subtype or a repeated label is rejected before either map changes, so the
        // maps never fall out of step.
        if (subtypeToLabel.containsKey(subtype) || labelToSubtype.containsKey(label)) {
            throw IllegalArgumentException("types and labels must be unique")
        }

        labelToSubtype[label] = subtype
        subtypeToLabel[subtype] = label
    }

    override fun <R> create(gson: Gson, type: TypeToken<R>): TypeAdapter<R>? {
        // Returning null lets Gson use its normal adapters for every other type, including
        // registered subtypes requested directly.
        if (type.rawType != baseType) {
            return null
        }

        val labelToAdapter = LinkedHashMap<String, TypeAdapter<Any>>()
        val subtypeToAdapter = LinkedHashMap<Class<*>, TypeAdapter<Any>>()
        for (entry in labelToSubtype.entries) {
            // getDelegateAdapter skips this factory, so building a subtype adapter does not loop
            // back into create.
            val delegateAdapter = gson.getDelegateAdapter(this, TypeToken.get(entry.value)) as TypeAdapter<Any>
            labelToAdapter[entry.key] = delegateAdapter
            subtypeToAdapter[entry.value] = delegateAdapter
        }

        val tt = this

        return object : TypeAdapter<Any>() {
            override fun read(reader: JsonReader): Any? {
                val jsonElement = Streams.parse(reader)
                // Because maintainType is true, get leaves kind in the object and the subtype
                // delegate also sees it.
                val labelJsonElement = if (tt.maintainType) {
                    jsonElement.asJsonObject.get(tt.typeFieldName)
                } else {
                    jsonElement.asJsonObject.remove(tt.typeFieldName)
                }

                if (labelJsonElement == null) {
                    throw JsonParseException("cannot deserialize $baseType because it does not define a field named $typeFieldName")
                }

                val label = labelJsonElement.asString
                // An unknown label reads as null rather than throwing.
                val delegate = labelToAdapter[label] ?: return null
                return delegate.fromJsonTree(jsonElement)
            }

            override fun write(out: JsonWriter, value: Any?) {
                // Lookup is by exact runtime class, so a subclass of a registered subtype has no
                // delegate and nothing is written.
                val srcType: Class<*> = value!!.javaClass
                val label = subtypeToLabel[srcType]
                val delegate = subtypeToAdapter[srcType] ?: return
                val jsonObject = delegate.toJsonTree(value).asJsonObject

                if (tt.maintainType) {
                    Streams.write(jsonObject, out)
                } else {
                    val clone = JsonObject()

                    if (jsonObject.has(typeFieldName)) {
                        throw JsonParseException("cannot serialize ${srcType.name} because it already defines a field named $typeFieldName")
                    }
                    clone.add(typeFieldName, JsonPrimitive(label))

                    for (e in jsonObject.entrySet()) {
                        clone.add(e.key, e.value)
                    }
                    Streams.write(clone, out)
                }
            }
        }.nullSafe() as TypeAdapter<R>?
    }

    companion object
}
