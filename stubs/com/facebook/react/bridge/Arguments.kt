/*
 * Stand-in for React Native's Arguments: makes bridge maps and arrays, converts them to and from
 * Bundles, and (for the start command's JavaScript side) to and from JSON.
 */
package com.facebook.react.bridge

import android.os.Bundle
import org.json.JSONArray
import org.json.JSONObject

object Arguments {
    @JvmStatic fun createMap(): WritableMap = JavaOnlyMap()
    @JvmStatic fun createArray(): WritableArray = JavaOnlyArray()

    /** Wraps a plain value (Map, List, array, Bundle, number...) as a bridge value. */
    @JvmStatic fun wrap(value: Any?): Any? = when (value) {
        null, JSONObject.NULL -> null
        is ReadableMap, is ReadableArray, is String, is Boolean -> value
        is Number -> value.toDouble()
        is Bundle -> fromBundle(value)
        is JSONObject -> fromJson(value)
        is JSONArray -> fromJson(value)
        is Map<*, *> -> JavaOnlyMap().also { m -> value.forEach { (k, v) -> m.put(k.toString(), wrap(v)) } }
        is Iterable<*> -> JavaOnlyArray().also { a -> value.forEach { a.push(wrap(it)) } }
        is Array<*> -> wrap(value.toList())
        is IntArray -> wrap(value.toList())
        is DoubleArray -> wrap(value.toList())
        is LongArray -> wrap(value.toList())
        is FloatArray -> wrap(value.toList())
        else -> value.toString()
    }

    private fun WritableMap.put(key: String, v: Any?) = when (v) {
        null -> putNull(key)
        is String -> putString(key, v)
        is Boolean -> putBoolean(key, v)
        is Number -> putDouble(key, v.toDouble())
        is ReadableMap -> putMap(key, v)
        is ReadableArray -> putArray(key, v)
        else -> putString(key, v.toString())
    }

    private fun WritableArray.push(v: Any?) = when (v) {
        null -> pushNull()
        is String -> pushString(v)
        is Boolean -> pushBoolean(v)
        is Number -> pushDouble(v.toDouble())
        is ReadableMap -> pushMap(v)
        is ReadableArray -> pushArray(v)
        else -> pushString(v.toString())
    }

    /**
     * Every number becomes a Double here, and a value of an unlisted type becomes its toString()
     * text; React Native's fromBundle keeps Integers as ints and throws IllegalArgumentException
     * for a type it cannot convert.
     */
    @JvmStatic fun fromBundle(bundle: Bundle): WritableMap {
        val map = JavaOnlyMap()
        for (key in bundle.keySet()) map.put(key, wrap(@Suppress("DEPRECATION") bundle.get(key)))
        return map
    }

    @JvmStatic fun toBundle(map: ReadableMap?): Bundle? {
        if (map == null) return null
        val bundle = Bundle()
        val it = map.keySetIterator()
        while (it.hasNextKey()) {
            val key = it.nextKey()
            when (map.getType(key)) {
                ReadableType.Null -> bundle.putString(key, null)
                ReadableType.Boolean -> bundle.putBoolean(key, map.getBoolean(key))
                ReadableType.Number -> bundle.putDouble(key, map.getDouble(key))
                ReadableType.String -> bundle.putString(key, map.getString(key))
                ReadableType.Map -> bundle.putBundle(key, toBundle(map.getMap(key)))
                ReadableType.Array -> bundle.putSerializable(key, map.getArray(key)!!.toArrayList())
            }
        }
        return bundle
    }

    @JvmStatic fun fromJson(json: JSONObject): WritableMap {
        val map = JavaOnlyMap()
        for (key in json.keys()) map.put(key, wrap(json.get(key)))
        return map
    }

    @JvmStatic fun fromJson(json: JSONArray): WritableArray {
        val array = JavaOnlyArray()
        for (i in 0 until json.length()) array.push(wrap(json.get(i)))
        return array
    }

    /** Bridge (or plain) value to JSON, for what the start command prints. */
    @JvmStatic fun toJson(value: Any?): Any = when (val v = wrap(value)) {
        null -> JSONObject.NULL
        is ReadableMap -> JSONObject().also { o ->
            val it = v.keySetIterator()
            while (it.hasNextKey()) {
                val key = it.nextKey()
                o.put(key, toJson(v.getDynamic(key).let { d -> if (d.isNull) null else dynamicValue(d) }))
            }
        }
        is ReadableArray -> JSONArray().also { a -> for (i in 0 until v.size()) a.put(toJson(dynamicValue(v.getDynamic(i)))) }
        is Double -> if (v == Math.floor(v) && !v.isInfinite() && Math.abs(v) < 1e15) v.toLong() else v
        else -> v
    }

    internal fun dynamicValue(d: Dynamic): Any? = when (d.getType()) {
        ReadableType.Null -> null
        ReadableType.Boolean -> d.asBoolean()
        ReadableType.Number -> d.asDouble()
        ReadableType.String -> d.asString()
        ReadableType.Map -> d.asMap()
        ReadableType.Array -> d.asArray()
    }
}
