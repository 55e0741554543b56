/*
 * Stand-ins for the owners of the compiled suspend frames (CollectContinuation, ContinuationState,
 * OwnerContinuation, ResumeContinuation, SuspendCallContinuation, SuspendContinuation): library
 * classes whose suspend functions re-enter with their frame; the owner itself is supplied by the
 * caller. Also the saved-local types, TrackJobContinuation's host and job bodies, and
 * CoroutineLauncher (kotlinx launch with nulls meaning the defaults).
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun interface SourceController { fun resolve(source: Any?, index: Int, entry: Any?, frame: ContinuationState): Any? }

fun interface CoroutineOwner { fun handle(item: Any?, frame: OwnerContinuation): Any? }

fun interface SuspendCallOwner { fun suspendCall(block: Any?, frame: SuspendCallContinuation): Any? }

fun interface SuspendOwner { fun continueWith(frame: SuspendContinuation): Any? }

fun interface ResumeOwner {
    fun resume(value: Float, frame: ResumeContinuation): Any?
    companion object { @JvmStatic fun resume(owner: ResumeOwner, value: Float, frame: ResumeContinuation) = owner.resume(value, frame) }
}

fun interface CoroutineRunner {
    fun resume(frame: SuspendContinuation): Any?
    companion object { @JvmStatic fun resume(runner: CoroutineRunner, frame: SuspendContinuation) = runner.resume(frame) }
}

class ResultCollector
class SourceEntry
class PendingItem

/** The host whose jobs TrackJobContinuation launches: runs the job of the given kind. */
fun interface TrackHost { suspend fun runJob(kind: Int) }

/** The job body of one kind, as a suspend lambda (scope, completion). */
class TrackJobAction(private val host: TrackHost, completion: Continuation<*>?, private val kind: Int) : Function2<Any?, Any?, Any?> {
    private val body: suspend () -> Unit = { host.runJob(kind) }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? = (body as (Continuation<Unit>) -> Any?)(completion as Continuation<Unit>)
}

object CoroutineLauncher {
    /** launch with its defaults: bit 1 of defaultsMask (or null) takes the empty context, bit 2 (or null) the default start. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Function2<*, *, *>, defaultsMask: Int): Job =
        scope.launch(
            if (defaultsMask and 1 != 0 || context == null) EmptyCoroutineContext else context,
            if (defaultsMask and 2 != 0 || start == null) CoroutineStart.DEFAULT else start,
            block as suspend CoroutineScope.() -> Unit,
        )
    /** The names the Compose files call: J is launch$default (mask bit 1 context, 2 start). */
    @JvmStatic fun J(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Function2<Any?, Any?, Any?>, mask: Int) = launch(scope, context, start, block, mask)
    @JvmStatic fun launch(scope: CoroutineScope, context: CoroutineContext, start: CoroutineStart, block: Function2<Any?, Any?, Any?>): Job =
        scope.launch(context, start) { suspendCoroutineUninterceptedOrReturn<Any?> { block.invoke(this, it) } }
    /** launch$default with a StartMode and a UI child (mask bit 1: default context). */
    @JvmStatic fun launch(scope: CoroutineScope, context: CoroutineContext?, start: StartMode, block: ChildCoroutine, mask: Int): Job =
        launch(scope, if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context, CoroutineStart.valueOf(start.name), block)
    /** launch$default with a StartMode (mask bit 1: default context), as a completer; the pointer node's reset block
     *  is its only caller (a plain Function2 would make a null start ambiguous next to the CoroutineStart launch). */
    @JvmStatic fun launch(scope: CoroutineScope, context: CoroutineContext?, start: StartMode, block: ResetSuspendLambda, mask: Int) =
        ResetJob(launch(scope, if (mask and 1 != 0) EmptyCoroutineContext else context!!, CoroutineStart.valueOf(start.name), block))
}
