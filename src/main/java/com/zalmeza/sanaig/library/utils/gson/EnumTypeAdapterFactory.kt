/*
 * Builds one Gson adapter per enum type; any other type gets null so Gson keeps looking. Each
 * constant's JSON name is its @SerializedName value, found through its public static field, or
 * else its constant name. Reading lowercases the incoming string and looks it up; writing emits
 * the stored name with its original case.
 */
package com.zalmeza.sanaig.library.utils.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Enums by their @SerializedName (else their name), matched without regard to case; a value the
 * app does not know reads as null instead of failing the whole response.
 */
class EnumTypeAdapterFactory : TypeAdapterFactory {
    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val raw = type.rawType
        if (!raw.isEnum) return null
        val byName = HashMap<String, Any>()
        val toName = HashMap<Any, String>()
        for (constant in raw.enumConstants) {
            val enumValue = constant as Enum<*>
            val name = raw.getField(enumValue.name).getAnnotation(SerializedName::class.java)?.value ?: enumValue.name
            // Two names that differ only in case share one key, so the later constant wins.
            byName[name.lowercase()] = constant
            toName[constant] = name
        }
        @Suppress("UNCHECKED_CAST")
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T?) {
                if (value == null) out.nullValue() else out.value(toName[value as Any])
            }

            override fun read(reader: JsonReader): T? {
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull()
                    return null
                }
                // Takes any token, numbers included, as a string. An unknown string misses the map
                // and reads as null. For example, "BAR" and "Bar" both match a constant named Bar.
                return byName[reader.nextString().lowercase()] as T?
            }
        }
    }
}
