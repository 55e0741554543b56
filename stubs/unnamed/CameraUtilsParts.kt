/*
 * Stand-ins for the library pieces CameraUtils' static helpers use besides camera and Compose:
 * kotlinx-coroutines channel and segment internals (NamedMarker, ChainSegment, BufferChannel over
 * kotlinx's Channel), kotlin-reflect annotation bits, React Native's display metrics, expo-sharing's
 * context, colour white points and spaces, pointer-icon types and the action-mode types.
 */
package unnamed

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.graphics.ColorSpace
import android.util.DisplayMetrics
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel

class NamedMarker(@JvmField val name: String, @JvmField val kind: Int) { override fun toString() = "<$name>" }

open class ChainNode {
    private val next = AtomicReference<Any?>(null)
    /** The next node, null at the end, or CameraUtils.closedSignal once the chain is closed. */
    fun nextOrClosed(): Any? = next.get()
    fun trySetNext(node: ChainNode) = next.compareAndSet(null, node)
    fun close() = next.compareAndSet(null, CameraUtils.closedSignal)
}

open class ChainSegment(@JvmField val id: Long) : ChainNode() {
    @Volatile private var removed = false
    fun isRemoved() = removed
    fun remove() { removed = true }
}

@Suppress("UNCHECKED_CAST")
open class BufferChannel @JvmOverloads constructor(capacity: Int, onUndelivered: Function1<*, *>?, overflow: BufferOverflow = BufferOverflow.SUSPEND) :
    Channel<Any?> by Channel(capacity, overflow, onUndelivered as ((Any?) -> Unit)?)

class OverflowChannel(capacity: Int, overflow: BufferOverflow, onUndelivered: Function1<*, *>?) : BufferChannel(capacity, onUndelivered, overflow)

object ChannelCapacity

object ChannelDefaults {
    @JvmField val defaultBufferSize = System.getProperty("kotlinx.coroutines.channels.defaultBuffer")?.toIntOrNull() ?: 64
}

class ReflectAnnotation(@JvmField val annotation: Annotation)

data class QualifiedName(val name: String)

class ClassId(private val type: Class<*>) { fun asQualifiedName(): Any = QualifiedName(type.name.replace('$', '.')) }

object ClassIds { @JvmStatic fun of(type: Class<*>) = ClassId(type) }

fun interface SetHolder { fun items(): Any? }

object ScreenMetrics { @JvmStatic fun current(): DisplayMetrics = Resources.getSystem().displayMetrics }

open class SharingContext(base: Context) : ContextWrapper(base)

interface TransitionInput
interface TransitionHandle

class Chromaticity(@JvmField val x: Float, @JvmField val y: Float)

/** PointerIcon by Android pointer type (buffer types reuse it). */
data class LayoutCallbacks(@JvmField val type: Int) : PointerStyle

enum class ColorSpaceKind { LINEAR_SRGB, SRGB, DISPLAY_P3, BT2020, ADOBE_RGB, DCI_P3 }

class ColorSpaceRef(@JvmField val space: ColorSpace)

object ColorSpaceTable {
    @JvmField val SPACE_1 = ColorSpaceRef(ColorSpace.get(ColorSpace.Named.LINEAR_SRGB))
    @JvmField val DEFAULT_SPACE = ColorSpaceRef(ColorSpace.get(ColorSpace.Named.SRGB))
    @JvmField val SPACE_3 = ColorSpaceRef(ColorSpace.get(ColorSpace.Named.DISPLAY_P3))
    @JvmField val SPACE_4 = ColorSpaceRef(ColorSpace.get(ColorSpace.Named.BT2020))
    @JvmField val SPACE_5 = ColorSpaceRef(ColorSpace.get(ColorSpace.Named.ADOBE_RGB))
    @JvmField val SPACE_6 = ColorSpaceRef(ColorSpace.get(ColorSpace.Named.DCI_P3))
}
