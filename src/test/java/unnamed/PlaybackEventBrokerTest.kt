/* The track player's events on their way to JavaScript: direct, as headless tasks, after a boot, and in the backlog. */
package unnamed

import android.content.Context
import android.content.ContextWrapper
import android.os.Looper
import com.facebook.react.bridge.JavaScriptRuntime
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.runtime.ReactHostImpl
import com.galvator.app.MainActivity
import com.galvator.app.MainApplication
import java.time.Duration
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPowerManager

@RunWith(RobolectricTestRunner::class)
class PlaybackEventBrokerTest {
    private val app = RuntimeEnvironment.getApplication() as MainApplication
    /**
     * Each line the runtime writes, parsed as JSON.
     */
    private val lines = ArrayList<JSONObject>()
    private val host get() = app.reactHost as ReactHostImpl

    @Before
    fun capture() {
        // Before each test, output is routed into lines. The broker's queues, references, wake
        // lock and sessions, and the boot helper's state, are emptied, because they are kept on
        // shared objects rather than per test.
        JavaScriptRuntime.output = { lines.add(JSONObject(it)) }
        PlaybackEventBroker.eventQueue.clear()
        PlaybackEventBroker.pendingEvents.clear()
        PlaybackEventBroker.appContext = null
        PlaybackEventBroker.reactHost = null
        PlaybackEventBroker.reactContextRef = null
        PlaybackEventBroker.wakeLock = null
        PlaybackEventBroker.activeSessions.clear()
        RuntimeBootHelper.bootState = BootStateSentinels.IDLE
        RuntimeBootHelper.contextRef = null
    }

    @After
    fun restore() {
        // Later output goes back to standard out instead of this test's list.
        JavaScriptRuntime.output = { println(it) }
    }

    private fun idle() {
        // Twenty rounds of draining the main looper, with a 5 ms sleep between them, so work
        // posted from other threads has time to arrive and run.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /**
     * Built only on first use, so tests that never call started() run without an activity.
     */
    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java) }

    private fun started(): ReactApplicationContext {
        // Runs the activity up to resumed; the dispatcher is then attached to the host's context.
        activity.setup()
        val context = host.g() as ReactApplicationContext
        EventDispatcher.attach(context)
        idle()
        return context
    }

    @Test
    fun resumedContextGetsEventsDirectly() {
        val context = started()
        // With the activity resumed, the event is expected as one direct line.
        EventDispatcher.emit(context, PlayerEvent("controller-connection-failed", "no session"))
        idle()
        val line = lines.single()
        assertEquals("controller-connection-failed", line.getString("event"))
        assertEquals("no session", line.getJSONObject("data").getString("message"))
    }

    @Test
    fun pausedContextGetsHeadlessTaskUntilCompleted() {
        val context = started()
        // After the pause, the same emit is expected to go out as a headless task instead.
        activity.pause()
        EventDispatcher.emit(context, PlayerEvent("playback-state", "paused"))
        idle()
        val task = lines.single()
        assertEquals("TrackPlayerServiceBridge", task.getString("headlessTask"))
        val data = task.getJSONObject("data")
        assertEquals("playback-state", data.getString("event"))
        assertEquals("paused", data.getJSONObject("payload").getString("message"))
        // A wake lock is held while the task is open.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld)

        // The token comes from the task payload. Completing it posts a finished line with the same
        // taskId and lets the wake lock go.
        EventDispatcher.completeHeadlessTask(data.getString("rntpTaskToken"), context)
        idle()
        assertEquals(task.getInt("taskId"), lines.last().getInt("headlessTaskFinished"))
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld)
    }

    @Test
    fun eventWithNoContextBootsReactAndGoesOutHeadless() {
        // Only the application is given, with no attached context, so React has to boot before the
        // event can go out.
        EventDispatcher.emit(app, PlayerEvent("playback-active-item-changed", "1"))
        idle()
        assertTrue(host.g()!!.hasActiveReactInstance())
        assertEquals("playback-active-item-changed", lines.single().getJSONObject("data").getString("event"))
        // The boot state is back to IDLE once the event has gone out.
        assertEquals(BootStateSentinels.IDLE, RuntimeBootHelper.bootState)
    }

    @Test
    fun withoutHostEventsWaitInBacklogCappedCoalescedAndExpiring() {
        // Its application context is itself rather than MainApplication, so no host is reachable
        // from it.
        val noHost = object : ContextWrapper(app) {
            override fun getApplicationContext(): Context = this
        }
        // That makes 72 events in all. With the two progress events counted once, 71 are queued,
        // and the cap of 64 drops the oldest seven, "0" to "6", leaving "7" first.
        repeat(70) { EventDispatcher.emit(noHost, PlayerEvent("playback-state", "$it")) }
        repeat(2) { EventDispatcher.emit(noHost, PlayerEvent("playback-progress-updated", "$it")) }
        idle()
        val backlog = PlaybackEventBroker.eventQueue
        assertEquals(64, backlog.count)
        assertEquals("7", ((backlog.peekFirst() as QueuedEvent).event as PlayerEvent).message)
        // Nothing reaches JavaScript while no host exists.
        assertTrue(lines.isEmpty())

        // Advancing the main looper clock six minutes ages every waiting event, so the next emit
        // leaves only itself in the backlog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6))
        EventDispatcher.emit(noHost, PlayerEvent("playback-state", "late"))
        idle()
        assertEquals(1, backlog.count)
    }
}
