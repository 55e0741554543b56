/*
 * Stand-ins for React Native's view-background pieces the inset box-shadow drawable
 * (RoundedBorderDrawable) uses: border insets and border-radius style resolved in dp, corner radii,
 * the CSS spread adjustment of a radius, and float helpers.
 */
package unnamed

import android.content.Context
import android.graphics.RectF
import kotlin.math.abs

/** Border widths per edge in dp; start/end win over left/right and swap in RTL (direction 1). */
class BorderInsets {
    @JvmField var left: Float? = null
    @JvmField var top: Float? = null
    @JvmField var right: Float? = null
    @JvmField var bottom: Float? = null
    @JvmField var start: Float? = null
    @JvmField var end: Float? = null

    fun toRect(context: Context, layoutDirection: Int): RectF {
        val rtl = layoutDirection == 1
        val l = (if (rtl) end else start) ?: left ?: 0f
        val r = (if (rtl) start else end) ?: right ?: 0f
        return RectF(l, top ?: 0f, r, bottom ?: 0f)
    }
}

class CornerRadius(@JvmField val x: Float, @JvmField val y: Float)
class CornerRadii(@JvmField val topLeft: CornerRadius, @JvmField val topRight: CornerRadius, @JvmField val bottomLeft: CornerRadius, @JvmField val bottomRight: CornerRadius) {
    fun hasRoundedCorners() = listOf(topLeft, topRight, bottomLeft, bottomRight).any { it.x > 0f || it.y > 0f }
}

/** Border-radius style in dp (uniform or per corner), clamped to half the smaller side. */
class CornerSpec {
    @JvmField var uniform: Float? = null
    @JvmField var topLeft: Float? = null
    @JvmField var topRight: Float? = null
    @JvmField var bottomLeft: Float? = null
    @JvmField var bottomRight: Float? = null

    fun resolve(layoutDirection: Int, context: Context, width: Float, height: Float): CornerRadii {
        val max = minOf(width, height) / 2f
        fun r(v: Float?) = minOf(v ?: uniform ?: 0f, max).let { CornerRadius(it, it) }
        val rtl = layoutDirection == 1
        return CornerRadii(r(if (rtl) topRight else topLeft), r(if (rtl) topLeft else topRight), r(if (rtl) bottomRight else bottomLeft), r(if (rtl) bottomLeft else bottomRight))
    }
}

object NumberUtil {
    /** CSS box-shadow radius for a spread: shrinks to 0 for a negative spread, grows cubically below the spread. */
    @JvmStatic fun shift(radius: Float, spread: Float): Float {
        if (spread < 0f) return maxOf(radius + spread, 0f)
        if (radius >= abs(spread) || spread == 0f) return radius + spread
        val ratio = radius / spread
        return radius + spread * (1f + (ratio - 1f) * (ratio - 1f) * (ratio - 1f))
    }
}
object RadiusConstants { @JvmField val EMPTY = FloatArray(8) }
