/*
 * Stand-in for React Native's bridge values: the maps, arrays and dynamics that carry arguments and
 * results between JavaScript and native modules, kept in plain Java collections (as RN's
 * JavaOnlyMap and JavaOnlyArray do) with conversion to and from JSON for the start command.
 */
package com.facebook.react.bridge

enum class ReadableType { Null, Boolean, Number, String, Map, Array }

interface ReadableMapKeySetIterator {
    fun hasNextKey(): Boolean
    fun nextKey(): String
}

interface Dynamic {
    val isNull: Boolean
    fun getType(): ReadableType
    fun asString(): String?
    fun asDouble(): Double
    fun asInt(): Int
    fun asBoolean(): Boolean
    fun asMap(): ReadableMap?
    fun asArray(): ReadableArray?
}

interface ReadableMap {
    fun hasKey(name: String): Boolean
    fun isNull(name: String): Boolean
    fun getString(name: String): String?
    fun getDouble(name: String): Double
    fun getInt(name: String): Int
    fun getLong(name: String): Long
    fun getBoolean(name: String): Boolean
    fun getMap(name: String): ReadableMap?
    fun getArray(name: String): ReadableArray?
    fun getDynamic(name: String): Dynamic
    fun getType(name: String): ReadableType
    fun keySetIterator(): ReadableMapKeySetIterator
    fun toHashMap(): HashMap<String, Any?>
}

interface WritableMap : ReadableMap {
    fun putString(key: String, value: String?)
    fun putDouble(key: String, value: Double)
    fun putInt(key: String, value: Int)
    fun putLong(key: String, value: Long)
    fun putBoolean(key: String, value: Boolean)
    fun putNull(key: String)
    fun putMap(key: String, value: ReadableMap?)
    fun putArray(key: String, value: ReadableArray?)
    fun merge(source: ReadableMap)
}

interface ReadableArray {
    fun size(): Int
    fun isNull(index: Int): Boolean
    fun getString(index: Int): String?
    fun getDouble(index: Int): Double
    fun getInt(index: Int): Int
    fun getBoolean(index: Int): Boolean
    fun getMap(index: Int): ReadableMap?
    fun getArray(index: Int): ReadableArray?
    fun getDynamic(index: Int): Dynamic
    fun getType(index: Int): ReadableType
    fun toArrayList(): ArrayList<Any?>
}

interface WritableArray : ReadableArray {
    fun pushString(value: String?)
    fun pushDouble(value: Double)
    fun pushInt(value: Int)
    fun pushBoolean(value: Boolean)
    fun pushNull()
    fun pushMap(value: ReadableMap?)
    fun pushArray(value: ReadableArray?)
}

internal fun typeOf(value: Any?): ReadableType = when (value) {
    null -> ReadableType.Null
    is Boolean -> ReadableType.Boolean
    is Number -> ReadableType.Number
    is String -> ReadableType.String
    is ReadableMap -> ReadableType.Map
    is ReadableArray -> ReadableType.Array
    else -> throw IllegalArgumentException("Unsupported bridge value: ${value.javaClass.name}")
}

/** A value read out of a map or an array, typed when it is read. */
class DynamicValue(private val value: Any?) : Dynamic {
    override val isNull: Boolean get() = value == null
    override fun getType() = typeOf(value)
    override fun asString() = value as String?
    override fun asDouble() = (value as Number).toDouble()
    override fun asInt() = (value as Number).toInt()
    override fun asBoolean() = value as Boolean
    override fun asMap() = value as ReadableMap?
    override fun asArray() = value as ReadableArray?
}

private fun unwrap(value: Any?): Any? = when (value) {
    is ReadableMap -> value.toHashMap()
    is ReadableArray -> value.toArrayList()
    else -> value
}

class JavaOnlyMap : WritableMap {
    private val values = LinkedHashMap<String, Any?>()

    /**
     * A missing key throws NoSuchKeyException, and a wrongly typed number or boolean throws
     * UnexpectedNativeTypeException, as ReadableNativeMap does; React Native's JavaOnlyMap reads
     * through plain casts and fails with NullPointerException or ClassCastException instead.
     */
    private fun need(name: String): Any? {
        if (!values.containsKey(name)) throw NoSuchKeyException(name)
        return values[name]
    }

    private fun number(name: String): Number =
        need(name) as? Number ?: throw UnexpectedNativeTypeException("Value for $name is not a number")

    override fun hasKey(name: String) = values.containsKey(name)
    override fun isNull(name: String) = values[name] == null
    // As in React Native, a missing key reads as null for strings, maps and arrays.
    override fun getString(name: String) = values[name] as String?
    override fun getDouble(name: String) = number(name).toDouble()
    override fun getInt(name: String) = number(name).toInt()
    override fun getLong(name: String) = number(name).toLong()
    override fun getBoolean(name: String) =
        need(name) as? Boolean ?: throw UnexpectedNativeTypeException("Value for $name is not a boolean")
    override fun getMap(name: String) = values[name] as ReadableMap?
    override fun getArray(name: String) = values[name] as ReadableArray?
    override fun getDynamic(name: String): Dynamic = DynamicValue(values[name])
    /**
     * A missing key throws here; React Native's JavaOnlyMap returns ReadableType.Null for it.
     */
    override fun getType(name: String) = typeOf(need(name))
    override fun keySetIterator(): ReadableMapKeySetIterator {
        val keys = ArrayList(values.keys).iterator()
        return object : ReadableMapKeySetIterator {
            override fun hasNextKey() = keys.hasNext()
            override fun nextKey() = keys.next()
        }
    }
    override fun toHashMap(): HashMap<String, Any?> {
        val out = HashMap<String, Any?>()
        for ((k, v) in values) out[k] = unwrap(v)
        return out
    }

    override fun putString(key: String, value: String?) { values[key] = value }
    override fun putDouble(key: String, value: Double) { values[key] = value }
    override fun putInt(key: String, value: Int) { values[key] = value }
    override fun putLong(key: String, value: Long) { values[key] = value }
    override fun putBoolean(key: String, value: Boolean) { values[key] = value }
    override fun putNull(key: String) { values[key] = null }
    override fun putMap(key: String, value: ReadableMap?) { values[key] = value }
    override fun putArray(key: String, value: ReadableArray?) { values[key] = value }
    /**
     * Any ReadableMap can be merged here, because its values are read through dynamics; React
     * Native's JavaOnlyMap casts the source to JavaOnlyMap.
     */
    override fun merge(source: ReadableMap) {
        val it = source.keySetIterator()
        while (it.hasNextKey()) {
            val key = it.nextKey()
            values[key] = Arguments.dynamicValue(source.getDynamic(key))
        }
    }

    override fun equals(other: Any?) = other is JavaOnlyMap && other.values == values
    override fun hashCode() = values.hashCode()
    /**
     * Prints JSON here, where React Native's JavaOnlyMap prints its backing map's toString().
     */
    override fun toString() = Arguments.toJson(this).toString()
}

class JavaOnlyArray : WritableArray {
    private val values = ArrayList<Any?>()

    /**
     * A value that is not a number throws UnexpectedNativeTypeException here; React Native's
     * JavaOnlyArray casts it and throws ClassCastException.
     */
    private fun number(index: Int): Number =
        values[index] as? Number ?: throw UnexpectedNativeTypeException("Value at $index is not a number")

    override fun size() = values.size
    override fun isNull(index: Int) = values[index] == null
    override fun getString(index: Int) = values[index] as String?
    override fun getDouble(index: Int) = number(index).toDouble()
    override fun getInt(index: Int) = number(index).toInt()
    override fun getBoolean(index: Int) = values[index] as Boolean
    override fun getMap(index: Int) = values[index] as ReadableMap?
    override fun getArray(index: Int) = values[index] as ReadableArray?
    override fun getDynamic(index: Int): Dynamic = DynamicValue(values[index])
    override fun getType(index: Int) = typeOf(values[index])
    override fun toArrayList(): ArrayList<Any?> = ArrayList(values.map { unwrap(it) })

    override fun pushString(value: String?) { values.add(value) }
    override fun pushDouble(value: Double) { values.add(value) }
    override fun pushInt(value: Int) { values.add(value) }
    override fun pushBoolean(value: Boolean) { values.add(value) }
    override fun pushNull() { values.add(null) }
    override fun pushMap(value: ReadableMap?) { values.add(value) }
    override fun pushArray(value: ReadableArray?) { values.add(value) }

    override fun equals(other: Any?) = other is JavaOnlyArray && other.values == values
    override fun hashCode() = values.hashCode()
    /**
     * Prints JSON here, where React Native's JavaOnlyArray prints its backing list's toString().
     */
    override fun toString() = Arguments.toJson(this).toString()
}

class NoSuchKeyException(name: String) : RuntimeException("No such key: $name")

class UnexpectedNativeTypeException(message: String) : RuntimeException(message)
