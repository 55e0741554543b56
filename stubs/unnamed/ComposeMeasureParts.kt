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
/** Constraints.maxWidth and maxHeight. */
object Constraints {
    @JvmStatic fun maxWidth(c: Long) = SizeRangeCodec.field(c, 16)
    @JvmStatic fun maxHeight(c: Long) = SizeRangeCodec.field(c, 48)
}
object NumberUtils {
    @JvmStatic fun clamp(v: Int, min: Int, max: Int) = v.coerceIn(min, max)
    @JvmStatic fun roundToInt(v: Float) = CloseableUtils.roundToInt(v)
}

/** Placeable: its size and where it was placed. */
class Placeable(@JvmField val width: Int, @JvmField val height: Int) {
    @JvmField var x = 0
    @JvmField var y = 0
    fun place(x: Int, y: Int) { this.x = x; this.y = y }
}
/** Measurable: intrinsic sizes and measure. */
interface Measurable {
    fun intrinsicHeight(width: Int): Int
    fun intrinsicWidth(height: Int): Int
    fun measure(constraints: Long) = Placeable(Constraints.maxWidth(constraints), Constraints.maxHeight(constraints))
}
/** MeasureResult: the size and the placement block, run when the host places it. */
class MeasureResult(@JvmField val width: Int, @JvmField val height: Int, @JvmField val alignmentLines: Map<*, *>, @JvmField val placement: Function1<Any?, Any?>) {
    fun placeChildren() { placement.invoke(this) }
}
/** MeasureScope: toPx dp to px, toDp px to dp, layout builds the result. */
interface MeasureScope : DensityScale {
    fun toPx(dp: Float) = dpToPx(dp)
    fun toDp(px: Float) = px / getDensity()
    fun layout(width: Int, height: Int, lines: Map<*, *>, placement: Function1<Any?, Any?>) = MeasureResult(width, height, lines, placement)
}
/** LayoutModifierNode. */
interface LayoutModifierNode { fun measure(scope: MeasureScope, measurable: Measurable, constraints: Long): MeasureResult }

/** Animatable<Float>: currentValue() the value, targetValue the target state; animateTo ends on the target (no frame clock here). */
class Animatable(initial: Float) {
    @JvmField var value = initial
    @JvmField val targetValue = MutableValue(initial)
    fun currentValue(): Any = value
    fun animateTo(target: Float) { targetValue.setValue(target); value = target }
}
/** MutableInteractionSource: tells its collectors of presses (true) and releases (false). */
class InteractionSource {
    @JvmField val collectors = ArrayList<(Boolean) -> Unit>()
    fun emitPress(pressed: Boolean) = collectors.toList().forEach { it(pressed) }
}
/** kind 12: AnimatedIconSlot collects its interaction source's presses into pressed. */
class PressCollectLambda(@JvmField val node: Any?, completion: Any?, @JvmField val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, completion: Any?): Any? {
        val slot = node as AnimatedIconSlot
        slot.interactionSource?.collectors?.add { slot.pressed = it }
        return Unit
    }
}
/** kinds 0 (size) and 1 (offset): animate AnimatedIconSlot's animation, made from its first value, to the target. */
class SlotAnimateLambda(@JvmField val node: Any?, @JvmField val target: Float, completion: Any?, @JvmField val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, completion: Any?): Any? {
        val slot = node as AnimatedIconSlot
        if (kind == 0) (slot.sizeAnim ?: Animatable(if (slot.initialSize.isNaN()) target else slot.initialSize).also { slot.sizeAnim = it }).animateTo(target)
        else (slot.offsetAnim ?: Animatable(if (slot.initialOffset.isNaN()) target else slot.initialOffset).also { slot.offsetAnim = it }).animateTo(target)
        return Unit
    }
}
/** kind 3: places the child at the offset (animated offset when there is one), vertically centred by the offset too. */
class SlotPlaceLambda(@JvmField val placeable: Placeable, @JvmField val node: Any?, @JvmField val offset: Float, @JvmField val kind: Int) : Function1<Any?, Any?> {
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
    fun startRestartGroup(key: Int) = startReplaceGroup(key)
    fun shouldExecute(flags: Int, parametersChanged: Boolean): Boolean
    fun skipToGroupEnd()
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
