/*
 * Stand-ins for the Compose runtime, foundation and Material pieces CameraUtils' composables use
 * (ComposeContent, ComposeSheet, rememberFlag, readCompositionLocal, the modifier helpers): a
 * composer that keeps each group's slots in call order, remembered values, composition locals,
 * launched effects, modifiers, text style and field colours, interaction sources, and the
 * restart and content lambdas that call back into CameraUtils.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

interface ComposerHandle

class EmptyMarker

/** Composer.Empty, under both names. */
object ComposerConstants {
    @JvmField val EMPTY = EmptyMarker()
    @JvmField val Empty: Any = EMPTY
}

class RestartScope { @JvmField var block: Function2<*, *, *>? = null }

/** Each group's slots are read in the same order on every pass; a slot not yet written reads EMPTY. */
open class UiComposer(@JvmField val effectScope: CoroutineScope = CoroutineScope(Dispatchers.Unconfined)) : ComposerHandle {
    private val groups = HashMap<Int, ArrayList<Any?>>()
    private val stack = ArrayDeque<Pair<ArrayList<Any?>, Int>>()
    private var slots = ArrayList<Any?>()
    private var cursor = 0
    @JvmField val locals = HashMap<LocalKey, Any?>()
    var defaultsInvalid = false

    private fun next(): Any? {
        if (cursor == slots.size) slots.add(ComposerConstants.EMPTY)
        return slots[cursor++]
    }

    private fun write(value: Any?): Boolean { slots[cursor - 1] = value; return true }

    fun startRestartGroup(key: Int) = startReplaceGroup(key)
    /**
     * This stub always returns a new, unused RestartScope, while Compose returns null when no
     * scope needs recomposing and keeps the scope it returns.
     */
    fun endRestartGroup(): RestartScope { endGroup(false); return RestartScope() }
    /**
     * Slots are stored by key alone, so two groups with the same key anywhere share one slot list;
     * Compose keeps groups by their position in the slot table.
     */
    fun startReplaceGroup(key: Int) { stack.addLast(slots to cursor); slots = groups.getOrPut(key) { ArrayList() }; cursor = 0 }
    fun endGroup(keepSlots: Boolean) { stack.removeLast().let { slots = it.first; cursor = it.second } }
    fun changed(value: Any?) = next() != value && write(value)
    fun changedInstance(value: Any?) = next() !== value && write(value)
    fun changedBoolean(value: Boolean) = changed(value)
    fun changedInt(value: Int) = changed(value)
    fun shouldExecute(flags: Int, parametersChanged: Boolean) = parametersChanged || flags and 1 != 0
    fun startDefaults() {}
    fun endDefaults() {}
    fun skipToGroupEnd() { cursor = slots.size }
    fun rememberedValue(): Any? = next()
    fun updateRememberedValue(value: Any?) { write(value) }
    fun remember(make: () -> Any?): Any? = rememberedValue().let { if (it !== ComposerConstants.EMPTY) it else make().also { v -> write(v) } }
}

object ComposableLambdas {
    @JvmStatic fun remember(key: Int, block: Any?, composer: UiComposer): Any? { composer.rememberedValue(); composer.updateRememberedValue(block); return block }
    /** The lambda a composable passes on (real Compose remembers it under the key). */
    @JvmStatic fun composableLambda(key: Int, lambda: Function2<Any?, Any?, Any?>, composer: Any?) = lambda
    private const val LOW = 0b1001001001001001001001001001000
    private const val HIGH = LOW shl 1
    /** Turns each parameter's "same"/"different" bits into "static"-free changed bits, as a restart does. */
    @JvmStatic fun updateChangedFlags(flags: Int): Int {
        val low = flags and LOW
        val high = flags and HIGH
        return (flags and (LOW or HIGH).inv()) or (low or (high shr 1)) or ((low shl 1) and high)
    }
}

object CloseableUtils {
    /** LaunchedEffect: (re)starts the block in the composer's scope when the key changes. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun launchEffect(composer: UiComposer, key: Any?, block: Function2<*, *, *>) {
        // On the first pass, changed(key) sees EMPTY, so the effect starts, unless the key is
        // itself EMPTY.
        val keyChanged = composer.changed(key)
        val job = composer.rememberedValue()
        if (keyChanged || job === ComposerConstants.EMPTY) {
            (job as? Job)?.cancel()
            // The job starts at once in effectScope, which is Dispatchers.Unconfined by default,
            // so it runs in the caller until it first suspends; Compose starts a LaunchedEffect
            // only after the composition is applied and cancels it when it leaves the composition,
            // which never happens here.
            composer.updateRememberedValue(composer.effectScope.launch(block = block as suspend CoroutineScope.() -> Unit))
        }
    }

    @JvmStatic fun roundToInt(value: Float) = value.roundToInt()

    /** kotlin's closeFinally: closes, keeping a failure to close as suppressed by the cause. */
    @JvmStatic fun closeAndSuppress(closeable: java.io.Closeable?, cause: Throwable?) = closeFinally(closeable, cause)

    @JvmStatic fun closeFinally(closeable: java.io.Closeable?, cause: Throwable?) {
        if (closeable == null) return
        if (cause == null) closeable.close() else try { closeable.close() } catch (e: Throwable) { cause.addSuppressed(e) }
    }
}

open class LocalKey(@JvmField val defaultValue: Any?) { fun provides(value: Any?): Any = this to value }

class LocalMap : HashMap<LocalKey, Any?>()

object LocalMaps { @JvmStatic fun read(map: LocalMap, key: LocalKey) = if (map.containsKey(key)) map[key] else key.defaultValue }

interface LocalConsumer

class LayoutNodeRef { @JvmField val localMap = LocalMap() }

open class ModifierNodeBase : LocalConsumer {
    @JvmField val node: ModifierNodeBase = this
    @JvmField var attached = false
    @JvmField var layoutNode: LayoutNodeRef? = null
}

object NodeLookup {
    @JvmStatic fun requireLayoutNode(consumer: LocalConsumer) = (consumer as ModifierNodeBase).layoutNode ?: throw IllegalStateException("The node has no layout node")
}

/** Modifier: an interface, so that elements (ModifierNodeElement) can be modifiers too. */
interface UiModifier { fun then(other: UiModifier): UiModifier = if (other === EmptyModifier) this else CombinedModifier(this, other) }

object EmptyModifier : UiModifier { override fun then(other: UiModifier) = other }

class CombinedModifier(@JvmField val outer: UiModifier, @JvmField val inner: UiModifier) : ModifierChain

class GuideLine(@JvmField val name: String)

object GuideLines {
    @JvmField val TOP_LINE = GuideLine("FirstBaseline")
    @JvmField val BOTTOM_LINE = GuideLine("LastBaseline")
}

class LineOffsetModifier(@JvmField val line: GuideLine, @JvmField val before: Float, @JvmField val after: Float) : UiModifier

class BlockModifierElement(@JvmField val block: Function2<*, *, *>) : UiModifier

interface ListContentState
interface ListScrollState
interface PaddingSpec
interface ArrangementSpec
interface AlignmentSpec
interface FlingSpec
interface OverscrollSpec
interface DecaySpec
interface FieldValue
interface VisualTransform
interface KeyboardOptionsSpec
interface KeyboardActionsSpec
interface ShapeSpec

class FixedPadding(@JvmField val start: Float, @JvmField val top: Float, @JvmField val end: Float, @JvmField val bottom: Float) : PaddingSpec

class SplineDecay(@JvmField val density: Float) : DecaySpec

/**
 * This value is remembered with no key, so a later density change keeps the first decay; Compose's
 * rememberSplineBasedDecay makes a new one when the density changes.
 */
object DecaySpecs { @JvmStatic fun remember(composer: UiComposer) = composer.remember { SplineDecay(ScreenMetrics.current().density) } as DecaySpec }

class DecayFling(@JvmField val decay: DecaySpec) : FlingSpec

class DefaultOverscroll : OverscrollSpec

object OverscrollSpecs { @JvmStatic fun remember(composer: UiComposer) = composer.remember { DefaultOverscroll() } as OverscrollSpec }

/** The lazy-list scope the content block fills with item lambdas. */
class ListItems(@JvmField val state: ListContentState, @JvmField val alignment: AlignmentSpec?) {
    @JvmField val items = ArrayList<Function2<*, *, *>>()
    fun item(content: Function2<*, *, *>) { items.add(content) }
}

class ItemProviderFactory(private val state: ListContentState, private val alignment: AlignmentSpec?) : () -> ListItems {
    override fun invoke() = ListItems(state, alignment)
}

class ItemProviderHolder(@JvmField val factory: ItemProviderFactory)

class ContentRestartBlock(
    val state: ListContentState, val modifier: UiModifier, val scrollState: ListScrollState, val padding: PaddingSpec, val arrangement: ArrangementSpec,
    val alignment: AlignmentSpec, val fling: FlingSpec, val userScrollEnabled: Boolean, val overscroll: OverscrollSpec, val content: Function1<*, *>, val changed: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(composer: Any?, force: Any?) =
        CameraUtils.ComposeContent(state, modifier, scrollState, padding, arrangement, alignment, fling, userScrollEnabled, overscroll, content, composer as ComposerHandle, changed or 1)
}

/** TextStyle: the given values, with a mask of the parameters left at their defaults (bit i for parameter i). */
class TextStyleSpec private constructor(private val values: Array<Any?>, private val defaults: Int) {
    constructor(color: Long, fontSize: Long, fontWeight: Any?, fontStyle: Any?, fontFamily: Any?, letterSpacing: Long, background: Long, decoration: Any?, shadow: Any?,
                textAlign: Int, textDirection: Int, lineHeight: Long, lineBreak: Int, defaults: Int) :
        this(arrayOf(color, fontSize, fontWeight, fontStyle, fontFamily, letterSpacing, background, decoration, shadow, textAlign, textDirection, lineHeight, lineBreak), defaults)

    /** 16 is the unspecified colour. */
    fun color(): Long = if (defaults and 1 != 0) 16L else values[0] as Long

    fun merge(other: TextStyleSpec?): TextStyleSpec {
        if (other == null) return this
        val merged = Array(values.size) { if (other.defaults and (1 shl it) == 0) other.values[it] else values[it] }
        return TextStyleSpec(merged, defaults and other.defaults)
    }
}

class FieldColors(
    @JvmField val focusedText: Long, @JvmField val unfocusedText: Long, @JvmField val disabledText: Long, @JvmField val errorText: Long,
    @JvmField val selectionColors: Any?,
) {
    fun textColor(enabled: Boolean, isError: Boolean, focused: Boolean) = when {
        !enabled -> disabledText
        isError -> errorText
        focused -> focusedText
        else -> unfocusedText
    }
}

object SelectionLocals { @JvmField val colors = LocalKey(null) }

interface InteractionStream

class FocusInteraction(@JvmField val focused: Boolean)

/**
 * Compose's MutableInteractionSource buffers 16 interactions and drops the oldest on overflow;
 * this one buffers 64 and uses the default suspend policy.
 */
class InteractionTracker : InteractionStream { @JvmField val interactions = MutableSharedFlow<Any>(extraBufferCapacity = 64) }

object InteractionTrackers {
    /** remember { MutableInteractionSource() } for the slot the caller has just read. */
    @JvmStatic fun create(composer: UiComposer): Any = InteractionTracker().also { composer.updateRememberedValue(it) }
}

/**
 * This is a plain volatile field, not snapshot state, so writing to it does not cause a
 * recomposition, unlike mutableStateOf.
 */
class FlagState(initial: Any?) { @Volatile var value: Any? = initial }

object StateFactory { @JvmStatic fun mutableOf(value: Any?): Any = FlagState(value) }

/** Suspend lambda: keeps state true while the source's last focus interaction says focused. */
class InteractionObserver(private val source: InteractionStream, private val state: FlagState, completion: Continuation<*>?, arity: Int) : Function2<Any?, Any?, Any?> {
    private val body: suspend () -> Unit = {
        (source as InteractionTracker).interactions.collect { if (it is FocusInteraction) state.value = it.focused }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? = (body as (Continuation<Unit>) -> Any?)(completion as Continuation<Unit>)
}

/** The text field's body: composes each slot lambda the field was given. */
class SheetContent(
    val modifier: UiModifier, val isError: Boolean, val colors: FieldColors, val value: FieldValue, val onValueChange: Function1<*, *>, val enabled: Boolean, val readOnly: Boolean,
    val textStyle: TextStyleSpec, val keyboardOptions: KeyboardOptionsSpec, val keyboardActions: KeyboardActionsSpec, val singleLine: Boolean, val maxLines: Int, val minLines: Int,
    val visualTransform: VisualTransform, val tracker: InteractionTracker, label: Function2<*, *, *>?, placeholder: Function2<*, *, *>?, leadingIcon: Function2<*, *, *>?,
    trailingIcon: Function2<*, *, *>?, prefix: Function2<*, *, *>?, suffix: Function2<*, *, *>?, supportingText: Function2<*, *, *>?, val shape: ShapeSpec,
) : (Any?, Any?) -> Unit {
    private val slots = listOfNotNull(label, placeholder, leadingIcon, trailingIcon, prefix, suffix, supportingText)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?) = slots.forEach { (it as (Any?, Any?) -> Any?)(composer, 0) }
}

class SheetRestartBlock(
    val value: FieldValue, val onValueChange: Function1<*, *>, val modifier: UiModifier, val enabled: Boolean, val readOnly: Boolean, val textStyle: TextStyleSpec,
    val label: Function2<*, *, *>?, val placeholder: Function2<*, *, *>?, val leadingIcon: Function2<*, *, *>?, val trailingIcon: Function2<*, *, *>?, val prefix: Function2<*, *, *>?,
    val suffix: Function2<*, *, *>?, val supportingText: Function2<*, *, *>?, val isError: Boolean, val visualTransform: VisualTransform, val keyboardOptions: KeyboardOptionsSpec,
    val keyboardActions: KeyboardActionsSpec, val singleLine: Boolean, val maxLines: Int, val minLines: Int, val shape: ShapeSpec, val colors: FieldColors, val changed: Int, val defaults: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(composer: Any?, force: Any?) = CameraUtils.ComposeSheet(
        value, onValueChange, modifier, enabled, readOnly, textStyle, label, placeholder, leadingIcon, trailingIcon, prefix, suffix, supportingText,
        isError, visualTransform, keyboardOptions, keyboardActions, singleLine, maxLines, minLines, shape, colors, composer as ComposerHandle, changed or 1,
    )
}
