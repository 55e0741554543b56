/*
 * Stand-in for React Native's React host (the JavaScript engine is not run). start() makes the React
 * context, creates the native modules of the host's packages and initializes them, then tells the
 * instance listeners (q). The host follows the activity's resume, pause and destroy, serves the
 * activity's root view, and hands calls from JavaScript (the start command) to a module by name.
 * Member names follow the library's own (c the executor, g() the current context, q the listeners,
 * x the instance counter).
 */
package com.facebook.react.runtime

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import com.facebook.react.ReactInstanceEventListener
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.MemoryPressureListener
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.NativeModuleCaller
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReadableArray
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import unnamed.HostHandle

/** A native module that answers calls for modules it holds itself (Expo's bridge module). */
interface ModuleCallDispatcher {
    fun moduleNames(): List<String>
    fun callModule(moduleName: String, method: String, args: ReadableArray, promise: Promise): Any?
}

class ReactInstance(val context: ReactApplicationContext, val modules: List<NativeModule>)

open class ReactHostImpl(
    private val appContext: Context,
    private val packages: List<ReactPackage>,
    val mainComponentName: String = "main",
) : HostHandle {
    @JvmField val c: Executor = Executors.newSingleThreadExecutor { Thread(it, "mqt_native_modules") }
    @JvmField val q = CopyOnWriteArrayList<ReactInstanceEventListener>()
    private var instance: ReactInstance? = null

    /** The current React context, or null before start() and after destroy(). */
    fun g(): ReactContext? = instance?.context

    val currentReactContext: ReactContext? get() = g()

    @Synchronized
    fun start(): ReactInstance {
        instance?.let { return it }
        x.incrementAndGet()
        val context = ReactApplicationContext(appContext)
        val modules = packages.flatMap { it.createNativeModules(context) }
        context.addNativeModules(modules)
        val created = ReactInstance(context, modules)
        instance = created
        modules.forEach { it.initialize() }
        q.forEach { it.onReactContextInitialized(context) }
        return created
    }

    /** Hands a memory pressure level to the modules that listen for it. */
    fun handleMemoryPressure(level: Int) =
        instance?.modules?.filterIsInstance<MemoryPressureListener>()?.forEach { it.handleMemoryPressure(level) }

    fun onHostResume(activity: Activity?) = start().context.onHostResume(activity)

    fun onHostPause() = instance?.context?.onHostPause()

    fun onHostDestroy() = instance?.context?.onHostDestroy()

    @Synchronized
    fun destroy() {
        val old = instance ?: return
        instance = null
        old.context.onHostDestroy()
        old.context.destroyInstance()
    }

    /** The view JavaScript would render the main component into. */
    fun createRootView(activity: Activity): FrameLayout =
        FrameLayout(activity).apply { tag = mainComponentName }

    /** Names of every module JavaScript can call. */
    fun moduleNames(): List<String> = start().modules.flatMap {
        if (it is ModuleCallDispatcher) it.moduleNames() else listOf(it.getName())
    }

    /** A call from JavaScript: Module.method(args), settling promise when the method takes one. */
    fun callModule(moduleName: String, method: String, args: ReadableArray, promise: Promise): Any? {
        val modules = start().modules
        modules.firstOrNull { it !is ModuleCallDispatcher && it.getName() == moduleName }?.let {
            return NativeModuleCaller.call(it, method, args, promise)
        }
        val dispatcher = modules.filterIsInstance<ModuleCallDispatcher>().firstOrNull { moduleName in it.moduleNames() }
            ?: throw IllegalArgumentException("Unknown module $moduleName")
        return dispatcher.callModule(moduleName, method, args, promise)
    }

    companion object {
        @JvmField val x = AtomicInteger()
    }
}
