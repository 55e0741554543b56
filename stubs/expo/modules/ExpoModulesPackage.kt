/*
 * Stand-in for Expo's adapter package among React Native's packages: it creates the app's Expo modules
 * from the app's modules list, builds their definitions, and serves calls to them as one bridge module.
 * Sync functions run on the calling thread; async ones on the modules thread, which has a looper as
 * React Native's native-modules thread does (the call waits for the body, not for the promise).
 */
package expo.modules

import android.os.Handler
import android.os.HandlerThread
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.runtime.ModuleCallDispatcher
import java.util.concurrent.FutureTask
import unnamed.AppContext
import unnamed.BaseModule
import unnamed.ModuleDefinition
import unnamed.RejectablePromise

/** The app's list of Expo module classes (Expo's generated ExpoModulesPackageList). */
interface ModulesProvider {
    fun getModulesList(): List<Class<out BaseModule>>
}

class ExpoModulesPackage(private val provider: ModulesProvider) : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
        listOf(ExpoBridgeModule(reactContext, provider))
}

class ExpoBridgeModule(context: ReactApplicationContext, provider: ModulesProvider) : NativeModule, ModuleCallDispatcher {
    private val appContext = AppContext(context)
    val modules: Map<String, Pair<BaseModule, ModuleDefinition>> = provider.getModulesList().associate { cls ->
        val module = cls.getDeclaredConstructor().newInstance().also { it.appContext = appContext }
        val definition = module.definition()
        definition.name to (module to definition)
    }
    private val thread = HandlerThread("expo.modules.AsyncFunctionQueue").apply { start() }

    override fun getName() = "NativeUnimoduleProxy"

    override fun invalidate() { thread.quitSafely() }

    override fun moduleNames() = modules.keys.toList()

    override fun callModule(moduleName: String, method: String, args: ReadableArray, promise: Promise): Any? {
        val definition = modules[moduleName]?.second ?: throw IllegalArgumentException("Unknown module $moduleName")
        val values = args.toArrayList()
        definition.syncFunctions[method]?.let { return it.call(values) }
        val function = definition.asyncFunctions[method]
            ?: throw NoSuchMethodException("$moduleName has no function $method")
        val task = FutureTask { function.call(values, RejectablePromise(promise)) }
        Handler(thread.looper).post(task)
        task.get()
        return null
    }
}
