/*
 * Stand-in for Expo's module core under the names the app's modules use: Module (BaseModule) with its
 * AppContext, the definition builder with its DSL (Name, Events, Function, AsyncFunction) and its
 * function and observer tables, sync and async function components, argument conversion of
 * JavaScript values to the declared types, Records included (ArgumentSpec), event observers and the
 * promise (RejectablePromise). The type-lookup helpers (ReturnTypeProvider, AnyTypeProvider, zf8,
 * ReflectionHelper, TypeRefs, RawTypeDescriptors, ArgumentTypeDescriptor, KTypeDescriptors, ReturnType,
 * CaughtFailure) carry the declared types to the conversion.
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
}

/** What a module reaches of the app: the React context and the current activity. */
class AppContext(context: ReactApplicationContext) {
    val reactContextHolder = ReactContextHolder(context)
    fun currentActivity(): Activity? = reactContextHolder.currentContext()?.currentActivity
}

abstract class BaseModule {
    lateinit var appContext: AppContext
    abstract fun definition(): ModuleDefinition

    /** Sends an event of this module to JavaScript. */
    fun sendEvent(name: String, body: Map<String, Any?>?) = JavaScriptRuntime.send("event", name, body)
}

open class ModuleDefinition(
    val name: String,
    val syncFunctions: Map<String, SyncFunctionComponent>,
    val asyncFunctions: Map<String, AsyncFunctionComponent>,
    val events: List<String>,
    val observers: List<EventObservingDefinition>,
)

/** A sync function: converts the arguments, then runs the body on the calling thread. */
class SyncFunctionComponent(val name: String, private val args: Array<ArgumentSpec>, returnType: ReturnType?, private val body: (Array<Any?>) -> Any?) {
    fun call(values: List<Any?>): Any? = body(convertArgs(name, args, values)).takeUnless { it == Unit }
}

/** An async function: classId 0 bodies take the promise, others return the value it resolves with. */
class AsyncFunctionComponent(val name: String, private val args: Array<ArgumentSpec>, private val body: Function<*>, private val classId: Int) {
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
class ArgumentSpec(private val type: ArgumentTypeDescriptor, converters: Any?) {
    fun convert(value: Any?): Any? {
        val kType = type.kType()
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
class ArgumentTypeDescriptor(@JvmField val rawType: Any?, @JvmField val kType: () -> KType)

/** A declared type that is a plain class, nullable or not. */
class ClassTypeRef(cls: Class<*>, nullable: Boolean) : EnumType(cls, nullable, null)

object TypeRefs {
    @JvmField val BOOLEAN = ClassTypeRef(Boolean::class.javaObjectType, false)
    @JvmField val STRING: TypeRef = ClassTypeRef(String::class.java, false)
    @JvmStatic fun of(cls: Class<*>, nullable: Boolean, args: List<*>?): ClassTypeRef = ClassTypeRef(cls, nullable)
    @JvmStatic fun generic(cls: Class<*>, nullable: Boolean, args: List<*>): GenericTypeRef = GenericTypeRef(cls, nullable, args)
}

object RawTypeDescriptors {
    @JvmStatic fun fromEnumType(type: ClassTypeRef): Any = type
}

object KTypeDescriptors {
    @JvmStatic fun fromKType(type: KType): ArgumentTypeDescriptor = ArgumentTypeDescriptor(null) { type }
}

/** A failed result (kotlin Result.Failure). */
class CaughtFailure(@JvmField val exception: Throwable)

/** Expo's ReturnType: the declared return class. */
class ReturnType(@JvmField val type: KClass<*>?)

object ReturnTypeProvider {
    @JvmField val types: MutableMap<Any, Any?> = HashMap()
}

object AnyTypeProvider {
    @JvmField val typesMap: MutableMap<Any, Any?> = HashMap()
}

object ReflectionHelper {
    @JvmField val factory = Factory()
    @JvmStatic fun typeOf(cls: Class<*>): KType = kotlin.jvm.internal.Reflection.typeOf(cls)

    class Factory {
        fun getOrCreateKotlinClass(cls: Class<*>): KClass<*> = cls.kotlin
    }
}

enum class ObserverType { StartObserving, StopObserving }

class ObserverScope private constructor() {
    companion object {
        @JvmField val t = ObserverScope()
    }
}

/** Runs body when JavaScript starts or stops observing the module's events. */
class EventObservingDefinition(@JvmField val type: ObserverType, @JvmField val filter: ObserverScope, @JvmField val body: () -> Unit)

class DefinitionBuilder(private val module: BaseModule, lazy: Boolean) {
    @JvmField var converters: Any? = null
    @JvmField val syncFunctions = LinkedHashMap<String, SyncFunctionComponent>()
    @JvmField val asyncFunctions = LinkedHashMap<String, AsyncFunctionComponent>()
    @JvmField val eventObservers = ArrayList<EventObservingDefinition>()
    @JvmField var moduleName: String? = null
    private val events = ArrayList<String>()

    fun Events(vararg names: String) { events.addAll(names) }

    /** Builds the definition; observed modules get startObserving and stopObserving as Expo adds them. */
    fun build(): ModuleDefinition {
        val name = moduleName ?: module.javaClass.simpleName
        if (events.isNotEmpty()) {
            for ((fn, type) in listOf("startObserving" to ObserverType.StartObserving, "stopObserving" to ObserverType.StopObserving)) {
                asyncFunctions[fn] = AsyncFunctionComponent(fn, arrayOf(spec<String>()), { _: Array<Any?> -> eventObservers.filter { it.type == type }.forEach { it.body() } }, 1)
            }
        }
        return ModuleDefinition(name, LinkedHashMap(syncFunctions), LinkedHashMap(asyncFunctions), ArrayList(events), ArrayList(eventObservers))
    }

    fun Name(name: String) { moduleName = name }

    inline fun <reified T> spec(): ArgumentSpec = ArgumentSpec(ArgumentTypeDescriptor(null) { typeOf<T>() }, converters)

    @JvmName("FunctionWithoutArgs")
    fun Function(name: String, body: () -> Any?) {
        syncFunctions[name] = SyncFunctionComponent(name, arrayOf(), null) { body() }
    }

    inline fun <reified R, reified P0> Function(name: String, crossinline body: (P0) -> R) {
        syncFunctions[name] = SyncFunctionComponent(name, arrayOf(spec<P0>()), null) { body(it[0] as P0) }
    }

    inline fun <reified R, reified P0, reified P1, reified P2> AsyncFunction(name: String, crossinline body: (P0, P1, P2) -> R) {
        asyncFunctions[name] = AsyncFunctionComponent(name, arrayOf(spec<P0>(), spec<P1>(), spec<P2>()), { v: Array<Any?> -> body(v[0] as P0, v[1] as P1, v[2] as P2) }, 1)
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
}

object ErrorReporter {
    @JvmStatic fun report() { Log.w("ExpoModulesCore", "No React context is current") }
}
