/*
 * Stand-ins for kotlin-stdlib helpers under the renamed and obfuscated names the files call
 * (Intrinsics, listOf, emptyMap, lazy, require, check, string and data-class hash helpers); each
 * delegates to the stdlib.
 */
package unnamed

import android.util.Log

object ObjectsUtil { @JvmStatic fun areEqual(a: Any?, b: Any?) = a == b }

object Equality { @JvmStatic fun areEqual(a: Any?, b: Any?) = a == b }

object zx5 { @JvmStatic fun j(a: Any?, b: Any?) = a == b }

object ErrorHelper { @JvmStatic fun fail(message: String): Nothing = throw IllegalStateException(message) }

object ky0 { @JvmStatic fun o(message: String): Nothing = throw IllegalArgumentException(message) }

object zf8 {
    @JvmStatic fun a0(element: Any?): List<Any?> = listOf(element)
    @JvmStatic fun O(cls: Class<*>): kotlin.reflect.KClass<*>? = cls.kotlin
    @JvmStatic fun Q(cls: Class<*>, tag: Any?): kotlin.reflect.KClass<*> = cls.kotlin
}

object wk3 { @JvmField val x: Map<Any?, Any?> = emptyMap() }

enum class zn6 { SYNCHRONIZED, PUBLICATION, NONE }

object ik4 {
    @JvmStatic fun E(mode: zn6, init: () -> Any?): Lazy<Any?> = lazy(LazyThreadSafetyMode.valueOf(mode.name), init)
}

object ReflectionUtil {
    @JvmStatic fun <T> listOfOne(element: T): List<T> = listOf(element)
    @JvmStatic fun <T> asList(array: Array<T>): List<T> = array.asList()
    @JvmStatic fun wrap(element: Any?): List<Any?> = listOf(element)
}

object EmptyItemList { @JvmField val INSTANCE: List<Any?> = emptyList() }

object StringUtil {
    @JvmStatic fun startsWith(s: String, prefix: String, ignoreCase: Boolean) = s.startsWith(prefix, ignoreCase)
    @JvmStatic fun replace(s: String, old: String, new: String) = s.replace(old, new)
}

object StringOps {
    @JvmStatic fun removePrefix(s: String, prefix: String) = s.removePrefix(prefix)
    // The delimiter comes first, as the callers pass it.
    @JvmStatic fun substringBeforeLast(delimiter: Char, s: String, missing: String) = s.substringBeforeLast(delimiter, missing)
    @JvmStatic fun startsWith(s: String, prefix: String, ignoreCase: Boolean) = s.startsWith(prefix, ignoreCase)
    @JvmStatic fun trimmed(s: String): CharSequence = s.trim()
}

object ContentQueryHelper {
    @JvmStatic fun debug(tag: String, message: String) { Log.d(tag, message) }
    @JvmStatic fun warn(tag: String, message: String) { Log.w(tag, message) }
    @JvmStatic fun warn(tag: String, message: String, error: Throwable?) { Log.w(tag, message, error) }
}

object Logger2 {
    @JvmStatic fun concat(a: String?, b: String?, c: String?) = "$a$b$c"
    @JvmStatic fun combineInt(value: Int, acc: Int, factor: Int) = (acc + value) * factor
}

object HashUtil {
    @JvmStatic fun combineBoolean(acc: Int, factor: Int, value: Boolean) = (acc + value.hashCode()) * factor
    @JvmStatic fun appendFields(sb: StringBuilder, a: String?, b: String?, c: String?, d: String?) {
        sb.append(a).append(b).append(c).append(d)
    }
}

object StringHashUtil { @JvmStatic fun combineString(acc: Int, factor: Int, value: String?) = (acc + value.hashCode()) * factor }

object LongHashUtil { @JvmStatic fun combineLong(acc: Int, factor: Int, value: Long) = (acc + value.hashCode()) * factor }

object ListHashUtil { @JvmStatic fun combineList(acc: Int, factor: Int, value: List<*>?) = (acc + value.hashCode()) * factor }
