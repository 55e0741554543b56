/*
 * Stand-ins for the coroutine plumbing of Compose's suspending pointer input (PointerInputNode):
 * the handler vector, the handler coroutine (ScopeHandle) awaiting events per pass, a cancellable
 * waiter, start-once resumption, the reset job as a completer, launch with a start mode, and the
 * pointer change and owner types, over kotlin-stdlib and kotlinx-coroutines.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

/** A coroutine frame as the files pass it. */
interface CoroutineContinuation : Continuation<Any?>
/** The Compose marker interface PointerInputNode carries; it has no members. */
interface ExpoContext
interface PointerDensity {
    fun getDensity(): Float
    fun getTouchSlop(): Float
}

/** MutableVector. */
open class HandlerQueue(@JvmField var size: Int, @JvmField var items: Array<Any?>) {
    fun add(e: Any?) { if (size == items.size) items = items.copyOf(size * 2 + 1); items[size++] = e }
    fun addAll(index: Int, other: HandlerQueue) { for (i in 0 until other.size) add(other.items[i]) }
    fun remove(e: Any?) { val i = items.indexOf(e); if (i in 0 until size) { System.arraycopy(items, i + 1, items, i, size - i - 1); items[--size] = null } }
    fun clear() { items.fill(null, 0, size); size = 0 }
}
class NodeVector(size: Int, items: Array<Any?>) : HandlerQueue(size, items)

/** A pointer handler coroutine: awaits the next event of a pass, and ends with its completion. */
class ScopeHandle(@JvmField val node: PointerInputNode, @JvmField val completion: Continuation<Any?>) : Continuation<Any?> {
    @JvmField var continuation: CancellableWaiter? = null
    @JvmField var type = DispatcherType.Main
    override val context: CoroutineContext get() = completion.context

    suspend fun awaitPointerEvent(pass: DispatcherType): Any? = suspendCoroutineUninterceptedOrReturn { c ->
        type = pass
        continuation = CancellableWaiter(1, c.intercepted())
        continuation!!.getResult()
    }
    fun cancel(cause: Throwable?) {
        continuation?.let { continuation = null; it.resumeWith(Result.failure(cause ?: CancellationException())) }
    }
    override fun resumeWith(result: Result<Any?>) {
        synchronized(node.handlerLock) { node.pendingHandlers.remove(this) }
        completion.resumeWith(result)
    }
}

/** CancellableContinuation: resumed once (Java passes the bare value, or a ConversionFailure); its cancel handler runs when the job is cancelled. */
class CancellableWaiter(@JvmField val mode: Int, @JvmField val delegate: Continuation<Any?>) : Continuation<Any?> {
    private var state = 0 // 0 waiting, 1 result kept, 2 suspended, 3 resumed
    private var kept: Result<Any?>? = null
    override val context: CoroutineContext get() = delegate.context
    fun initCancellability() {}
    @OptIn(InternalCoroutinesApi::class)
    fun invokeOnCancellation(handler: Function1<Any?, Any?>) {
        delegate.context[Job]?.invokeOnCompletion(onCancelling = true) { if (it is CancellationException) handler(it) }
    }
    @Synchronized fun getResult(): Any? {
        kept?.let { return it.getOrThrow() }
        state = 2; return COROUTINE_SUSPENDED
    }
    override fun resumeWith(result: Result<Any?>) {
        val r = result.getOrNull().let { if (it is ConversionFailure) Result.failure(it.exception) else result }
        synchronized(this) { when (state) { 0 -> { state = 1; kept = r; return }; 2 -> state = 3; else -> return } }
        delegate.resumeWith(r)
    }
}
/** kind 10: a cancelled handler coroutine stops waiting. */
class CancelAction(@JvmField val kind: Int, @JvmField val handle: ScopeHandle) : Function1<Any?, Any?> {
    override fun invoke(cause: Any?): Any? { handle.cancel(cause as? Throwable); return Unit }
}
/** Resumes its delegate once (SafeContinuation's start). */
class ResumeOnce(@JvmField val delegate: Continuation<Any?>, initial: Any?) {
    private var done = false
    fun resumeWith(value: Any?) { if (!done) { done = true; delegate.resumeWith(Result.success(value)) } }
}
/** CoroutineStart under its other name. */
enum class StartMode { DEFAULT, LAZY, ATOMIC, UNDISPATCHED }
/** A launched job used as a completer: completing it exceptionally cancels it. */
class ResetJob(@JvmField val job: Job) : Completer {
    override fun complete(value: Any?): Boolean { job.cancel(); return true }
    override fun completeExceptionally(error: Throwable): Boolean {
        job.cancel(error as? CancellationException ?: CancellationException(error.message).apply { initCause(error) }); return true
    }
}
class PointerCancellationException(message: String) : CancellationException(message)
class UnknownStateException(@JvmField val kind: Int) : RuntimeException()

/** kind 6: runs the node's pointer handler with the node as receiver. */
class ResetSuspendLambda(@JvmField val node: PointerInputNode, completion: Any?, @JvmField val kind: Int) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? {
        val handler = node.pointerHandler
        val body: suspend () -> Any? = { handler.invoke(node) }
        return (body as Function1<Continuation<Any?>, Any?>).invoke(completion as Continuation<Any?>)
    }
}

/** PointerInputChange: id, uptime, position (timestamp), pressed (down), the previous ones, consumed, pointer type. */
class TrackSample(@JvmField val id: Long, @JvmField val uptime: Long, @JvmField val timestamp: Long, @JvmField val down: Boolean, @JvmField val pressure: Float,
                  @JvmField val previousUptime: Long, @JvmField val previousTimestamp: Long, @JvmField val previousDown: Boolean, @JvmField val consumed: Boolean,
                  @JvmField val toolType: Int, @JvmField val scrollDelta: Long, @JvmField val scale: Float, @JvmField val originalPosition: Long) : Sample(toolType)
/** changedToUpIgnoreConsumed. */
object SampleReader { @JvmStatic fun isDown(c: TrackSample) = c.previousDown && !c.down }

/** The layout node's owner view: density and touch slop. */
class NodeOwner(private val density: Float, private val touchSlop: Float) {
    fun getDensity() = density
    fun getTouchSlop() = touchSlop
}
object NodeCompat { @JvmStatic fun requireOwner(node: ModifierNode) = NodeUtils.requireLayoutNode(node) }

/** suspendingPointerInput's element: keys and handler; a changed key or handler resets the node's handler. */
class PointerInputModifier(@JvmField val key1: Any?, @JvmField val key2: Any?, @JvmField val keys: Array<Any?>?, @JvmField val handler: PointerInputEventHandler, mask: Int) : ModifierNodeElement<PointerInputNode>(), ModifierChain {
    override fun create() = PointerInputNode(key1, key2, keys, handler)
    override fun update(node: PointerInputNode) {
        val changed = node.key1 != key1 || node.key2 != key2 || !(node.keys ?: arrayOf()).contentEquals(keys ?: arrayOf()) || node.pointerHandler !== handler
        node.key1 = key1; node.key2 = key2; node.keys = keys; node.pointerHandler = handler
        if (changed) node.cancelPendingJob()
    }
}
/** Modifier chains: then joins two. */
interface ModifierChain : UiModifier {
    fun then(other: ModifierChain): ModifierChain = CombinedModifier(this, other)
    companion object {
        /** Resolves composed modifiers in the composer; plain ones stay as they are. */
        @JvmStatic fun applyModifier(composer: ComposerImpl, modifier: nz7): nz7 = modifier
    }
}
