/*
 * Stand-ins for the Compose pieces MultiCaseFunction's kinds work on: the draw-cache scope and the
 * selection handle image drawn tinted, a frame awaiter resumed with a frame's result, selection
 * handle semantics, and an attribute sink.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import kotlin.coroutines.Continuation
import kotlin.math.ceil

/** CacheDrawScope: the size to draw at (packed width/height floats) and the draw block kept. */
class DrawCacheScope(@JvmField val cacheParams: CacheParams) {
    @JvmField var drawBlock: Function1<Any?, Any?>? = null
    fun onDraw(block: Function1<Any?, Any?>): Any? { drawBlock = block; return block }
}
class CacheParams(private val size: Long) { fun getSize() = size }

/** ImageBitmap over an android Bitmap. */
class RasterImage(@JvmField val bitmap: Bitmap)
object HandleImages {
    /** The selection handle: a circle of the radius with its top-left quarter squared off. */
    @JvmStatic fun create(scope: DrawCacheScope, radius: Float): RasterImage {
        val side = maxOf(1, ceil(radius * 2).toInt())
        val bitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ALPHA_8)
        val canvas = Canvas(bitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        canvas.drawCircle(radius, radius, radius, paint)
        canvas.drawRect(0f, 0f, radius, radius, paint)
        return RasterImage(bitmap)
    }
}
/** BlendModeColorFilter from a Compose colour (ARGB in the high word) and blend mode (5 = SrcIn). */
class BlendColorFilter(@JvmField val color: Long, @JvmField val mode: Int) {
    fun toAndroid() = PorterDuffColorFilter((color ushr 32).toInt(), if (mode == 5) PorterDuff.Mode.SRC_IN else PorterDuff.Mode.SRC_OVER)
}
/** Draws the handle image rotated for its kind (0: cursor) with the filter. */
class HandleDrawLambda(@JvmField val radius: Float, @JvmField val image: RasterImage, @JvmField val filter: BlendColorFilter, @JvmField val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(target: Any?): Any? {
        val canvas = target as Canvas
        val save = canvas.save()
        canvas.rotate(45f, radius, radius)
        canvas.drawBitmap(image.bitmap, 0f, 0f, Paint().apply { colorFilter = filter.toAndroid() })
        canvas.restoreToCount(save)
        return Unit
    }
}

/** Result.Failure as the files build it, and a continuation resumed with a result or one. */
class ConversionFailure(@JvmField val exception: Throwable)
class ResumableContinuation(@JvmField val delegate: Continuation<Any?>) {
    fun resumeWith(result: Any?) = delegate.resumeWith(if (result is ConversionFailure) Result.failure(result.exception) else Result.success(result))
}
/** withFrameNanos awaiter: the frame callback and the waiting continuation. */
class FrameAwaiter(@JvmField val onFrame: Function1<Any?, Any?>?, @JvmField val continuation: ResumableContinuation?)

class SemanticsKey(@JvmField val name: String)
/** Semantics configuration: a map of keys to values. */
open class SemanticsReceiver {
    @JvmField val values = LinkedHashMap<SemanticsKey, Any?>()
    fun set(key: SemanticsKey, value: Any?) { values[key] = value }
}
object SelectionSemantics { @JvmField val HANDLE_INFO_KEY = SemanticsKey("SelectionHandleInfo") }
enum class HandleType { Cursor, SelectionStart, SelectionEnd }
enum class HandleAnchor { Left, Middle, Right }
data class HandleInfo(@JvmField val type: HandleType, @JvmField val position: Long, @JvmField val anchor: HandleAnchor, @JvmField val visible: Boolean)

class AttributeKey(@JvmField val name: String)
object AttributeKeys { @JvmField val DEFAULT_KEY = AttributeKey("default") }
/** Keeps long attributes by key. */
open class AttributeSink {
    @JvmField val longs = LinkedHashMap<AttributeKey, Long>()
    fun setLong(key: AttributeKey, value: Long) { longs[key] = value }
}
