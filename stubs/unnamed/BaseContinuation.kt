/*
 * Stand-ins for kotlin-stdlib's ContinuationImpl (BaseContinuation, the base of suspend-function
 * frames) and SuspendLambda (qub): resuming runs invokeSuspend with the result (a failure as
 * kotlin's own failure value) and hands its outcome to the completion unless it suspended again.
 * invokeSuspend may throw checked exceptions, as the Java frames declare.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

abstract class BaseContinuation(@JvmField val completion: Continuation<Any?>?) : Continuation<Any?> {
    @Throws(Exception::class)
    abstract fun invokeSuspend(result: Any?): Any?

    override val context: CoroutineContext get() = completion?.context ?: EmptyCoroutineContext

    override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            val value = invokeSuspend(result.exceptionOrNull()?.let { ResultChecker.createFailure(it) } ?: result.getOrNull())
            if (value === COROUTINE_SUSPENDED) return
            Result.success(value)
        } catch (e: Throwable) {
            Result.failure(e)
        }
        completion?.resumeWith(outcome)
    }
}

abstract class qub(@JvmField val arity: Int, completion: s62?) : BaseContinuation(completion), s62 {
    abstract override fun invokeSuspend(result: Any?): Any?

    open fun create(completion: s62?): s62 = throw UnsupportedOperationException("create(Continuation) has not been overridden")
}
