/*
 * Stand-ins for Compose's measure/layout pieces the Compose layout files use: constraints packing
 * (four 16-bit fields, 0xFFFF = unbounded), measure scope, measurable and placeable, the layout
 * node interface, Animatable and the interaction source, the suspend blocks of the thumb-like slot
 * (AnimatedIconSlot), and the restart-group composer members, layout state and spec cache of the
 * column and row containers (LayoutHelpers).
 */
package unnamed


object SizeRangeCodec {
    private fun f(v: Int) = if (v == Int.MAX_VALUE) 0xFFFFL else v.coerceIn(0, 0xFFFE).toLong()
    @JvmStatic fun pack(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int) =
        f(minWidth) or (f(maxWidth) shl 16) or (f(minHeight) shl 32) or (f(maxHeight) shl 48)
    @JvmStatic fun field(c: Long, shift: Int) = ((c ushr shift) and 0xFFFF).toInt().let { if (it == 0xFFFF) Int.MAX_VALUE else it }
}
object c42 { @JvmStatic fun h(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int) = SizeRangeCodec.pack(minWidth, maxWidth, minHeight, maxHeight) }
/** Constraints.maxWidth (i) and maxHeight (h). */
object a42 {
    @JvmStatic fun i(c: Long) = SizeRangeCodec.field(c, 16)
    @JvmStatic fun h(c: Long) = SizeRangeCodec.field(c, 48)
}
object us5 { @JvmStatic fun a(message: String): Nothing = throw IllegalArgumentException(message) }
object ta7 { @JvmStatic fun J(scope: kotlinx.coroutines.CoroutineScope, context: kotlin.coroutines.CoroutineContext?, start: kotlinx.coroutines.CoroutineStart?, block: Function2<Any?, Any?, Any?>, mask: Int) = CoroutineLauncher.J(scope, context, start, block, mask) }
object NumberUtils {
    @JvmStatic fun clamp(v: Int, min: Int, max: Int) = v.coerceIn(min, max)
    @JvmStatic fun roundToInt(v: Float) = CloseableUtils.roundToInt(v)
}

/** Placeable: its size and where it was placed. */
class ay8(@JvmField val width: Int, @JvmField val height: Int) {
    @JvmField var x = 0
    @JvmField var y = 0
    fun place(x: Int, y: Int) { this.x = x; this.y = y }
}
/** Measurable: intrinsic sizes (b, p) and measure (u). */
interface ee7 {
    fun b(width: Int): Int
    fun p(height: Int): Int
    fun u(constraints: Long) = ay8(a42.i(constraints), a42.h(constraints))
}
/** MeasureResult: the size and the placement block, run when the host places it. */
class ke7(@JvmField val width: Int, @JvmField val height: Int, @JvmField val alignmentLines: Map<*, *>, @JvmField val placement: Function1<Any?, Any?>) {
    fun placeChildren() { placement.invoke(this) }
}
/** MeasureScope: e0 dp to px, T px to dp, x builds the result. */
interface le7 : DensityScale {
    fun e0(dp: Float) = dpToPx(dp)
    fun T(px: Float) = px / getDensity()
    fun x(width: Int, height: Int, lines: Map<*, *>, placement: Function1<Any?, Any?>) = ke7(width, height, lines, placement)
}
/** LayoutModifierNode. */
interface qh6 { fun c(scope: le7, measurable: ee7, constraints: Long): ke7 }

/** Animatable<Float>: d() the value, e the target state; animateTo ends on the target (no frame clock here). */
class yn(initial: Float) {
    @JvmField var value = initial
    @JvmField val e = MutableValue(initial)
    fun d(): Any = value
    fun animateTo(target: Float) { e.setValue(target); value = target }
}
/** MutableInteractionSource: tells its collectors of presses (true) and releases (false). */
class jw5 {
    @JvmField val collectors = ArrayList<(Boolean) -> Unit>()
    fun emitPress(pressed: Boolean) = collectors.toList().forEach { it(pressed) }
}
/** kind 12: AnimatedIconSlot collects its interaction source's presses into pressed. */
class kf8(@JvmField val node: Any?, completion: Any?, @JvmField val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, completion: Any?): Any? {
        val slot = node as AnimatedIconSlot
        slot.interactionSource?.collectors?.add { slot.pressed = it }
        return Unit
    }
}
/** kinds 0 (size) and 1 (offset): animate AnimatedIconSlot's animation, made from its first value, to the target. */
class bac(@JvmField val node: Any?, @JvmField val target: Float, completion: Any?, @JvmField val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, completion: Any?): Any? {
        val slot = node as AnimatedIconSlot
        if (kind == 0) (slot.sizeAnim ?: yn(if (slot.initialSize.isNaN()) target else slot.initialSize).also { slot.sizeAnim = it }).animateTo(target)
        else (slot.offsetAnim ?: yn(if (slot.initialOffset.isNaN()) target else slot.initialOffset).also { slot.offsetAnim = it }).animateTo(target)
        return Unit
    }
}
/** kind 3: places the child at the offset (animated offset when there is one), vertically centred by the offset too. */
class bi(@JvmField val placeable: ay8, @JvmField val node: Any?, @JvmField val offset: Float, @JvmField val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(scope: Any?): Any? {
        val x = (node as AnimatedIconSlot).offsetAnim?.value ?: offset
        placeable.place(x.toInt(), 0)
        return Unit
    }
}

/** RecomposeScope: the block the composer calls to recompose the group. */
open class ScopeUpdate {
    @JvmField var block: Function2<Any?, Any?, Any?>? = null
    fun recompose(composer: ComposerApi) { block?.invoke(composer, 1) }
}
/** Composer's readable members (restart groups) over the shrunk ones. */
interface ComposerState : ComposerApi {
    fun startRestartGroup(key: Int) = X(key)
    fun changed(value: Any?) = f(value)
    fun shouldExecute(flags: Int, parametersChanged: Boolean): Boolean
    fun skipToGroupEnd()
    fun rememberedValue() = L()
    fun updateRememberedValue(value: Any?) = h0(value)
    fun endRestartGroup(): ScopeUpdate?
}

enum class LayoutOrientation { Horizontal, Vertical }
class ColumnArrangement
class ColumnAlignment
/** A box measure policy: its content alignment and whether min constraints pass to children. */
class RowAlignment @JvmOverloads constructor(@JvmField val alignment: Any? = null, @JvmField val propagateMinConstraints: Boolean = false)
/** Default arrangement/alignment markers of the containers. */
object LayoutDefaults {
    @JvmField val Top: Any = "Top"
    @JvmField val Start: Any = "Start"
}
object ComposeDefaults {
    @JvmField val Empty: Any = "Empty"
    @JvmField val EmptyRow: Any = "EmptyRow"
}
/** Row/column measure policy settings. */
data class LayoutState(@JvmField val orientation: LayoutOrientation, @JvmField val horizontal: Any?, @JvmField val vertical: Any?, @JvmField val crossAxis: Any?, @JvmField val alignment: Any?)
data class LayoutSpec(@JvmField val dimensions: UniversalLayoutDimensions, @JvmField val weight: Float, @JvmField val alignment: Any?, @JvmField val extra: Any?)
class CacheConfig(@JvmField val maxSize: Int)
/** Per-orientation measure policies, at most maxSize kept. */
class SpecCache(@JvmField val config: CacheConfig) {
    private val map = LinkedHashMap<Any?, Any>()
    fun get(key: Any?): Any = map.getOrPut(key) { if (map.size >= config.maxSize) map.remove(map.keys.first()); "MeasurePolicy($key)" }
}
/** kind 1 column, 0 row: composes the content block in the container's scope. */
class ContentLambda(@JvmField val block: ContentBlock, @JvmField val modifier: UiModifier, @JvmField val state: LayoutState, @JvmField val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? { block.content?.invoke(state, composer, changed); return Unit }
}
/** Restart blocks: kind 16 re-runs ColumnContent, 15 RowContent, with the same arguments. */
class LayoutContentUpdate(@JvmField val modifier: UiModifier, @JvmField val arrangement: Any?, @JvmField val alignment: Any?, @JvmField val block: ContentBlock, @JvmField val changed: Int, @JvmField val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, force: Any?): Any? {
        val flags = ComposableLambdas.updateChangedFlags(changed or 1)
        if (kind == 16) LayoutHelpers.ColumnContent(modifier, arrangement as ColumnArrangement, alignment as ColumnAlignment, block, composer as ComposerApi, flags)
        else LayoutHelpers.RowContent(modifier, arrangement as LayoutArranger, alignment as RowAlignment, block, composer as ComposerApi, flags)
        return Unit
    }
}
