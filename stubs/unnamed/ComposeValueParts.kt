/*
 * Stand-ins for the Compose/Android value helpers the value files call: hash folds and
 * toString builders (kotlin data-class helpers under shrunk names), path-node bases, color models,
 * RN pixel conversion and soft-error log, state holders, date-picker calendar and fragment
 * transition settings.
 */
package unnamed

import android.content.res.Resources
import android.util.Log
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object HashCodes { @JvmStatic fun mix(v: Float, acc: Int, m: Int) = (acc + v.hashCode()) * m }
object BooleanHash { @JvmStatic fun mix(acc: Int, m: Int, v: Boolean) = (acc + v.hashCode()) * m }
object HashHelper { @JvmStatic fun hash(acc: Int, m: Int, v: Long) = HashUtil.hash(acc, m, v) }

object StringBuilders {
    @JvmStatic fun start(a: String, x: Float, b: String, y: Float, c: String): StringBuilder =
        StringBuilder(a).append(x).append(b).append(y).append(c)
    @JvmStatic fun of(a: String, x: Float, b: String, y: Float, c: String) = start(a, x, b, y, c)
    @JvmStatic fun finish(sb: StringBuilder, x: Float, end: String) = sb.append(x).append(end).toString()
}
object Builders {
    @JvmStatic fun builderOf(a: String, x: Float, b: String, y: Float, c: String) = StringBuilders.start(a, x, b, y, c)
    /** Updater.set of the compound key hash on the current node. */
    @JvmStatic fun updateKey(hash: Int, composer: ComposerImpl, setter: Function2<Any?, Any?, Any?>, c: ComposerImpl) = jgc.e(composer, hash, setter)
}


// Compose's packed ColorModel: component count in the high word, id in the low word.
object ColorModels {
    @JvmStatic fun valuesEqual(a: Long, b: Long) = a == b
    @JvmStatic fun formatModel(model: Long) = when (model) {
        0x300000000L -> "Rgb"; 0x300000001L -> "Xyz"; 0x300000002L -> "Lab"; 0x400000003L -> "Cmyk"; else -> "Unknown"
    }
}

/** Compose path node base, with its node type code. */
abstract class PathSegment(@JvmField val kind: Int)

// React Native's PixelUtil: dp and sp (font scale capped by maxFontScale when >= 1) to pixels.
object PixelUtil {
    @JvmStatic fun dpToPx(dp: Float) = dp * Resources.getSystem().displayMetrics.density
    @JvmStatic fun spToPx(sp: Float, maxFontScale: Float): Float {
        val m = Resources.getSystem().displayMetrics
        var scale = m.scaledDensity / m.density
        if (maxFontScale >= 1f) scale = minOf(scale, maxFontScale)
        return sp * scale * m.density
    }
}
object SoftErrorLog { @JvmStatic fun warn(message: String) { Log.w("ReactNative", message) } }
class r8c
class b2c
class ur9
class vr9

interface SlotProvider
class Slot
class LineCursor
class ObservedScope
class ChangeBatch
interface PropertyRef

object CommonUtils {
    @JvmStatic fun stateOf(value: Any?) = MutableValue(value)
    @JvmStatic fun logDebug(tag: String, message: String) { android.util.Log.d(tag, message) }
}

/** Pager-style state base: the current page and its offset fraction. */
abstract class IntSizeStateBase(@JvmField var currentPage: Int, @JvmField var currentPageOffsetFraction: Float) {
    abstract fun getCount(): Int
}
class BiLambdas(@JvmField val kind: Int) : Function2<Any?, Any?, Any?> { override fun invoke(a: Any?, b: Any?): Any? = listOf(a, b) }
class UnaryLambdas(@JvmField val kind: Int) : Function1<Any?, Any?> { override fun invoke(a: Any?): Any? = a }
class ListSaver(@JvmField val save: Function2<Any?, Any?, Any?>, @JvmField val restore: Function1<Any?, Any?>)
object SaverFactory {
    @JvmStatic fun listSaver(save: Function2<Any?, Any?, Any?>, restore: Function1<Any?, Any?>) = ListSaver(save, restore)
}

// Date picker calendar: months of the given locale in UTC.
class YearRange(@JvmField val first: Int, @JvmField val last: Int) { fun contains(year: Int) = year in first..last }
interface DateFilter
class MonthInfo(@JvmField val year: Int, @JvmField val month: Int, @JvmField val startUtcTimeMillis: Long)
open class CalendarModelBase(@JvmField val locale: Locale) {
    fun getToday(): Long = System.currentTimeMillis()
    fun getMonth(millis: Long): MonthInfo {
        val c = Calendar.getInstance(TimeZone.getTimeZone("UTC"), locale)
        c.timeInMillis = millis
        c.set(Calendar.DAY_OF_MONTH, 1)
        c.set(Calendar.HOUR_OF_DAY, 0); c.set(Calendar.MINUTE, 0); c.set(Calendar.SECOND, 0); c.set(Calendar.MILLISECOND, 0)
        return MonthInfo(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.timeInMillis)
    }
    fun getMonthOf(dateMillis: Long) = getMonth(dateMillis)
}
class ModernCalendarModel(locale: Locale) : CalendarModelBase(locale)
class LegacyCalendarModel(locale: Locale) : CalendarModelBase(locale)

// androidx.fragment: a fragment's transitions and an operation's info.
class TransitionSettings {
    @JvmField var enterTransition: Any? = null
    @JvmField var exitTransition: Any? = null
    @JvmField var reenterTransition: Any? = TransitionHost.USE_DEFAULT
    @JvmField var returnTransition: Any? = TransitionHost.USE_DEFAULT
    @JvmField var allowEnterOverlap: Boolean? = null
    @JvmField var allowReturnOverlap: Boolean? = null
}
open class TransitionHost {
    @JvmField var transitionInfo: TransitionSettings? = null
    companion object { @JvmField val USE_DEFAULT = Any() }
}
open class OperationInfo(@JvmField val operation: TransitionOperation)

// A registry of listener entries, each with its lock and callback.
abstract class RegistryBase { abstract fun unregisterAll() }
class EmptyCallback(@JvmField val kind: Int)
class ListenerCallback { @JvmField var onBeforeUnregister = false }
class ListenerLock {
    @JvmField var isClosed = false
    @JvmField var isReset = false
    @JvmField var isActive = false
    @JvmField var hasPendingChange = false
    @JvmField var listenerEntry: ListenerEntry? = null
    fun resetState() { isActive = false; hasPendingChange = false }
}
class ListenerEntry(@JvmField val lock: ListenerLock, @JvmField var callback: ListenerCallback?) {
    fun detach(cb: ListenerCallback) { if (callback === cb) callback = null }
}
class ListenerList(capacity: Int) {
    @JvmField var elements: Array<Any?> = arrayOfNulls(maxOf(capacity, 16))
    @JvmField var count = 0
    @JvmField var dirty = false
    fun size() = count
    fun get(i: Int) = elements[i]
    fun add(e: Any?) { if (count == elements.size) elements = elements.copyOf(count * 2); elements[count++] = e; dirty = true }
}
