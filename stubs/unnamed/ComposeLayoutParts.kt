/*
 * Stand-ins for Compose UI's layout pieces the Compose UI files use: density (under its several
 * names), layout direction, and Arrangement.Horizontal.
 */
package unnamed

/** Compose's Density: dp/sp to pixels. */
interface DensityScale {
    fun getDensity(): Float
    fun getFontScale(): Float = 1f
    fun dpToPx(dp: Float): Float = dp * getDensity()
    fun t(px: Int): Float = px / getDensity()
}
interface ScreenDensity : DensityScale
interface oi8 : ScreenDensity
interface DensitySource : oi8

enum class Direction { Ltr, Rtl }

/** Arrangement.Horizontal: places the children's sizes within totalSize. */
interface LayoutArranger {
    fun arrange(density: ScreenDensity, totalSize: Int, sizes: IntArray, layoutDirection: Direction, outPositions: IntArray)
}
