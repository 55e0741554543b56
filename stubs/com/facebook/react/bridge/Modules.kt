/*
 * Stand-in for React Native's native-module side of the bridge: the module base classes, the
 * @ReactMethod annotation, promises and callbacks, the React context and its lifecycle, and the
 * marker bus. Calls from JavaScript reach a module through NativeModuleCaller, which converts the
 * JSON-shaped arguments to the method's parameter types as React Native's JavaMethodWrapper does.
 */
package com.facebook.react.bridge

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Handler
import android.os.Looper
import com.facebook.react.common.LifecycleState
import com.facebook.react.modules.core.DeviceEventManagerModule
import java.lang.reflect.Method
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class ReactMethod(val isBlockingSynchronousMethod: Boolean = false)

fun interface Callback {
    fun invoke(vararg args: Any?)
}

interface Promise {
    fun resolve(value: Any?)
    fun reject(code: String?, message: String?)
    fun reject(code: String?, message: String?, throwable: Throwable?)
    fun reject(code: String?, throwable: Throwable?)
    fun reject(throwable: Throwable)
}

/** Settles once, through the two JavaScript callbacks, as React Native's PromiseImpl does. */
class PromiseImpl(private val resolve: Callback?, private val reject: Callback?) : Promise {
    private var settled = false

    override fun resolve(value: Any?) {
        if (settled) return
        settled = true
        resolve?.invoke(value)
    }

    override fun reject(code: String?, message: String?) = reject(code, message, null)
    override fun reject(code: String?, throwable: Throwable?) = reject(code, throwable?.message, throwable)
    override fun reject(throwable: Throwable) = reject(null, throwable.message, throwable)
    override fun reject(code: String?, message: String?, throwable: Throwable?) {
        if (settled) return
        settled = true
        // The error carries only code and message; React Native's PromiseImpl also adds userInfo
        // and a nativeStackAndroid array built from the throwable's stack frames.
        val error = Arguments.createMap()
        error.putString("code", code ?: "EUNSPECIFIED")
        error.putString("message", message ?: throwable?.message ?: "Error not specified.")
        reject?.invoke(error)
    }
}

interface NativeModule {
    fun getName(): String
    fun initialize() {}
    fun invalidate() {}
}

interface LifecycleEventListener {
    fun onHostResume()
    fun onHostPause()
    fun onHostDestroy()
}

abstract class BaseJavaModule : NativeModule

/** Marks a module that React Native's new architecture calls directly. */
interface TurboModule

/** A thread that runs queued work in order, as React Native's module and JavaScript queues. */
interface MessageQueueThread {
    fun isOnThread(): Boolean
    fun runOnQueue(runnable: Runnable): Boolean
}

abstract class ReactContextBaseJavaModule(private val reactContext: ReactApplicationContext) : BaseJavaModule() {
    val reactApplicationContext: ReactApplicationContext get() = reactContext
    protected val currentActivity: Activity? get() = reactContext.currentActivity
}

interface JavaScriptModule

/** The JavaScript side of the bridge: where events, headless tasks and call results land. */
object JavaScriptRuntime {
    /** Receives one JSON line for each thing that reaches JavaScript; prints it by default. */
    @JvmField @Volatile var output: (String) -> Unit = { println(it) }

    @JvmStatic fun send(kind: String, name: String, payload: Any?) {
        val line = org.json.JSONObject().put(kind, name).put("data", Arguments.toJson(payload))
        output(line.toString())
    }
}

open class ReactContext(base: Context) : ContextWrapper(base) {
    @Volatile var lifecycleState: LifecycleState = LifecycleState.BEFORE_CREATE
        private set
    var currentActivity: Activity? = null
        private set
    @Volatile private var active = true
    private val lifecycleListeners = CopyOnWriteArraySet<LifecycleEventListener>()
    private val nativeModules = CopyOnWriteArrayList<NativeModule>()

    fun hasActiveReactInstance(): Boolean = active
    // The stand-in host runs module calls on its caller's thread, so there is no separate modules queue.
    fun getNativeModulesMessageQueueThread(): MessageQueueThread? = null
    fun hasCurrentActivity(): Boolean = currentActivity != null
    fun addLifecycleEventListener(listener: LifecycleEventListener) { lifecycleListeners.add(listener) }
    fun removeLifecycleEventListener(listener: LifecycleEventListener) { lifecycleListeners.remove(listener) }
    fun runOnUiQueueThread(runnable: Runnable) { Handler(Looper.getMainLooper()).post(runnable) }

    @Suppress("UNCHECKED_CAST")
    fun <T : JavaScriptModule> getJSModule(type: Class<T>): T {
        // Only RCTDeviceEventEmitter is served, and each emit goes to JavaScriptRuntime as an
        // "event" line; any other module type fails this require with IllegalArgumentException,
        // unlike React Native, which returns a proxy for any registered JavaScriptModule.
        require(type == DeviceEventManagerModule.RCTDeviceEventEmitter::class.java) { "No JS module ${type.name}" }
        return DeviceEventManagerModule.RCTDeviceEventEmitter { name, data ->
            JavaScriptRuntime.send("event", name, data)
        } as T
    }

    fun <T : NativeModule> getNativeModule(type: Class<T>): T? = nativeModules.filterIsInstance(type).firstOrNull()
    fun getNativeModules(): List<NativeModule> = nativeModules
    fun addNativeModules(modules: Collection<NativeModule>) { nativeModules.addAll(modules) }

    fun onHostResume(activity: Activity?) {
        currentActivity = activity
        lifecycleState = LifecycleState.RESUMED
        lifecycleListeners.forEach { it.onHostResume() }
    }

    fun onHostPause() {
        lifecycleState = LifecycleState.BEFORE_RESUME
        lifecycleListeners.forEach { it.onHostPause() }
    }

    fun onHostDestroy() {
        currentActivity = null
        lifecycleState = LifecycleState.BEFORE_CREATE
        lifecycleListeners.forEach { it.onHostDestroy() }
    }

    fun destroyInstance() {
        active = false
        nativeModules.forEach { it.invalidate() }
    }
}

class ReactApplicationContext(context: Context) : ReactContext(context.applicationContext ?: context)

/** Calls a module's @ReactMethod with arguments from JavaScript, as React Native's JavaMethodWrapper. */
object NativeModuleCaller {
    @JvmStatic
    fun call(module: Any, methodName: String, args: ReadableArray, promise: Promise): Any? {
        val method = module.javaClass.methods.firstOrNull {
            it.name == methodName && it.isAnnotationPresent(ReactMethod::class.java)
        } ?: throw NoSuchMethodException("${module.javaClass.simpleName} has no method $methodName")
        val params = method.parameterTypes
        // A trailing Promise parameter takes no JavaScript argument here, since the promise is
        // passed in; React Native's JavaMethodWrapper instead reads two callback ids, one for
        // resolve and one for reject, from the JavaScript arguments.
        val takesPromise = params.isNotEmpty() && params.last() == Promise::class.java
        val jsCount = if (takesPromise) params.size - 1 else params.size
        if (args.size() != jsCount) {
            throw IllegalArgumentException("$methodName got ${args.size()} arguments, expected $jsCount")
        }
        val values = arrayOfNulls<Any>(params.size)
        for (i in 0 until jsCount) values[i] = convert(params[i], args, i)
        if (takesPromise) values[params.size - 1] = promise
        return invoke(method, module, values)
    }

    private fun invoke(method: Method, module: Any, values: Array<Any?>): Any? = try {
        method.invoke(module, *values)
    } catch (e: java.lang.reflect.InvocationTargetException) {
        throw e.targetException
    }

    private fun convert(type: Class<*>, args: ReadableArray, i: Int): Any? = when (type) {
        Double::class.javaPrimitiveType, Double::class.javaObjectType -> if (args.isNull(i)) null else args.getDouble(i)
        Int::class.javaPrimitiveType, Int::class.javaObjectType -> if (args.isNull(i)) null else args.getInt(i)
        Float::class.javaPrimitiveType, Float::class.javaObjectType -> if (args.isNull(i)) null else args.getDouble(i).toFloat()
        Long::class.javaPrimitiveType, Long::class.javaObjectType -> if (args.isNull(i)) null else args.getDouble(i).toLong()
        Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType -> if (args.isNull(i)) null else args.getBoolean(i)
        String::class.java -> args.getString(i)
        ReadableMap::class.java -> args.getMap(i)
        ReadableArray::class.java -> args.getArray(i)
        Dynamic::class.java -> args.getDynamic(i)
        // A callback argument is a name read as a string, and invoking it sends a "callback" line
        // with that name; React Native reads a numeric callback id with getDouble.
        Callback::class.java -> if (args.isNull(i)) null else Callback { JavaScriptRuntime.send("callback", args.getString(i) ?: "", it.toList()) }
        else -> throw IllegalArgumentException("Unsupported argument type ${type.name}")
    }
}
