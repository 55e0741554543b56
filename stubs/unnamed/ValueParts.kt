/*
 * Stand-ins for the small library types behind the app's value holders and contracts: kotlin-reflect
 * style descriptors and qualifiers, Guava-style count and map arrays, kotlinx-serialization-style
 * collection contracts, Play services' parcelable and binder bases, regex match spans, and the
 * numbered kotlin function interfaces.
 */
package unnamed

import android.os.IBinder
import android.os.IInterface
import android.os.Parcelable
import java.util.IdentityHashMap

abstract class BoxedValue

open class MigrationQualifier

/** kotlin-reflect's Visibility: a name and whether it is public API. */
open class NamedOption(@JvmField val name: String, @JvmField val isPublicAPI: Boolean)

class KnownValues private constructor() {
    companion object { @JvmField val INSTANCE: Collection<Any?> = emptyList() }
}

/** Not a compile-time constant, so reading it initialises the class. */
object Constants { @JvmField val VALUE: Int = 0 }

class ConfigSettings

class Preset(@JvmField val name: String)

object Presets {
    @JvmField val PRIMARY = Preset("primary")
    @JvmField val SECONDARY = Preset("secondary")
}

enum class ConfigKeys { Default }

/** An image configuration built for a key; initialize() marks the configuration system ready. */
class ImageConfig(@JvmField val key: ConfigKeys) {
    class Builder(private val key: ConfigKeys) { fun build() = ImageConfig(key) }
    companion object {
        @JvmField var initialized = false
        @JvmStatic fun initialize() { initialized = true }
        @JvmStatic fun create(key: ConfigKeys) = Builder(key)
    }
}

abstract class AbstractParcelable : Parcelable {
    override fun describeContents() = 0
}

interface RemoteService : IInterface

/** A binder proxy: the remote binder, its interface token and the session it serves. */
open class BinderProxyBase(@JvmField val binder: IBinder, @JvmField val descriptor: String, @JvmField val sessionId: Int) : IInterface {
    override fun asBinder() = binder
}

/** A flag condition's operator and property type. */
enum class FlagOperator
enum class FlagPropertyType

/** Guava-style element-count arrays: keys with their counts, the first size slots in use. */
class SortedCountArray(@JvmField var keys: Array<Any?>, @JvmField var values: IntArray, @JvmField var size: Int) {
    fun indexOf(element: Any?): Int = (0 until size).firstOrNull { keys[it] == element } ?: -1
}


/** Keys and values interleaved in one array, size entries long. */
class ArrayBackedMap(@JvmField val keysAndValues: Array<Any?>, @JvmField val size: Int)

object IndexChecks {
    @JvmStatic fun checkIndex(index: Int, size: Int): Int = java.util.Objects.checkIndex(index, size)
}

interface FilterSource
interface TrackedItem

open class BaseFilter(@JvmField val source: FilterSource) {
    open fun accept(item: TrackedItem): Boolean = true
}

object IdRegistry { @JvmField val IDS = IdentityHashMap<Any?, Long>() }

enum class OverrideMode { OVERRIDE_READ_ONLY }

/** A mutable int. */
class Range(@JvmField var value: Int)

/** A regex match: its span (end inclusive) and its group values. */
class ParseResult(private val match: java.util.regex.MatchResult) {
    class Span(@JvmField val start: Int, @JvmField val end: Int)
    fun span() = Span(match.start(), match.end() - 1)
    fun getValue(): Groups = Groups((0..match.groupCount()).map { match.group(it) })
    class Groups(private val values: List<String?>) : AbstractList<String?>(), Tuple {
        override val size get() = values.size
        override fun get(index: Int) = values[index]
    }
}

interface DeclarationContainer
interface DescriptorName
interface DescriptorSource
interface DescriptorScope
interface DerivedDescriptor
interface ScopeOwner

abstract class ScopedDescriptor(
    @JvmField val container: DeclarationContainer,
    private val name: DescriptorName,
    @JvmField val source: DescriptorSource,
) : DerivedDescriptor {
    fun getName() = name
    abstract fun createSubScope(container: DeclarationContainer, source: DescriptorSource): ScopedDescriptor
    abstract fun getScope(): DescriptorScope
    abstract fun createDerivedScope(container: DeclarationContainer, source: DescriptorSource): DerivedDescriptor
}

/** The member scope of a descriptor, built on first use. */
class LazyDescriptorScope(@JvmField val owner: ScopedDescriptor) : DescriptorScope

enum class LazyMode { SYNCHRONIZED, PUBLICATION, NONE }

object LazyFactory {
    @JvmStatic fun create(mode: LazyMode, init: IndexedSupplier): Lazy<Any?> = lazy(LazyThreadSafetyMode.valueOf(mode.name), init)
}

/** Merged lambdas; kind 13 builds the lazy scope of its descriptor. */
class IndexedSupplier(@JvmField val kind: Int, @JvmField val owner: Any?) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        13 -> LazyDescriptorScope(owner as ScopedDescriptor)
        else -> throw IllegalStateException("Unknown supplier kind $kind")
    }
}

interface SerialDescriptor
interface ArrayElementDescriptor : SerialDescriptor
interface TypeDescriptor : SerialDescriptor
interface ElementDecoder
interface ValueDeserializer
interface ValueCodec : ValueDeserializer

interface OutputWriter {
    fun beginCollection(descriptor: TypeDescriptor): OutputWriter
    fun writeElement(descriptor: TypeDescriptor, index: Int, codec: ValueCodec, value: Any?)
    fun endCollection(descriptor: TypeDescriptor)
    // media3's shader-program input listener: a chunk was written, a slot freed, a flush happened.
    fun recordWrite(chunk: ChunkInfo)
    fun release()
    fun reset()
}

/** kotlinx-serialization's collection serializer base. */
abstract class CollectionAdapter {
    abstract fun elementCount(value: Any?): Int
    abstract fun descriptor(): TypeDescriptor
    abstract fun elementIterator(value: Any?): Iterator<Any?>
    abstract fun write(encoder: OutputWriter, value: Any?)
    abstract fun readElement(input: ValueReader, index: Int, builder: Any?)
}
