/*
 * Stand-ins for Compose UI's modifier-node core under the names the Compose UI files use: the node
 * (ModifierNode, with BaseView as its other name), the element (ModifierNodeElement), the node scope, tree
 * traversal, pointer data and the nodes the elements build. The host that would attach nodes and dispatch to them is not rebuilt.
 */
package unnamed

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.PointerIcon
import android.view.View
import androidx.compose.ui.node.LayoutNode
import java.util.concurrent.Executor
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel

/** Modifier.Node: chain links, tree links, attach state and a scope cancelled on detach. */
open class ModifierNode {
    @JvmField var node: ModifierNode = this
    @JvmField var child: ModifierNode? = null
    @JvmField var kindSet = 0
    @JvmField var aggregateChildKindSet = 0
    @JvmField var attached = false
    @JvmField var parent: ModifierNode? = null
    @JvmField val children = ArrayList<ModifierNode>()
    @JvmField var layoutNode: LayoutNode? = null
    @JvmField var hostView: View? = null
    private var scope: CoroutineScope? = null

    fun getCoroutineScope(): CoroutineScope = scope ?: CoroutineScope(SupervisorJob() + MainExecutor.asCoroutineDispatcher()).also { scope = it }
    open fun getShouldAutoInvalidate() = true
    open fun onAttach() {}
    open fun onReset() {}
    open fun onDetach() {}
    fun attach() { attached = true; onAttach() }
    fun detach() { onDetach(); scope?.cancel(); scope = null; attached = false }
    fun invalidateDraw() { hostView?.invalidate() }

    companion object { private val MainExecutor = Executor { Handler(Looper.getMainLooper()).post(it) } }
}
open class BaseView : ModifierNode()

/** ModifierNodeElement: create() builds the node, update() updates it. */
abstract class ModifierNodeElement<N : BaseView> {
    abstract fun create(): N
    abstract fun update(node: N)
}


/** AnimationSpec and FiniteAnimationSpec. */
interface AnimationSpec
interface FiniteAnimationSpec : AnimationSpec

/** Time-picker dial state: the angle shown and the one the selection asks for. */
class ClockDialState {
    @JvmField var currentAngle = 0f
    @JvmField var targetAngle = 0f
}
class ClockDialModifierNode(@JvmField var state: ClockDialState, @JvmField var autoSwitchToMinute: Boolean, @JvmField var selection: Int, @JvmField var animationSpec: AnimationSpec) : BaseView()
/** Suspend blocks run on a node scope; kind 27 settles the dial on its target angle. */
class IndexedSuspendLambda(@JvmField val target: Any?, @JvmField val spec: Any?, completion: Continuation<*>?, @JvmField val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, completion: Any?): Any? {
        if (kind == 27) (target as ClockDialState).let { it.currentAngle = it.targetAngle }
        return Unit
    }
}

class CallbackModifierNode : BaseView() { @JvmField var callback: Function1<Any?, Unit>? = null }
class FloatValueModifierNode : BaseView() {
    @JvmField var floatValue = 0f
    @JvmField var objectValue: Any? = null
}

/** Shape. */
interface Shape
class GraphicsLayerNode : BaseView() {
    @JvmField var transformOrigin = 0L
    @JvmField var shape: Shape? = null
    @JvmField var size = 0L
}
object LayerInvalidator { @JvmStatic fun invalidate(node: ModifierNode) = node.invalidateDraw() }
object DrawInvalidator { @JvmStatic fun invalidateDraw(node: ModifierNode) = node.invalidateDraw() }
object TransformOrigins {
    @JvmStatic fun equal(a: Long, b: Long) = a == b
    @JvmField val Center = (0.5f.toRawBits().toLong() shl 32) or 0.5f.toRawBits().toLong()
}

class LambdaNodeState
/** Node whose refresh hands its state to the callback again. */
class LambdaModifierNode(@JvmField val state: LambdaNodeState, @JvmField var callback: Function1<Any?, Unit>) : BaseView() {
    fun refresh() { if (attached) callback.invoke(state) }
}

/** Orientation; draggable state; a suspend (scope, offset) callback. */
enum class Orientation { Vertical, Horizontal }
open class ModifierState
/** Merged lambda; kind 29 lets every pointer start a drag. */
class NodeKind(@JvmField val kind: Int) : Function1<Any?, Boolean> { override fun invoke(p: Any?) = true }
class NodeImpl(@JvmField var nodeKind: NodeKind, @JvmField var enabled: Boolean, @JvmField var shape: Dispatcher?, @JvmField var initialDirection: Orientation) : BaseView() {
    @JvmField var layoutSpec: ModifierState? = null
    @JvmField var inverted = false
    @JvmField var start: Function3<Any?, Any?, Any?, Any?>? = null
    @JvmField var end: Function3<Any?, Any?, Any?, Any?>? = null
    @JvmField var reversed = false
    @JvmField var dimensionsUpdated = 0
    fun updateNode(nodeKind: NodeKind, enabled: Boolean, shape: Dispatcher?, initialDirection: Orientation, updateAllDimensions: Boolean) {
        this.nodeKind = nodeKind; this.enabled = enabled; this.shape = shape; this.initialDirection = initialDirection
        if (updateAllDimensions) dimensionsUpdated++
    }
}

/** PointerIcon by Android pointer type, and the handwriting icon. */
interface PointerStyle
object PointerIcons { @JvmField val handwriting = LayoutCallbacks(PointerIcon.TYPE_HANDWRITING) }
/** Touch-bounds expansion in dp. */
data class SelectorState(@JvmField val start: Float, @JvmField val top: Float, @JvmField val end: Float, @JvmField val bottom: Float)
/** Hover-icon node: stylus (3) and eraser (4) pointers set its icon on the host view. */
class StylusHoverIconModifierNode(icon: LayoutCallbacks, expansion: SelectorState?) : AbstractSelectableNode(icon, expansion) {
    @JvmField var icon: PointerStyle? = null
    @JvmField val overrideDescendants = false
    override fun isSelectableKey(type: Int) = type == 3 || type == 4
    override fun setSelectedNode(style: PointerStyle?) {
        icon = style
        val v = hostView ?: return
        if (Build.VERSION.SDK_INT >= 24) v.pointerIcon = (style as? LayoutCallbacks)?.let { PointerIcon.getSystemIcon(v.context, it.type) }
    }
}

interface Traversable
interface Selectable
/** PointerInputModifierNode, with its callback under both names (the host calls processPointerEvent). */
interface PointerHandler {
    fun processPointerEvent(event: SampleWrapper, pass: DispatcherType, bounds: Long) = onPointerEvent(event, pass, bounds)
    fun onPointerEvent(event: SampleWrapper, pass: DispatcherType, bounds: Long) {}
    fun onCancel()
    fun onChangesConsumed() {}
    fun onViewDetached() {}
    fun getTouchExpansion(): Long = TouchExpansion.none
}
/** PointerEventPass. */
enum class DispatcherType { Initial, Main, Final }
/** PointerInputChange: type is the pointer type (1 touch, 2 mouse, 3 stylus, 4 eraser). */
open class Sample(@JvmField val type: Int)
/** PointerEvent: the changes (under both names) and its type (4 enter, 5 exit). */
class SampleWrapper(changes: List<*>, @JvmField val internalEvent: Any?) {
    @JvmField var eventType = 0
    @JvmField val changes: List<*> = changes
    @JvmField val samples: List<*> = changes
}
object TouchExpansion {
    @JvmField var mode = 0
    @JvmField val none = 0L
}
/** Packs four pixel values as 16-bit fields. */
object BoundsPacking {
    @JvmStatic fun pack(start: Float, top: Float, end: Float, bottom: Float) =
        (start.toLong() and 0xFFFF) or ((top.toLong() and 0xFFFF) shl 16) or ((end.toLong() and 0xFFFF) shl 32) or ((bottom.toLong() and 0xFFFF) shl 48)
}
object NodeUtils {
    @JvmStatic fun requireLayoutNode(node: ModifierNode) = node.layoutNode ?: throw IllegalStateException("Cannot obtain node coordinator. Is the Modifier.Node attached?")
    @JvmStatic fun requireCoordinator(node: Any, kind: Int) = requireLayoutNode(node as ModifierNode).coordinator ?: throw IllegalStateException("Cannot obtain node coordinator. Is the Modifier.Node attached?")
    @JvmStatic fun pop(stack: NodeVector?): ModifierNode? = if (stack == null || stack.size == 0) null else stack.items[--stack.size].also { stack.items[stack.size] = null } as ModifierNode?
}

/** Tree walks over nodes of the same class while the visitor returns true. */
object NodeTraversal {
    @JvmStatic fun visitAncestors(node: ModifierNode, visit: Function1<Any?, Boolean>) {
        var p = node.parent
        while (p != null) { if (p.javaClass == node.javaClass && !visit(p)) return; p = p.parent }
    }
    @JvmStatic fun visitDescendants(node: ModifierNode, visit: Function1<Any?, Boolean>) {
        fun walk(n: ModifierNode): Boolean = n.children.all { (it.javaClass != node.javaClass || visit(it)) && walk(it) }
        walk(node)
    }
}
class SeekDirection { @JvmField var value = false }
/** Keeps the outermost ancestor in hover (pendingUpdate) that overrides its descendants' icons, walking on. */
class NodeMatchLambda(@JvmField val kind: Int, @JvmField val holder: ValueHolder) : Function1<Any?, Boolean> {
    override fun invoke(n: Any?): Boolean { if ((n as AbstractSelectableNode).pendingUpdate && (n as? StylusHoverIconModifierNode)?.overrideDescendants == true) holder.value = n; return true }
}
/** Keeps the first ancestor in hover and stops there. */
class NodeSearchLambda(@JvmField val kind: Int, @JvmField val holder: ValueHolder) : Function1<Any?, Boolean> {
    override fun invoke(n: Any?): Boolean { if (!(n as AbstractSelectableNode).pendingUpdate) return true; holder.value = n; return false }
}
/** Clears the flag and stops at the first descendant in hover. */
class DescendantCheckLambda(@JvmField val kind: Int, @JvmField val flag: SeekDirection) : Function1<Any?, Boolean> {
    override fun invoke(n: Any?): Boolean { if (!(n as AbstractSelectableNode).pendingUpdate) return true; flag.value = false; return false }
}
