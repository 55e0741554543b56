/*
 * Stand-ins for Compose's drawing: DrawScope (DrawingScope) and its one implementation over an
 * android Canvas (CanvasScope, with its draw context), draw nodes, the node coordinator and the
 * owner's shared draw scope. Sizes and offsets are packed float pairs (x high, y low), colours
 * carry sRGB ARGB in the high word, text units their float in the low word.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import androidx.compose.ui.node.LayoutNode
import kotlin.math.roundToInt

internal fun packXY(x: Float, y: Float) = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
internal fun xOf(v: Long) = Float.fromBits((v ushr 32).toInt())
internal fun yOf(v: Long) = Float.fromBits(v.toInt())

enum class LayoutDirectionKind { Ltr, Rtl }
/** A Canvas as Compose hands it on. */
class CanvasHandle(@JvmField val canvas: Canvas) {
    fun save() = canvas.save()
    fun restore() = canvas.restore()
}
class LayerHandle
/** Brush: a solid colour or a shader. */
class BrushHandle(@JvmField val color: Long, @JvmField val shader: Shader?)
/** DrawStyle: fill (width 0) or stroke of a width. */
open class DrawStyleSpec(@JvmField val strokeWidth: Float) { companion object { @JvmField val Fill = DrawStyleSpec(0f) } }
class StrokeStyle(width: Float) : DrawStyleSpec(width)
class PathHandle(@JvmField val path: Path)

class DrawParams { @JvmField var layoutDirection = LayoutDirectionKind.Ltr }
/** DrawContext: the canvas (an empty one at first, as Compose starts it), size, density source, direction and layer a draw runs with. */
class DrawContextState(private val params: DrawParams) {
    private var canvas = CanvasHandle(Canvas())
    private var size = 0L
    private var densitySource: DensitySource? = null
    @JvmField var graphicsLayer: Any? = null
    fun getCanvas() = canvas
    fun setCanvas(c: CanvasHandle) { canvas = c }
    fun getSize() = size
    fun setSize(s: Long) { size = s }
    fun getDensitySource() = densitySource
    fun setDensitySource(d: DensitySource?) { densitySource = d }
    fun getLayoutDirection() = params.layoutDirection
    fun setLayoutDirection(d: LayoutDirectionKind) { params.layoutDirection = d }
}

/** DrawScope: unit conversions and draw calls (drawContent is the delegate's own). */
interface DrawingScope : DensityScale {
    fun getSize(): Long
    fun getCenter(): Long
    fun getLayoutDirection(): LayoutDirectionKind
    fun getDrawContext(): DrawContextState
    fun spToPx(sp: Long): Float
    fun spToDp(sp: Long): Float
    fun dpToSp(dp: Float): Long
    fun pxToSp(px: Float): Long
    fun pxToDp(px: Float): Float
    fun intToDp(value: Int): Float
    fun dpSizeToSize(dpSize: Long): Long
    fun sizeToDpSize(size: Long): Long
    fun spToRoundedPx(sp: Long): Int
    fun dpToRoundedPx(dp: Float): Int
    fun drawRect(color: Long, topLeft: Long, size: Long, alpha: Float, colorFilter: BlendColorFilter?, blendMode: Int)
    fun drawLine(color: Long, start: Long, end: Long, width: Float, cap: Int, blendMode: Int)
    fun drawBrushRect(brush: BrushHandle, topLeft: Long, size: Long, alpha: Float, style: DrawStyleSpec, colorFilter: BlendColorFilter?, blendMode: Int)
    fun drawRoundRect(color: Long, topLeft: Long, size: Long, cornerRadius: Long, style: DrawStyleSpec, alpha: Float)
    fun drawBrushPath(path: PathHandle, brush: BrushHandle, alpha: Float, style: DrawStyleSpec, colorFilter: BlendColorFilter?, blendMode: Int)
    fun drawPath(path: PathHandle, color: Long, alpha: Float, style: DrawStyleSpec)
    fun drawBrushRoundRect(brush: BrushHandle, topLeft: Long, size: Long, cornerRadius: Long, alpha: Float, style: DrawStyleSpec, colorFilter: BlendColorFilter?, blendMode: Int)
    fun drawArc(color: Long, startAngle: Float, sweepAngle: Float, topLeft: Long, size: Long, alpha: Float, stroke: StrokeStyle)
    fun drawImageRegion(image: RasterImage, srcOffset: Long, srcSize: Long, dstSize: Long, alpha: Float, colorFilter: BlendColorFilter?, blendMode: Int)
    fun drawImage(image: RasterImage, topLeft: Long, alpha: Float, colorFilter: BlendColorFilter?, blendMode: Int)
    fun drawCircle(color: Long, radius: Float, center: Long, style: DrawStyleSpec, blendMode: Int)
}

/** CanvasDrawScope: draws on the draw context's canvas at its density source's density. */
class CanvasScope : DrawingScope {
    @JvmField val drawParams = DrawParams()
    @JvmField val drawContext = DrawContextState(drawParams)
    private val c get() = drawContext.getCanvas().canvas
    private fun paint(color: Long, alpha: Float, style: DrawStyleSpec, cf: BlendColorFilter?, brush: BrushHandle? = null) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        if (brush?.shader != null) shader = brush.shader else this.color = ((brush?.color ?: color) ushr 32).toInt()
        this.alpha = (this.alpha * alpha).roundToInt()
        if (style.strokeWidth > 0f) { this.style = Paint.Style.STROKE; strokeWidth = style.strokeWidth }
        colorFilter = cf?.toAndroid()
    }
    private fun rect(topLeft: Long, size: Long) = RectF(xOf(topLeft), yOf(topLeft), xOf(topLeft) + xOf(size), yOf(topLeft) + yOf(size))

    override fun getDensity() = drawContext.getDensitySource()?.getDensity() ?: 1f
    override fun getFontScale() = drawContext.getDensitySource()?.getFontScale() ?: 1f
    override fun getSize() = drawContext.getSize()
    override fun getCenter() = packXY(xOf(getSize()) / 2f, yOf(getSize()) / 2f)
    override fun getLayoutDirection() = drawParams.layoutDirection
    override fun getDrawContext() = drawContext
    override fun spToDp(sp: Long) = Float.fromBits(sp.toInt()) * getFontScale()
    override fun spToPx(sp: Long) = dpToPx(spToDp(sp))
    override fun dpToSp(dp: Float) = 0x100000000L or (dp / getFontScale()).toRawBits().toLong()
    override fun pxToSp(px: Float) = dpToSp(pxToDp(px))
    override fun pxToDp(px: Float) = px / getDensity()
    override fun intToDp(value: Int) = value / getDensity()
    override fun dpSizeToSize(dpSize: Long) = packXY(dpToPx(xOf(dpSize)), dpToPx(yOf(dpSize)))
    override fun sizeToDpSize(size: Long) = packXY(pxToDp(xOf(size)), pxToDp(yOf(size)))
    override fun spToRoundedPx(sp: Long) = spToPx(sp).roundToInt()
    override fun dpToRoundedPx(dp: Float) = dpToPx(dp).roundToInt()
    /**
     * The blendMode argument is ignored here, while Compose's drawRect applies it; the same holds
     * for drawLine, drawBrushRect, drawBrushPath, drawBrushRoundRect, drawImageRegion, drawImage
     * and drawCircle.
     */
    override fun drawRect(color: Long, topLeft: Long, size: Long, alpha: Float, colorFilter: BlendColorFilter?, blendMode: Int) = c.drawRect(rect(topLeft, size), paint(color, alpha, DrawStyleSpec.Fill, colorFilter))
    /**
     * Line alpha is fixed at 1 here, unlike Compose's drawLine, which takes an alpha.
     */
    override fun drawLine(color: Long, start: Long, end: Long, width: Float, cap: Int, blendMode: Int) =
        c.drawLine(xOf(start), yOf(start), xOf(end), yOf(end), paint(color, 1f, StrokeStyle(width), null).apply { strokeCap = Paint.Cap.values()[cap.coerceIn(0, 2)] })
    override fun drawBrushRect(brush: BrushHandle, topLeft: Long, size: Long, alpha: Float, style: DrawStyleSpec, colorFilter: BlendColorFilter?, blendMode: Int) = c.drawRect(rect(topLeft, size), paint(0, alpha, style, colorFilter, brush))
    override fun drawRoundRect(color: Long, topLeft: Long, size: Long, cornerRadius: Long, style: DrawStyleSpec, alpha: Float) = c.drawRoundRect(rect(topLeft, size), xOf(cornerRadius), yOf(cornerRadius), paint(color, alpha, style, null))
    override fun drawBrushPath(path: PathHandle, brush: BrushHandle, alpha: Float, style: DrawStyleSpec, colorFilter: BlendColorFilter?, blendMode: Int) = c.drawPath(path.path, paint(0, alpha, style, colorFilter, brush))
    override fun drawPath(path: PathHandle, color: Long, alpha: Float, style: DrawStyleSpec) = c.drawPath(path.path, paint(color, alpha, style, null))
    override fun drawBrushRoundRect(brush: BrushHandle, topLeft: Long, size: Long, cornerRadius: Long, alpha: Float, style: DrawStyleSpec, colorFilter: BlendColorFilter?, blendMode: Int) =
        c.drawRoundRect(rect(topLeft, size), xOf(cornerRadius), yOf(cornerRadius), paint(0, alpha, style, colorFilter, brush))
    /**
     * useCenter is always false in this stub, while Compose's drawArc lets the caller choose
     * whether the arc is closed through the centre.
     */
    override fun drawArc(color: Long, startAngle: Float, sweepAngle: Float, topLeft: Long, size: Long, alpha: Float, stroke: StrokeStyle) = c.drawArc(rect(topLeft, size), startAngle, sweepAngle, false, paint(color, alpha, stroke, null))
    override fun drawImageRegion(image: RasterImage, srcOffset: Long, srcSize: Long, dstSize: Long, alpha: Float, colorFilter: BlendColorFilter?, blendMode: Int) {
        val s = rect(srcOffset, srcSize)
        // The destination rectangle always starts at the origin, because this stub takes no
        // destination offset, unlike Compose's drawImage, which places the region at a given
        // dstOffset.
        c.drawBitmap(image.bitmap, android.graphics.Rect(s.left.toInt(), s.top.toInt(), s.right.toInt(), s.bottom.toInt()), rect(0L, dstSize), paint(0xFF000000L shl 32, alpha, DrawStyleSpec.Fill, colorFilter))
    }
    override fun drawImage(image: RasterImage, topLeft: Long, alpha: Float, colorFilter: BlendColorFilter?, blendMode: Int) = c.drawBitmap(image.bitmap, xOf(topLeft), yOf(topLeft), paint(0xFF000000L shl 32, alpha, DrawStyleSpec.Fill, colorFilter))
    /**
     * Circle alpha is fixed at 1 here, while Compose's drawCircle takes an alpha.
     */
    override fun drawCircle(color: Long, radius: Float, center: Long, style: DrawStyleSpec, blendMode: Int) = c.drawCircle(xOf(center), yOf(center), radius, paint(color, 1f, style, null))
}

/** DrawModifierNode. */
interface DrawNode { fun draw(scope: DrawingScope) }
/** DelegatingNode: its first delegate. */
open class DelegateHolderNode : BaseView() { @JvmField var firstDelegate: ModifierNode? = null }

/** NodeCoordinator: the measured size (packed ints), its layout node, the coordinator it wraps and its node chain's tail. */
open class Coordinator(@JvmField val layoutNode: LayoutNode, @JvmField val wrapped: Coordinator?, @JvmField val tail: ModifierNode?) : DensitySource {
    @JvmField var measuredSize = 0L
    override fun getDensity() = layoutNode.density.getDensity()
    override fun getFontScale() = layoutNode.density.getFontScale()
    fun getTail() = tail
    /** Draws its own content: the wrapped coordinator's, if any. */
    open fun draw(canvas: CanvasHandle, layer: LayerHandle?) { wrapped?.draw(canvas, layer) }
}
/** The owner's shared draw scope. */
class DrawOwner { @JvmField val sharedDrawScope = DrawScopeDelegate(); fun getSharedDrawScope() = sharedDrawScope }
object LayoutNodeHelpers {
    @JvmStatic fun requireOwner(node: LayoutNode) = node.drawOwner ?: throw IllegalStateException("LayoutNode should be attached to an owner")
}
object DensityScope { @JvmStatic fun illegalState(message: String) = IllegalStateException(message) }
/** IntSize to Size. */
