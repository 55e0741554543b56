/* The merged suspend lambdas: the pruning queue resumes its waiter when the predicate holds; the default body releases its handle even when it fails. */
package unnamed

import java.util.concurrent.Semaphore
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AssetSuspendLambdaTest {
    private val frame = object : CoroutineContinuation {
        override val context = EmptyCoroutineContext
        override fun resumeWith(result: Result<Any?>) {}
    }

    @Test
    fun pruningQueueAndRelease() {
        val items = ArrayDeque(listOf<Any?>("b", "c", EndMarker()))
        val queue = CommandQueue()
        val request = HttpRequest(null, null, null, null, null).apply {
            this.queue = queue
            source = QueueSource { items.removeFirst() }
            predicate = { q: Any?, limit: Any? -> (q as CommandQueue).size > (limit as Int) }
        }
        var resumed: Any? = null
        val waiter = ValueHolder().apply { value = PendingResume(Continuation(EmptyCoroutineContext) { resumed = it.getOrNull() }) }
        AssetSuspendLambda(request, ValueHolder().apply { value = 2 }, waiter, null, 11).invoke("a", frame)
        assertEquals(listOf("a", "b", "c"), queue.toList())
        assertEquals(Unit, resumed)

        val permits = Semaphore(0)
        val failing = { _: Any?, _: Any? -> throw IllegalStateException("body failed") }
        val lambda = AssetSuspendLambda(failing, CoroutineArgs(), CoroutineArgs(), ReleaseHandle(permits), null, 12)
        val error = runCatching { lambda.invoke(null, frame) }.exceptionOrNull()
        assertEquals("body failed", error?.message)
        assertTrue(permits.tryAcquire())
    }
}
