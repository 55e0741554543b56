/*
 * Stand-ins for the Compose runtime pieces the Compose UI files call: the composer (interface
 * ComposerApi; implementation ComposerImpl) keeping remembered values in slot
 * order, the row policy pieces, and the sheet
 * composable a restart lambda calls again.
 */
package unnamed


/** Composer: remembered slots read and written in composition order. */
interface ComposerApi {
    fun startReplaceGroup(key: Int)
    fun endGroup(isNode: Boolean)
    fun rememberedValue(): Any?
    fun updateRememberedValue(value: Any?)
    fun changed(value: Any?): Boolean
}

open class ComposerImpl : ComposerApi, ComposerState {
    @JvmField val slots = ArrayList<Any?>()
    @JvmField var cursor = 0
    @JvmField var depth = 0
    /** Set by the host on a recomposition, where unchanged groups are skipped. */
    @JvmField var skipping = false
    @JvmField val restartScopes = ArrayList<ScopeUpdate>()
    /** Compound key hash, inserting, the composition locals, and the node stack. */
    @JvmField var compoundKeyHash = 0L
    @JvmField var inserting = true
    @JvmField var locals = CompositionLocalMap()
    @JvmField val nodes = ArrayList<Any?>()
    fun getCurrentCompositionLocalMap() = locals
    fun startNode() { depth++ }
    fun createNode(factory: Function0<Any?>) { nodes.add(factory()) }
    fun useNode() { nodes.add(nodes.lastOrNull()) }
    fun currentNode() = nodes.last()

    /** Starts a new pass over the same slots (a recomposition). */
    fun restart() { cursor = 0; depth = 0 }
    override fun startReplaceGroup(key: Int) { depth++ }
    override fun endGroup(isNode: Boolean) { depth--; if (isNode && nodes.isNotEmpty()) nodes.removeAt(nodes.size - 1) }
    override fun rememberedValue(): Any? = if (cursor < slots.size) slots[cursor++] else { cursor++; ComposerConstants.Empty }
    override fun updateRememberedValue(value: Any?) { while (slots.size < cursor) slots.add(ComposerConstants.Empty); slots[cursor - 1] = value }
    override fun changed(value: Any?): Boolean { val old = rememberedValue(); if (old == value) return false; updateRememberedValue(value); return true }
    override fun shouldExecute(flags: Int, parametersChanged: Boolean) = parametersChanged || flags and 1 != 0 || !skipping
    override fun skipToGroupEnd() {}
    override fun endRestartGroup(): ScopeUpdate { depth--; return ScopeUpdate().also { restartScopes.add(it) } }
}




/** Arrangement.Horizontal and Alignment.Vertical under their shrunk names; Start and Top. */
interface ly : LayoutArranger
interface pd { fun align(size: Int, space: Int): Int }
/** Alignment.Top (mi3.x0). */
object TopAlignment : pd { override fun align(size: Int, space: Int) = 0 }
object bo5 {
    @JvmField val a: ly = object : ly {
        override fun arrange(density: ScreenDensity, totalSize: Int, sizes: IntArray, layoutDirection: Direction, outPositions: IntArray) =
            SizeArranger(3).arrange(density, totalSize, sizes, layoutDirection, outPositions)
    }
}
/** Row measure policy: its arrangement and vertical alignment. */
data class uha(@JvmField val arrangement: ly, @JvmField val alignment: pd)

class ContentState
/** A composable content block, given its scope and composer. */
open class ContentBlock(@JvmField val content: Function3<Any?, Any?, Any?, Any?>? = null)
class ComposeColors
class ComposeShape
class ComposeTextStyle

/** A Material sheet composable: the host composes its header, content and footer slots in order. */
object SheetComposer {
    @JvmStatic fun render(state: ContentState?, block: ContentBlock?, modifier: UiModifier?, content: Function2<Any?, Any?, Any?>?, footer: Function2<Any?, Any?, Any?>?,
                          header: Function2<Any?, Any?, Any?>?, enabled: Boolean, colors: ComposeColors?, shape: ComposeShape?, arrangement: LayoutArranger?,
                          textStyle: ComposeTextStyle?, composer: ComposerApi, changed: Int, changed1: Int) {
        for (slot in listOf(header, content, footer)) slot?.invoke(composer, 0)
    }
}
