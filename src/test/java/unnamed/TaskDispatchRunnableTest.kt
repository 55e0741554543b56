/* TaskDispatchRunnable's library kinds on made input: a result or error, cookies set and read, a codec after stop, a messaging token deleted. */
package unnamed

import android.media.MediaCodec
import android.os.Bundle
import android.webkit.CookieManager
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.PromiseImpl
import com.google.firebase.messaging.FirebaseMessaging
import com.preeternal.reactnativecookiemanager.CookieManagerModule
import java.io.IOException
import java.net.URL
import java.util.concurrent.ExecutionException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TaskDispatchRunnableTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun resultOrErrorDelivered() {
        val got = ArrayList<Any?>()
        // The callback records results and errors in arrival order.
        val dispatcher = ResultDispatcher().apply {
            callback = object : ResultDispatcherCallback {
                override fun onError(error: Throwable) { got.add(error) }
                override fun onResult(list: List<*>) { got.add(list) }
            }
        }
        val list = listOf(1, 2)
        val error = IOException()
        // With no error, the list goes to onResult.
        TaskDispatchRunnable(null, dispatcher, list, 0).run()
        // With an error, only onError runs and the list is ignored.
        TaskDispatchRunnable(error, dispatcher, list, 0).run()
        assertEquals(listOf(list, error), got)
    }

    @Test
    fun cookieSetThenRead() {
        val answers = ArrayList<Any?>()
        // Resolve and reject both record their first argument, so the answers show values in
        // order, not which path ran.
        fun promise() = PromiseImpl(Callback { answers.add(it[0]) }, Callback { answers.add(it[0]) })
        val url = "https://cookies.test/a"
        // Kind 13 sets cookie "k=v" for the URL and resolves with true.
        TaskDispatchRunnable(CookieManager.getInstance(), promise(), arrayOf(url, "k=v"), 13).run()
        // Kind 12 reads the cookies for the same URL and resolves with the stored "k=v".
        TaskDispatchRunnable(CookieManagerModule(), URL(url), promise(), 12).run()
        assertEquals(listOf(true, "k=v"), answers)
    }

    @Test
    fun codecStoppedThenResetOrReleasedByState() {
        // States 5, 6 and 7 each take a different path after stopping.
        for (state in 5..7) {
            val encoder = MediaEncoder().apply { this.state = state; input = Any(); mediaCodec = MediaCodec.createByCodecName("c") }
            var stopped = false
            // Kind 25 stops the codec and always runs the given runnable.
            TaskDispatchRunnable(encoder, ArrayList<Any>(), Runnable { stopped = true }, 25).run()
            assertTrue(stopped)
            // State 7 moves to 8, while states 5 and 6 move to 1.
            assertEquals(if (state == 7) 8 else 1, encoder.state)
            // pausedAt becomes -2 only from state 7, and -1 otherwise. stoppedAt becomes -1 only
            // from state 6, and -2 otherwise.
            assertEquals(if (state == 7) -2L else -1L, encoder.pausedAt)
            assertEquals(if (state == 6) -1L else -2L, encoder.stoppedAt)
        }
    }

    @Test
    fun eventScheduledOnItsBackendOrRefusedThroughTheCallback() {
        val scheduler = EventScheduler()
        // Only the backend name "cct" is registered.
        scheduler.scheduler.backends["cct"] = BackendImpl()
        val outcomes = ArrayList<Exception?>()
        val event = TransportEvent()
        // With a known backend the event is scheduled and the callback receives null.
        TaskDispatchRunnable(scheduler, TransportTarget().apply { backendName = "cct" }, ScheduleCallback { outcomes.add(it) }, event).run()
        // With an unknown backend nothing is scheduled, and the callback receives an
        // IllegalArgumentException.
        TaskDispatchRunnable(scheduler, TransportTarget().apply { backendName = "none" }, ScheduleCallback { outcomes.add(it) }, event).run()
        assertEquals(listOf(event), scheduler.scheduled)
        assertNull(outcomes[0])
        assertTrue(outcomes[1] is IllegalArgumentException)
    }

    @Test
    fun tokenDeletedThenRemovedFromStore() {
        val prefs = context.getSharedPreferences("com.google.android.gms.appid", 0)
        val messaging = FirebaseMessaging().apply { b = context; a.senderId = "42"; token = "t" }
        val key = messaging.f() + "|T|42|*"
        // The unrelated "other" entry must survive the deletion.
        prefs.edit().putString(key, "t").putString("other", "x").commit()
        val done = TaskSource()
        // Kind 99 deletes the token and completes the task source.
        TaskDispatchRunnable(messaging, done, TokenHolder().apply { token = "t" }, 99).run()
        // A successful deletion completes with null.
        assertNull(done.get())
        // Only the token's key is removed from the preferences.
        assertEquals(setOf("other"), prefs.all.keys)
        assertNull(messaging.token)
        // The request sent over the legacy channel carries delete=1.
        assertEquals("1", (messaging.d.legacyRpc as LegacyRpc).sent.single().getString("delete"))

        prefs.edit().putString(key, "t").commit()
        // Replaces the channel with one whose send fails with IOException("offline").
        messaging.d.legacyRpc = object : LegacyRpc() {
            override fun send(senderId: String, data: Bundle, viaGms: Boolean) = PendingTask().apply { setException(IOException("offline")) }
        }
        val failed = TaskSource()
        TaskDispatchRunnable(messaging, failed, TokenHolder(), 99).run()
        // The IOException arrives two cause levels below the ExecutionException.
        assertEquals("offline", assertThrows(ExecutionException::class.java) { failed.get() }.cause!!.cause!!.message)
        // When deletion fails, the stored token stays.
        assertTrue(key in prefs.all)
    }
}
