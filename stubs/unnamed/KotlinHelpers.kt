/*
 * Stand-ins for kotlin-stdlib helpers under the renamed and obfuscated names the files call
 * (equality, lazy, require, check, failures, data-class hash and text-joining helpers); each
 * delegates to the stdlib. ContentQueryHelper also carries Compose's
 * lazy list and CompositionLocalProvider for CameraUtils.
 */
package unnamed

import android.util.Log

/* Null-safe equals of two objects; Intrinsics.areEqual(Float, Float) would compare boxed floats by value instead. */
object Equality { @JvmStatic fun areEqual(a: Any?, b: Any?) = a == b }

object ErrorHelper {
    @JvmStatic fun fail(message: String): Nothing = throw IllegalStateException(message)
    @JvmStatic fun report(message: String) { android.util.Log.e("ErrorHelper", message) }
}

object ky0 { @JvmStatic fun o(message: String): Nothing = throw IllegalArgumentException(message) }

object zf8 {
    @JvmStatic fun O(cls: Class<*>): kotlin.reflect.KClass<*>? = cls.kotlin
    @JvmStatic fun Q(cls: Class<*>, tag: Any?): kotlin.reflect.KClass<*> = cls.kotlin
}

object ReflectionUtil {
    @JvmStatic fun checkMainThread() = check(android.os.Looper.getMainLooper().isCurrentThread) { "Not in application's main thread" }
}

object SampleQueue { @JvmStatic fun warn(message: String) { Log.w("SampleQueue", message) } }

object ContentQueryHelper {
    /** ContentResolver.query with its default-argument mask. */
    @JvmStatic fun query(resolver: android.content.ContentResolver, uri: android.net.Uri, projection: Array<String>?, selection: String?, args: Array<String>?, mask: Int): android.database.Cursor? =
        resolver.query(uri, projection, selection, args, null)
    @JvmStatic fun debug(tag: String, message: String) { Log.d(tag, message) }
    @JvmStatic fun warn(tag: String, message: String) { Log.w(tag, message) }
    @JvmStatic fun warn(tag: String, message: String, error: Throwable?) { Log.w(tag, message, error) }
    /** Compose's Layout host: composes the content under the measure policy. */
    @JvmStatic fun Content(policy: Any?, content: Function2<Any?, Any?, Any?>, composer: Any?, changed: Int) { content.invoke(composer, changed) }

    /** The lazy list: the content block fills the item scope, then each item is composed. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun layoutList(modifier: UiModifier, scrollState: ListScrollState, provider: ItemProviderHolder, padding: PaddingSpec, fling: FlingSpec, userScrollEnabled: Boolean,
                              overscroll: OverscrollSpec, arrangement: ArrangementSpec, alignment: AlignmentSpec, content: Function1<*, *>, composer: UiComposer, changed: Int, changed1: Int) {
        val scope = provider.factory()
        (content as (Any?) -> Any?)(scope)
        // Every item is composed in one pass, whatever the scroll state, padding or arrangement,
        // while Compose's lazy list composes only the items in view.
        scope.items.forEach { (it as (Any?, Any?) -> Any?)(composer, 0) }
    }

    /** CompositionLocalProvider: the content runs with the provided (key to value) pair in the composer's locals. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun provideValue(provided: Any?, content: Any?, composer: UiComposer, changed: Int) {
        val (key, value) = provided as Pair<LocalKey, Any?>
        val had = composer.locals.containsKey(key)
        val old = composer.locals.put(key, value)
        try { (content as (Any?, Any?) -> Any?)(composer, changed) } finally { if (had) composer.locals[key] = old else composer.locals.remove(key) }
    }
}

object Logger2 {
    @JvmStatic fun concat(a: String?, b: String?, c: String?) = "$a$b$c"
    @JvmStatic fun concat(value: Any?, prefix: String) = prefix + value
    @JvmStatic fun combineInt(value: Int, acc: Int, factor: Int) = (acc + value) * factor
    @JvmStatic fun appendPair(sb: StringBuilder, x: Float, a: String, y: Float, b: String) { sb.append(x).append(a).append(y).append(b) }
}

object HashUtil {
    @JvmStatic fun combine(value: Float, acc: Int, factor: Int) = (acc + value.hashCode()) * factor
    @JvmStatic fun b(acc: Int, factor: Int, value: Boolean) = (acc + value.hashCode()) * factor
    @JvmStatic fun format(value: Int, prefix: String) = prefix + value
    @JvmStatic fun hash(acc: Int, factor: Int, value: Long) = (acc + value.hashCode()) * factor
    @JvmStatic fun concat(value: Any?, prefix: String) = prefix + value
    @JvmStatic fun combineBoolean(acc: Int, factor: Int, value: Boolean) = b(acc, factor, value)
    @JvmStatic fun appendFields(sb: StringBuilder, a: String?, b: String?, c: String?, d: String?) {
        sb.append(a).append(b).append(c).append(d)
    }
}

object StringHashUtil { @JvmStatic fun combineString(acc: Int, factor: Int, value: String?) = (acc + value.hashCode()) * factor }

object LongHashUtil { @JvmStatic fun combineLong(acc: Int, factor: Int, value: Long) = (acc + value.hashCode()) * factor }

object ListHashUtil { @JvmStatic fun combineList(acc: Int, factor: Int, value: List<*>?) = (acc + value.hashCode()) * factor }

object ArgumentHelper { @JvmStatic fun fail(message: String): Nothing = throw IllegalArgumentException(message) }

object StateHelper { @JvmStatic fun fail(message: String): Nothing = throw IllegalStateException(message) }

object ChannelChecks { @JvmStatic fun fail(message: String): Nothing = throw IllegalArgumentException(message) }

object Requirements { @JvmStatic fun require(message: String, condition: Boolean) = require(condition) { message } }

object ListCache { @JvmField val lazyValue: Lazy<List<Any?>> = lazy { ArrayList<Any?>() } }
