/*
 * Stand-ins for the holders CleanupRunnable tears down (Compose DisposableEffect bodies): dialog,
 * sheet and picker hosts with their composition disposers, the popup compose view in its window,
 * the text action mode and its popup, closable state, the completer a text overlay's owner waits
 * on, listener holders, and the scope nodes of a registry.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.view.ActionMode
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import kotlinx.coroutines.CompletableDeferred

/** DisposableEffect's cleanup. */
interface Cleanup { fun run() }

/** A composition's disposer: disposing runs its onDispose actions once. */
open class ComposeDisposer {
    @JvmField var disposed = false
    @JvmField val onDispose = ArrayList<Runnable>()
    open fun dispose() { if (!disposed) { disposed = true; onDispose.forEach { it.run() } } }
}
open class ComposeHolder : ComposeDisposer()
/** A dialog-like window with content composed by its disposer. */
open class WindowContentHost(@JvmField val dialog: Dialog?) {
    @JvmField val disposer = ComposeDisposer()
    open fun dismiss() { dialog?.dismiss() }
}
class SheetHost(dialog: Dialog?) : WindowContentHost(dialog)
class PickerHost(dialog: Dialog?) : WindowContentHost(dialog)

/** The popup's compose view, added to its window manager. */
open class ComposeViewHost(context: Context, @JvmField val windowManager: WindowManager) : FrameLayout(context) {
    @JvmField var disposed = false
    open fun dispose() { removeAllViews(); disposed = true }
}

class Popup(@JvmField val window: android.widget.PopupWindow) { fun dismiss() = window.dismiss() }
class PopupCoordinator {
    @JvmField var popup: Popup? = null
    fun reset() { popup = null }
}
class ActionModeHolder(@JvmField val coordinator: PopupCoordinator) { @JvmField var actionMode: ActionMode? = null }

interface ClosableState { fun close() }

/** CompletableDeferred as a completer. */
interface Completer {
    fun complete(value: Any?): Boolean
    fun completeExceptionally(error: Throwable): Boolean
}
class CompletableCompleter(@JvmField val deferred: CompletableDeferred<Any?> = CompletableDeferred()) : Completer {
    override fun complete(value: Any?) = deferred.complete(value)
    override fun completeExceptionally(error: Throwable) = deferred.completeExceptionally(error)
}
class CompositionOwner { @JvmField var pendingCompleter: Completer? = null }
class OverlayHost(@JvmField val owner: CompositionOwner?)
class TextOverlay(@JvmField val host: OverlayHost) {
    @JvmField var pending: Any? = null
    @JvmField var state = TextState(TextSnapshot(null, 0L))
    @JvmField var enabled = true
    @JvmField var ready = false
    fun isReady() = ready
}

/** Watches a view's attach state and, while listening, its global layouts. */
abstract class ViewAttachListener(@JvmField val view: View) : View.OnAttachStateChangeListener, ViewTreeObserver.OnGlobalLayoutListener {
    @JvmField var listening = false
}
class HierarchyHolder(@JvmField val group: ViewGroup)
class ListenerHolder { @JvmField var listener: Any? = null }
class ScopedWrapper { @JvmField var attached = true }
class WrapperHolder { @JvmField var wrapper: ScopedWrapper? = null }
class ScopeRegistry { @JvmField val pendingItems = ArrayList<ScopeNode>() }
/** A reference-counted scope node; released by its last child. */
class ScopeNode(@JvmField val registry: ScopeRegistry, @JvmField var parent: ScopeNode?) {
    @JvmField var cancelled = false
    @JvmField var refCount = 0
    fun release() { if (--refCount <= 0) { refCount = 0; registry.pendingItems.remove(this) } }
}
