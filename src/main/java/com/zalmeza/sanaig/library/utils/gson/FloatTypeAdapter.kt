package com.zalmeza.sanaig.library.utils.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Reads a Float that the server may send as a number, a numeric string, an empty string or null; the
 * last two read as null.
 */
class FloatTypeAdapter : TypeAdapter<Float?>() {
    override fun write(out: JsonWriter, value: Float?) {
        if (value == null) out.nullValue() else out.value(value)
    }

    override fun read(reader: JsonReader): Float? {
        return when (reader.peek()) {
            JsonToken.NULL -> {
                reader.nextNull()
                null
            }
            JsonToken.STRING -> reader.nextString().trim().takeIf { it.isNotEmpty() }?.toFloatOrNull()
            else -> reader.nextDouble().toFloat()
        }
    }
}
