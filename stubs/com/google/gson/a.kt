/* Stand-in for Gson under its obfuscated name, forwarding to com.google.gson.Gson. */
package com.google.gson

import com.google.gson.stream.JsonReader
import unnamed.TypeReference

class a(@JvmField val gson: Gson = Gson()) {
    fun b(reader: JsonReader, type: TypeReference): Any? = gson.fromJson(reader, type.token)
    fun k(value: Any?): JsonElement = gson.toJsonTree(value)
}
