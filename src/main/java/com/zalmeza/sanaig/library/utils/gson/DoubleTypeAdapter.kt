package com.zalmeza.sanaig.library.utils.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Reads a Double that the server may send as a number, a numeric string, an empty string or null; the
 * last two read as null.
 */
class DoubleTypeAdapter : TypeAdapter<Double?>() {
    override fun write(out: JsonWriter, value: Double?) {
        if (value == null) out.nullValue() else out.value(value)
    }

    override fun read(reader: JsonReader): Double? {
        return when (reader.peek()) {
            JsonToken.NULL -> {
                reader.nextNull()
                null
            }
            JsonToken.STRING -> reader.nextString().trim().takeIf { it.isNotEmpty() }?.toDoubleOrNull()
            else -> reader.nextDouble()
        }
    }
}
