/*
 * Stand-in for kotlinx-serialization-json under the obfuscated and readable names the files use:
 * serializers (ma6 and its aliases), descriptors (mza, u29), the encoder (gpb) and decoders (xn2,
 * g02), the Json formats (c46, a56, JsonFormat) and JSON elements (s46, i56). Values are built as
 * org.json trees and printed or parsed as JSON text.
 */
package unnamed

import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

/** KSerializer: a(encoder, value) writes, c(decoder) reads, d() describes. */
interface ma6 {
    fun a(encoder: gpb, value: Any?)
    fun c(decoder: xn2): Any?
    fun d(): mza
}
interface ConfigSerializer : ma6
interface SerializerType : ma6
interface ValueSerializer : ma6

/** Generated serializer: b() gives the element serializers. */
interface js4 : ConfigSerializer { fun b(): Array<ma6> }

/** Serial descriptor: element names by index. */
interface mza {
    fun name(index: Int): String
    fun index(name: String): Int
}

/** Plugin-generated descriptor; i(name, optional) adds the next element. */
class u29(val serialName: String, val generator: js4?, val count: Int) : mza {
    private val names = ArrayList<String>(count)
    fun i(name: String, optional: Boolean) { names.add(name) }
    override fun name(index: Int) = names[index]
    override fun index(name: String) = names.indexOf(name)
}

/** A descriptor of one primitive kind. */
class PrimitiveDescriptor(private val kind: String) : mza {
    override fun name(index: Int) = kind
    override fun index(name: String) = -1
}

/** Encoder and composite encoder over an org.json tree. */
class gpb private constructor(private val target: JSONObject?) {
    constructor() : this(null)
    var value: Any? = null
        private set
    private var element: String? = null

    fun a(desc: mza): gpb = JSONObject().let { value = it; gpb(it) }
    fun u(desc: mza) = false
    fun s(desc: mza, index: Int, v: String?) = put(desc.name(index), v)
    fun c(desc: mza, index: Int, v: Boolean) = put(desc.name(index), v)
    fun o(desc: mza, index: Int, serializer: ma6, v: Any?) = put(desc.name(index), encode(serializer, v))
    fun n(desc: mza, index: Int, serializer: ma6, v: Any?) = put(desc.name(index), if (v == null) JSONObject.NULL else encode(serializer, v))
    fun g(desc: mza, index: Int) { element = desc.name(index) }
    fun l(v: Long) = w(v)
    fun k(v: Int) = w(v)
    fun f(v: Double) = w(v)
    fun t(desc: mza) {}

    /** Writes a value: the pending element of a structure, or this encoder's value. */
    fun w(v: Any?) {
        val name = element
        if (target != null && name != null) put(name, v) else value = v ?: JSONObject.NULL
        element = null
    }

    private fun put(name: String, v: Any?) { target!!.put(name, v ?: JSONObject.NULL) }

    companion object {
        @JvmStatic fun encode(serializer: ma6, v: Any?): Any? = gpb().also { serializer.a(it, v) }.value
    }
}

/** Decoder over one JSON value. */
class xn2(@JvmField val value: Any?, private val ignoreUnknownKeys: Boolean = false) {
    fun q(desc: mza): g02 = g02(value as? JSONObject ?: throw IllegalArgumentException("Expected a JSON object"), desc, ignoreUnknownKeys)
    fun child(v: Any?) = xn2(v, ignoreUnknownKeys)
}

/** Composite decoder: e() gives the next element index, -1 at the end. */
class g02(private val obj: JSONObject, private val desc: mza, private val ignoreUnknownKeys: Boolean) {
    private val keys = obj.keys()
    fun e(desc: mza): Int {
        while (keys.hasNext()) {
            val key = keys.next()
            val index = desc.index(key)
            if (index >= 0) return index
            if (!ignoreUnknownKeys) throw IllegalArgumentException("Unknown key $key")
        }
        return -1
    }
    private fun raw(desc: mza, index: Int) = obj.get(desc.name(index))
    fun i(desc: mza, index: Int): String = obj.getString(desc.name(index))
    fun v(desc: mza, index: Int) = obj.getBoolean(desc.name(index))
    fun A(desc: mza, index: Int) = obj.getLong(desc.name(index))
    fun o(desc: mza, index: Int) = obj.getInt(desc.name(index))
    fun x(desc: mza, index: Int) = obj.getDouble(desc.name(index))
    fun n(desc: mza, index: Int, serializer: ma6, previous: Any?): Any? = serializer.c(xn2(raw(desc, index), ignoreUnknownKeys))
    fun u(desc: mza, index: Int, serializer: ma6, previous: Any?): Any? =
        raw(desc, index).let { if (it == JSONObject.NULL) null else serializer.c(xn2(it, ignoreUnknownKeys)) }
    fun l(desc: mza) {}
}

enum class gp1 { NONE, ALL_JSON_OBJECTS, POLYMORPHIC }

/** Serializers module (no contextual serializers are used). */
class pz0

/** Json configuration: a = ignoreUnknownKeys, e = encodeDefaults, g = prettyPrintIndent, b = classDiscriminator, f = allowStructuredMapKeys, c = discriminator mode. */
class xu(@JvmField val a: Boolean, @JvmField val e: Boolean, @JvmField val g: Any?, @JvmField val b: Any?, @JvmField val f: Boolean, @JvmField val c: Any?)

/** Json format. */
open class c46(@JvmField val a: xu, @JvmField val b: pz0) {
    fun a(deserializer: ma6, text: String): Any? = deserializer.c(xn2(JSONTokener(text).nextValue(), a.a))
    fun b(serializer: ma6, value: Any?): String = when (val v = gpb.encode(serializer, value)) {
        is String -> JSONObject.quote(v)
        else -> v.toString()
    }
    companion object { @JvmField val d = c46(xu(false, false, "    ", "type", false, gp1.POLYMORPHIC), pz0()) }
}

class a56(settings: xu, module: pz0) : c46(settings, module)

class JsonFormat(settings: xu, module: pz0) : c46(settings, module) {
    fun encodeToString(serializer: SerializerType, value: Any?) = b(serializer, value)
    fun decodeFromString(serializer: SerializerType, text: String) = a(serializer, text)
    companion object { @JvmField val Default = JsonFormat(c46.d.a, c46.d.b) }
}

/** JsonElement. */
abstract class s46 {
    abstract fun raw(): Any
    override fun equals(other: Any?) = other is s46 && other.raw().toString() == raw().toString()
    override fun hashCode() = raw().toString().hashCode()
    override fun toString() = raw().toString()

    /** A primitive, null or array element. */
    class Value(private val value: Any) : s46() { override fun raw() = value }

    companion object {
        @JvmStatic fun of(v: Any?): s46 = when (v) {
            is JSONObject -> i56(v.keys().asSequence().associateWith { of(v.get(it)) })
            null -> Value(JSONObject.NULL)
            else -> Value(v)
        }
    }
}

/** JsonObject: a map of elements that prints as JSON. */
open class i56(content: Map<String, s46>) : s46(), Map<String, s46> by LinkedHashMap(content) {
    override fun raw() = JSONObject().also { o -> forEach { (k, v) -> o.put(k, v.raw()) } }
    override fun equals(other: Any?) = other is Map<*, *> && other.entries == entries
    override fun hashCode() = entries.hashCode()
    override fun toString() = raw().toString()
}

/** JsonElementSerializer. */
object v46 {
    @JvmField val a: ma6 = object : ma6 {
        override fun a(encoder: gpb, value: Any?) = encoder.w((value as s46).raw())
        override fun c(decoder: xn2): Any? = s46.of(decoder.value)
        override fun d(): mza = PrimitiveDescriptor("JsonElement")
    }
}

/** The kind type of JsonElementKt. */
class os5

object t46 {
    @JvmField val a = os5()
    @JvmStatic fun b(element: s46, expected: String): Nothing =
        throw IllegalArgumentException("Element ${element.javaClass.simpleName} is not a $expected")
}

/** A serializer of one primitive kind, reading with [read]. */
class PrimitiveSerializer(kind: String, private val read: (Any) -> Any?) : ma6 {
    private val desc = PrimitiveDescriptor(kind)
    override fun a(encoder: gpb, value: Any?) = encoder.w(value)
    override fun c(decoder: xn2): Any? = read(decoder.value!!)
    override fun d(): mza = desc
}

object ppb { @JvmField val a: ma6 = PrimitiveSerializer("String") { it as String } }
object jq0 { @JvmField val a: ma6 = PrimitiveSerializer("Boolean") { it as Boolean } }
object z27 { @JvmField val a: ma6 = PrimitiveSerializer("Long") { (it as Number).toLong() } }
object tv5 { @JvmField val a: ma6 = PrimitiveSerializer("Int") { (it as Number).toInt() } }
object ka3 { @JvmField val a: ma6 = PrimitiveSerializer("Double") { (it as Number).toDouble() } }

/** Enum serializer: the constant's name. */
class EnumSerializer(private val values: Array<out Enum<*>>) : ma6 {
    override fun a(encoder: gpb, value: Any?) = encoder.w((value as Enum<*>).name)
    override fun c(decoder: xn2): Any? = values.first { it.name == decoder.value }
    override fun d(): mza = PrimitiveDescriptor("Enum")
}

/** List serializer: a JSON array. */
class ListSerializer(private val element: ma6) : ma6 {
    override fun a(encoder: gpb, value: Any?) =
        encoder.w(JSONArray().also { a -> (value as List<*>).forEach { a.put(gpb.encode(element, it)) } })
    override fun c(decoder: xn2): Any? = (decoder.value as JSONArray).let { a -> (0 until a.length()).map { element.c(decoder.child(a.get(it))) } }
    override fun d(): mza = PrimitiveDescriptor("List")
}

/** Map serializer with string keys: a JSON object. */
class MapSerializer(private val valueSerializer: ma6) : ma6 {
    override fun a(encoder: gpb, value: Any?) =
        encoder.w(JSONObject().also { o -> (value as Map<*, *>).forEach { (k, v) -> o.put(k.toString(), gpb.encode(valueSerializer, v)) } })
    override fun c(decoder: xn2): Any? = (decoder.value as JSONObject).let { o ->
        o.keys().asSequence().associateWithTo(LinkedHashMap()) { valueSerializer.c(decoder.child(o.get(it))) }
    }
    override fun d(): mza = PrimitiveDescriptor("Map")
}

/** The nullable wrapper (x) of a serializer. */
object z88 {
    /** The playback service hands an event to the broker, on its way to JavaScript. */
    @JvmStatic fun t(service: android.app.Service, event: BrokerEvent) = PlaybackEventBroker.dispatchEvent(service.applicationContext, event)
    @JvmStatic fun x(serializer: ma6): ma6 = object : ma6 {
        override fun a(encoder: gpb, value: Any?) = if (value == null) encoder.w(null) else serializer.a(encoder, value)
        override fun c(decoder: xn2): Any? = if (decoder.value == JSONObject.NULL) null else serializer.c(decoder)
        override fun d(): mza = serializer.d()
    }
}

/** UnknownFieldException. */
class euc(index: Int) : IllegalArgumentException("An unknown field for index $index")
