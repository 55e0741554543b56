/*
 * Stand-in for Guava's ListenableFuture / SettableFuture as media3 uses them: set once with a value
 * or an exception (or cancelled), get() waits for it, and listeners run on their executors once
 * it is done.
 */
package unnamed

import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

open class ResultFuture : Future<Any?> {
    private val done = CountDownLatch(1)
    private val listeners = ArrayList<Pair<Runnable, Executor>>()
    private var value: Any? = null
    private var error: Throwable? = null
    private var cancelled = false

    fun set(value: Any?) = finish { this.value = value }
    fun setException(error: Throwable) = finish { this.error = error }
    fun complete(value: Any?) = set(value)
    fun fail(error: Throwable) = setException(error)

    private fun finish(apply: () -> Unit): Boolean {
        val toRun = synchronized(this) {
            if (done.count == 0L) return false
            apply()
            done.countDown()
            ArrayList(listeners).also { listeners.clear() }
        }
        // An executor that throws stops the remaining listeners and the exception escapes set();
        // Guava catches and logs it and runs the rest.
        toRun.forEach { (r, e) -> e.execute(r) }
        return true
    }

    fun addListener(listener: Runnable, executor: Executor) {
        synchronized(this) { if (done.count > 0L) { listeners.add(listener to executor); return } }
        executor.execute(listener)
    }

    override fun cancel(mayInterruptIfRunning: Boolean) = finish { cancelled = true }
    override fun isCancelled() = cancelled
    override fun isDone() = done.count == 0L

    @Throws(InterruptedException::class, ExecutionException::class)
    override fun get(): Any? {
        done.await()
        return result()
    }

    @Throws(InterruptedException::class, ExecutionException::class, TimeoutException::class)
    override fun get(timeout: Long, unit: TimeUnit): Any? {
        if (!done.await(timeout, unit)) throw TimeoutException()
        return result()
    }

    private fun result(): Any? {
        if (cancelled) throw CancellationException()
        error?.let { throw ExecutionException(it) }
        return value
    }

    companion object {
        @JvmStatic fun immediate(value: Any?) = ResultFuture().also { it.set(value) }
    }
}
