/*
 * Stand-in for Expo's module core under the names the app's modules use: Module (BaseModule) with its
 * AppContext, the definition builder with both its readable DSL (Name, Function, AsyncFunction) and
 * its obfuscated fields (l, d, f, j, b(), l()), sync (tvb) and async (b40) function components,
 * argument conversion of JavaScript values to the declared types, Records included (ArgumentSpec),
 * event observers (or3) and the promise (RejectablePromise). The type-lookup helpers (fea, ys, zf8,
 * r5a, aq8, tnc, qnc, snc, dea, mda) carry the declared types to the conversion.
 */
package unnamed

import android.app.Activity
import android.os.Trace
import android.util.Log
import com.facebook.react.bridge.JavaScriptRuntime
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import expo.modules.kotlin.exception.CodedException
import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record
import java.lang.ref.WeakReference
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.typeOf

/** A weak hold on the current React context. */
class ReactContextHolder(context: ReactApplicationContext) {
    private val ref = WeakReference(context)
    fun currentContext(): ReactApplicationContext? = ref.get()
    fun f(): ReactApplicationContext? = currentContext()
}

/** What a module reaches of the app: the React context and the current activity. */
class AppContext(context: ReactApplicationContext) {
    @JvmField val b = ReactContextHolder(context)
    val reactContextHolder: ReactContextHolder get() = b
    fun currentActivity(): Activity? = b.f()?.currentActivity
}

abstract class BaseModule {
    lateinit var appContext: AppContext
    abstract fun definition(): ModuleDefinition

    /** Sends an event of this module to JavaScript. */
    fun sendEvent(name: String, body: Map<String, Any?>?) = JavaScriptRuntime.send("event", name, body)
}

open class ModuleDefinition(
    val name: String,
    val syncFunctions: Map<String, tvb>,
    val asyncFunctions: Map<String, b40>,
    val events: List<String>,
    val observers: List<or3>,
)

typealias h08 = ModuleDefinition

/** A sync function: converts the arguments, then runs the body on the calling thread. */
class tvb(val name: String, private val args: Array<ArgumentSpec>, returnType: dea?, private val body: (Array<Any?>) -> Any?) {
    fun call(values: List<Any?>): Any? = body(convertArgs(name, args, values)).takeUnless { it == Unit }
}

/** An async function: classId 0 bodies take the promise, others return the value it resolves with. */
class b40(val name: String, private val args: Array<ArgumentSpec>, private val body: Function<*>, private val classId: Int) {
    @Suppress("UNCHECKED_CAST")
    fun call(values: List<Any?>, promise: RejectablePromise) {
        try {
            val converted = convertArgs(name, args, values)
            if (classId == 0) (body as (Array<Any?>, RejectablePromise) -> Unit)(converted, promise)
            else promise.resolve((body as (Array<Any?>) -> Any?)(converted).takeUnless { it == Unit })
        } catch (e: CodedException) {
            promise.rejectCoded(e)
        } catch (e: Throwable) {
            promise.reject("ERR_UNEXPECTED", e.message ?: e.toString(), e)
        }
    }
}

private fun convertArgs(name: String, specs: Array<ArgumentSpec>, values: List<Any?>): Array<Any?> {
    require(values.size == specs.size) { "$name takes ${specs.size} arguments, got ${values.size}" }
    return Array(specs.size) { specs[it].convert(values[it]) }
}

/** A declared argument type: converts a JavaScript value (string, number, boolean, object, array). */
class ArgumentSpec(private val type: qnc, converters: Any?) {
    fun convert(value: Any?): Any? {
        val kType = type.b()
        if (value == null) {
            require(kType.isMarkedNullable) { "Cannot assign null to $kType" }
            return null
        }
        return convertTo((kType.classifier as KClass<*>).java, value)
    }

    private fun convertTo(cls: Class<*>, value: Any?): Any? = when {
        value == null -> null
        cls == String::class.java -> value as? String ?: throw IllegalArgumentException("Expected a string, got $value")
        cls == java.lang.Double::class.java || cls == Double::class.javaPrimitiveType -> (value as Number).toDouble()
        cls == java.lang.Integer::class.java || cls == Int::class.javaPrimitiveType -> (value as Number).toInt()
        cls == java.lang.Long::class.java || cls == Long::class.javaPrimitiveType -> (value as Number).toLong()
        cls == java.lang.Float::class.java || cls == Float::class.javaPrimitiveType -> (value as Number).toFloat()
        cls == java.lang.Boolean::class.java || cls == Boolean::class.javaPrimitiveType -> value as Boolean
        Record::class.java.isAssignableFrom(cls) -> {
            val map = value as Map<*, *>
            val record = cls.getDeclaredConstructor().newInstance()
            for (field in cls.declaredFields) {
                val key = field.getAnnotation(Field::class.java)?.let { it.key.ifEmpty { field.name } } ?: continue
                if (!map.containsKey(key)) continue
                val v = map[key]
                require(v != null || !field.type.isPrimitive) { "Cannot assign null to ${field.name}" }
                field.isAccessible = true
                field.set(record, convertTo(field.type, v))
            }
            record
        }
        else -> value
    }
}

/** Expo's TypeDescriptor: the raw type and the full type of an argument. */
class qnc(@JvmField val a: Any?, @JvmField val b: () -> KType)

class vp8(@JvmField val a: Class<*>, @JvmField val b: Boolean) : EnumType(a, b, null), xp8

object aq8 {
    @JvmField val k = vp8(Boolean::class.javaObjectType, false)
    @JvmField val i: xp8 = vp8(String::class.java, false)
    @JvmStatic fun a(cls: Class<*>, nullable: Boolean, args: List<*>?): vp8 = vp8(cls, nullable)
    @JvmStatic fun b(cls: Class<*>, nullable: Boolean, args: List<*>): up8 = up8(cls, nullable, args)
}

object tnc {
    @JvmStatic fun b(type: vp8): Any = type
}

object snc {
    @JvmStatic fun d(type: KType): qnc = qnc(null) { type }
}

/** A failed result (kotlin Result.Failure). */
class mda(@JvmField val a: Throwable)

/** Expo's ReturnType: the declared return class. */
class dea(@JvmField val a: KClass<*>?)

object fea {
    @JvmField val a: MutableMap<Any, Any?> = HashMap()
}

object ys {
    @JvmField val a: MutableMap<Any, Any?> = HashMap()
}

object r5a {
    @JvmField val a = Factory()
    @JvmStatic fun e(cls: Class<*>): KType = kotlin.jvm.internal.Reflection.typeOf(cls)

    class Factory {
        fun b(cls: Class<*>): KClass<*> = cls.kotlin
    }
}

enum class ObserverType { StartObserving, StopObserving }

class ObserverScope private constructor() {
    companion object {
        @JvmField val t = ObserverScope()
    }
}

/** Runs body when JavaScript starts or stops observing the module's events. */
class or3(@JvmField val a: ObserverType, @JvmField val b: ObserverScope, @JvmField val c: () -> Unit)

class DefinitionBuilder(private val module: BaseModule, lazy: Boolean) {
    @JvmField var a: Any? = null
    @JvmField val d = LinkedHashMap<String, tvb>()
    @JvmField val f = LinkedHashMap<String, b40>()
    @JvmField val j = ArrayList<or3>()
    @JvmField var l: String? = null
    private val events = ArrayList<String>()

    fun b(vararg names: String) { events.addAll(names) }

    /** Builds the definition; observed modules get startObserving and stopObserving as Expo adds them. */
    fun l(): h08 {
        val name = l ?: module.javaClass.simpleName
        if (events.isNotEmpty()) {
            for ((fn, type) in listOf("startObserving" to ObserverType.StartObserving, "stopObserving" to ObserverType.StopObserving)) {
                f[fn] = b40(fn, arrayOf(spec<String>()), { _: Array<Any?> -> j.filter { it.a == type }.forEach { it.c() } }, 1)
            }
        }
        return ModuleDefinition(name, LinkedHashMap(d), LinkedHashMap(f), ArrayList(events), ArrayList(j))
    }

    fun build(): ModuleDefinition = l()

    fun Name(name: String) { l = name }

    inline fun <reified T> spec(): ArgumentSpec = ArgumentSpec(qnc(null) { typeOf<T>() }, a)

    @JvmName("FunctionWithoutArgs")
    fun Function(name: String, body: () -> Any?) {
        d[name] = tvb(name, arrayOf(), null) { body() }
    }

    inline fun <reified R, reified P0> Function(name: String, crossinline body: (P0) -> R) {
        d[name] = tvb(name, arrayOf(spec<P0>()), null) { body(it[0] as P0) }
    }

    inline fun <reified R, reified P0, reified P1, reified P2> AsyncFunction(name: String, crossinline body: (P0, P1, P2) -> R) {
        f[name] = b40(name, arrayOf(spec<P0>(), spec<P1>(), spec<P2>()), { v: Array<Any?> -> body(v[0] as P0, v[1] as P1, v[2] as P2) }, 1)
    }
}

/** Expo's Promise over the bridge's promise. */
class RejectablePromise(private val target: Promise) {
    fun resolve(value: Any?) = target.resolve(value)
    fun resolveList(value: Any?) = resolve(value)
    fun reject(code: String, message: String?, cause: Throwable?) = target.reject(code, message, cause)
    fun rejectCoded(e: CodedException) = reject(e.code, e.message, e)
}

object TraceHelper {
    @JvmStatic fun beginSection(suffix: String, prefix: String, cls: Class<*>) =
        Trace.beginSection((prefix + cls.simpleName + suffix).take(127))
}

object IntHash {
    @JvmStatic fun d(value: Int, acc: Int, factor: Int) = (acc + value) * factor
    @JvmStatic fun s(suffix: String, prefix: String, cls: Class<*>) = TraceHelper.beginSection(suffix, prefix, cls)
}

object ErrorReporter {
    @JvmStatic fun report() { Log.w("ExpoModulesCore", "No React context is current") }
}

object qo2 {
    @JvmStatic fun f() = ErrorReporter.report()
}
