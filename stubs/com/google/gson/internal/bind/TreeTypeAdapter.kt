/*
 * Stand-in for gson's TreeTypeAdapter (it shadows gson's own class): the TypeAdapter gson builds around a
 * JsonSerializer/JsonDeserializer pair, with the constructors gson calls. Its Gson is also c, under the
 * obfuscated name the mapper reads.
 */
package com.google.gson.internal.bind

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.Streams
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.lang.reflect.Type

class TreeTypeAdapter<T> @JvmOverloads constructor(
    private val serializer: JsonSerializer<T>?,
    private val deserializer: JsonDeserializer<T>?,
    gson: Gson,
    private val typeToken: TypeToken<T>,
    skipPast: TypeAdapterFactory?,
    private val nullSafe: Boolean = true,
) : SerializationDelegatingTypeAdapter<T>() {
    @JvmField val c = com.google.gson.a(gson)
    private val context = object : JsonSerializationContext, JsonDeserializationContext {
        override fun serialize(src: Any?): JsonElement = gson.toJsonTree(src)
        override fun serialize(src: Any?, typeOfSrc: Type): JsonElement = gson.toJsonTree(src, typeOfSrc)
        override fun <R> deserialize(json: JsonElement, typeOfT: Type): R = gson.fromJson(json, typeOfT)
    }
    private val delegate by lazy { if (skipPast != null) gson.getDelegateAdapter(skipPast, typeToken) else gson.getAdapter(typeToken) }

    override fun read(input: JsonReader): T? {
        if (deserializer == null) return delegate.read(input)
        val element = Streams.parse(input)
        if (nullSafe && element.isJsonNull) return null
        return deserializer.deserialize(element, typeToken.type, context)
    }

    override fun write(out: JsonWriter, value: T?) {
        if (serializer == null) return delegate.write(out, value)
        if (nullSafe && value == null) { out.nullValue(); return }
        Streams.write(serializer.serialize(value, typeToken.type, context), out)
    }

    override fun getSerializationDelegate(): TypeAdapter<T> = if (serializer != null) this else delegate
}
