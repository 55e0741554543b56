/*
 * Stand-ins for the window lookup helpers used by WindowUtils (Sentry session replay): the platform's
 * DecorView class and its mWindow field, looked up by reflection once and kept.
 */
package unnamed

import java.lang.reflect.Field

object DecorViewReflection {
    @JvmField val decorViewClass: Lazy<Class<*>?> = lazy { runCatching { Class.forName("com.android.internal.policy.DecorView") }.getOrNull() }
    @JvmField val windowField: Lazy<Field?> = lazy { runCatching { decorViewClass.value?.getDeclaredField("mWindow")?.apply { isAccessible = true } }.getOrNull() }
}

object ae2 {
    @JvmField val z0: () -> Any? = { DecorViewReflection.decorViewClass.value }
}

/** Stand-ins for appcompat's registrar host: the host's compat delegate and its saved-state registry. */
interface ContextReadyListener { fun onRegister(context: ContextHolder) }

open class ContextHolder { @JvmField var context: android.content.Context? = null }

open class CompatDelegate {
    @JvmField var attached = false
    @JvmField var restored = false
    open fun attach() { attached = true }
    open fun restore() { restored = true }
}

class StateRegistry {
    @JvmField val states = HashMap<String, android.os.Bundle>()
    fun consumeState(key: String): android.os.Bundle? = states.remove(key)
}

class SavedStateController { @JvmField val registry: Any = StateRegistry() }

open class AppCompatHost {
    @JvmField val savedStateController = SavedStateController()
    private val compatDelegate = CompatDelegate()
    open fun getDelegate(): CompatDelegate = compatDelegate
}

/** Stand-ins for small library callback and value types (appcompat, activity back events, text, Cast). */
interface ActionViewCollapsible {
    fun onActionViewCollapsed()
    fun onActionViewExpanded()
}

interface BackEvent

enum class SwipeEdge { LEFT, RIGHT }

abstract class TextCheck { abstract fun isPrecomputed(charSequence: CharSequence?): Boolean }

fun interface Invoker { fun invoke(a: Any?, b: Any?): Any? }

open class LinkTarget

interface SetListener {
    fun handleSet(set: Set<*>?)
    fun releaseSet(set: Set<*>?)
}

class SetNotifier(@JvmField val listener: SetListener)

open class ActionEvent

fun interface ActionHandler { fun handle(event: ActionEvent?) }

fun interface Listener { fun onEvent() }

interface CallbackListener

interface Identity

enum class SessionRole { SENDER, RECEIVER }

class ReactSettings

object ArgChecks {
    @JvmStatic fun checkNotEmpty(s: String?): String { require(!s.isNullOrEmpty()) { "Given String is empty or null" }; return s!! }
    @JvmStatic fun failNull(name: Any?): Nothing = throw NullPointerException("null reference $name")
}

/** Runs a host call off the caller's thread; kind 10 relays a memory pressure level to the host. */
class IndexedRunnable(private val ref: java.lang.ref.WeakReference<*>, private val level: Int, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 10) (ref.get() as? com.facebook.react.runtime.ReactHostImpl)?.handleMemoryPressure(level)
    }
}

/** Compose's TextRange packed in a long: start in the high 32 bits, end in the low 32. */
object LongUtils {
    @JvmField val DEFAULT = 0
    @JvmStatic fun equal(a: Long, b: Long) = a == b
    @JvmStatic fun describe(range: Long) = "TextRange(${(range shr 32).toInt()}, ${range.toInt()})"
}

/** Stand-ins for ResultMapper's holder of items and entries, and what it builds from them. */
open class Item
open class Scope
open class Receiver
class Config
class Extra

open class Holder {
    @JvmField val itemList = ArrayList<Item?>()
    @JvmField val entryMap = LinkedHashMap<Any?, Entry>()
    fun items(): List<Item?> = itemList
    fun entries(): Map<Any?, Entry> = entryMap
}

class Binding(@JvmField val scope: Scope, @JvmField val item: Item)

class EntryWrapper(@JvmField val entry: Entry, @JvmField val flags: Int)

object Validator {
    @JvmStatic fun check(holder: Holder) {
        check(holder.itemList.none { it == null }) { "Holder has a null item" }
    }
}

/** Stand-ins for session replay's pixel copy pieces: the shared fallback state, the copy's lock, release. */
class BitmapFallbackState {
    @JvmField var fallbackApplied = false
    @JvmField var cachedBitmap: android.graphics.Bitmap? = null
}

class LockState {
    @JvmField var cancelled = false
    @JvmField var finished = false
    @JvmField var captured = false

    /** Records the outcome once; true only for the first call, which should notify. */
    @Synchronized fun finish(captured: Boolean): Boolean {
        if (finished) return false
        finished = true
        this.captured = captured
        return true
    }
}

class MaskOptions

fun interface Releaser { fun release() }

/** Stand-ins for react-native-screens' colour scheme pieces NightModeController uses. */
interface NightModeSource {
    fun getResolvedUiNightMode(): Int
    fun addChild(child: NightModeController)
    fun removeChild(child: NightModeController)
}

enum class SchemeMode { INHERIT, LIGHT, DARK }

class SchemeDelegate(@JvmField val owner: NightModeController) { @JvmField var value: Any? = SchemeMode.INHERIT }

fun interface IntCallback { fun invoke(value: Int) }

class PropertyRefImpl(owner: Class<*>, name: String, signature: String, flags: Int) :
    kotlin.jvm.internal.MutablePropertyReference1Impl(owner, name, signature, flags), PropertyRef

/** Stand-ins for Expo's worklet runtime context base and its pieces (ReactWorkletContext). */
open class ww

abstract class eia {
    abstract fun a(): ww?
    abstract fun b(): ze7
    abstract fun c(): expo.modules.kotlin.jni.JNIDeallocator
    abstract fun d(): expo.modules.kotlin.jni.JSIContext
    abstract fun e(): so4
}


class ze7(@JvmField val capacity: Int) { @JvmField val table = HashMap<Any?, Any?>(capacity) }
