/* TaskRunnable's library kinds on made input: a file as base64, items and queue after their artwork, a controller task, logcat to console events, mask regions, the recorder's session. */
package unnamed

import android.content.ComponentName
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.util.Size
import android.view.View
import androidx.camera.video.internal.compat.quirk.MediaCodecDefaultDataSpaceQuirk
import com.facebook.react.bridge.Callback
import com.facebook.react.modules.camera.ImageStoreManager
import com.posthog.internal.replay.RRPluginEvent
import java.io.File
import java.io.IOException
import java.util.Base64
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.concurrent.atomic.AtomicInteger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TaskRunnableTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun fileAnsweredAsBase64OrError() {
        // The four bytes include -1, so the base64 check covers a byte above 0x7f.
        val file = File(context.cacheDir, "a.png").apply { writeBytes(byteArrayOf(1, 2, 3, -1)) }
        val answers = ArrayList<Any?>()
        // One file exists and the other is missing, so each callback path runs once.
        for (f in listOf(file, File(context.cacheDir, "none"))) {
            // Kind 5 reads the URI. The success callback gets the base64 text, and the error
            // callback records "error".
            TaskRunnable(ImageStoreManager(), Uri.fromFile(f).toString(), Callback { answers.add(it[0]) }, Callback { answers.add("error") }, 5).run()
        }
        assertEquals(listOf(Base64.getEncoder().encodeToString(file.readBytes()), "error"), answers)
    }

    @Test
    fun itemsAndQueueBuiltOnceTheLastArtworkLoads() {
        val entries = listOf(MediaEntry.Builder("a").build(), MediaEntry.Builder("b").build())
        val art = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        // Each call makes fresh futures: one holds the bitmap and one failed with IOException.
        fun loads() = arrayListOf<PendingResult?>(FutureBase().apply { set(art) }, FutureBase().apply { setException(IOException()) })
        // The counter is shared across runs, so the runs together decide when the list is
        // complete.
        val counter = AtomicInteger()
        val done = DeferredCompleter()
        TaskRunnable(counter, ItemList(entries), loads(), done, 7).run()
        // After one run, nothing is completed yet.
        assertFalse(done.isDone)
        // The second run, sharing the counter, completes the list.
        TaskRunnable(counter, ItemList(entries), loads(), done, 7).run()
        val items = done.get() as List<*>
        assertEquals(entries, items.map { (it as ItemDescription).entry })
        // Failed artwork gives a null icon instead of failing the list.
        assertEquals(listOf(art, null), items.map { (it as ItemDescription).icon })

        val handler = ListHandler()
        val queued = AtomicInteger()
        // Kind 18 runs once per entry with a shared counter. The queue is handed over only after
        // the last run.
        repeat(entries.size) { TaskRunnable(handler, queued, ArrayList(entries), loads(), 18).run() }
        val queue = (handler.sessionHandler as SessionHandler).queued as List<*>
        // Queue ids are the entries' positions, 0 and 1.
        assertEquals(entries.indices.map { it.toLong() }, queue.map { (it as QueueEntry).id })
        assertEquals(listOf(art, null), queue.map { (it as QueueEntry).description.icon })
    }

    @Test
    fun controllerTaskCallsBackForTheFirstController() {
        val looper = Looper.getMainLooper()
        val controller = SessionController(context, ServiceToken(context, ComponentName(context, "None")), Bundle(), object : ControllerListener {}, looper, ControllerFuture(looper), null)
        val first = ControllerInfo("first", Bundle())
        val own = ControllerInfo("own", Bundle())
        // The registered infos are first and own. The task is started with own.
        controller.infos.addAll(listOf(first, own))
        controller.connected = true
        val results = ArrayList<Any?>()
        // Kind 10 passes "seek" to the callback.
        TaskRunnable(controller, own, "seek", ControllerCallback { results.add(it) }, 10).run()
        assertEquals(listOf("seek"), results)
        // The call recorded last carries the first registered info, not the one the task was
        // given.
        assertSame(first, (controller.sent.last() as Array<*>)[0])
    }

    @Test
    fun searchOfAPermittedControllerIsQueuedWithItsQueryAndSender() {
        val looper = Looper.getMainLooper()
        val host = MediaSessionHost().apply {
            controller = SessionController(context, ServiceToken(context, ComponentName(context, "None")), Bundle(), object : ControllerListener {}, looper, ControllerFuture(looper), null)
        }
        val key = ControllerKey()
        val data = SessionData()
        val info = ControllerInfo("browser", Bundle()).apply { payload = data }
        // The info is registered under the key, and its payload receives queued tasks.
        host.registry.infos[key] = info
        val denied = ResultSender()
        // Without any granted permission the sender is completed at once and nothing is queued.
        TaskRunnable(host, key, denied, "jazz", Bundle()).run()
        assertTrue(denied.isDone)

        // Once the info's permission set contains 50005, the search is queued instead.
        host.registry.permissions[info] = setOf(50005)
        val sender = ResultSender()
        TaskRunnable(host, key, sender, "jazz", Bundle()).run()
        // The single queued command keeps the query and the same sender, and the sender stays open
        // for a later answer.
        val request = data.pendingTasks.single() as CommandTask
        assertEquals("jazz", request.query)
        assertSame(sender, request.result)
        assertFalse(sender.isDone)
    }

    @Test
    fun logLinesBecomeConsoleEvents() {
        // The recorder has its own sink, but events go only to the sink passed to the task.
        val recorder = LogcatRecorder().apply { sink = CaptureSink() }
        val out = CaptureSink()
        // A logcat-style line with level W and extra spaces around its parts.
        val line = "01-02 03:04:05.678  10  11 W Player:  stalled "
        // The command's output supplies the lines. The second line does not match the log format
        // and yields no event.
        TaskRunnable(arrayListOf("printf", "%s\\n", line, "not a log line"), recorder, LogLineParser(), out, 22).run()
        val event = out.captured.single() as RRPluginEvent
        assertEquals("rrweb/console@1", event.plugin)
        // Level W maps to "warn", and the tag and message are joined as "Player: stalled" with the
        // spaces trimmed.
        assertEquals(mapOf("level" to "warn", "payload" to listOf("Player: stalled")), event.payload)
        // The line has no year, so the expected time keeps the current year from a fresh calendar
        // and sets the rest from the line.
        val time = GregorianCalendar().apply { set(Calendar.MONTH, 0); set(Calendar.DAY_OF_MONTH, 2); set(Calendar.HOUR_OF_DAY, 3); set(Calendar.MINUTE, 4); set(Calendar.SECOND, 5); set(Calendar.MILLISECOND, 678) }
        assertEquals(time.timeInMillis, event.timestamp)
    }

    @Test
    fun maskRegionsOfComposeNodesByFlags() {
        // Each node has a square of side 10 at (id, id), plus an optional semantics key and an
        // optional tag.
        fun node(id: Int, key: Any? = null, tag: Any? = null) = SemanticsEntry().apply {
            this.id = id
            key?.let { config.entries.add(it) }
            tag?.let { tags.add(it) }
            bounds.set(id, id, id + 10, id + 10)
        }
        val masked = node(1, tag = ReplayTags.maskTag)
        val editable = node(2, SemanticsKeys.Editable)
        // Node 3 is focused but carries the unmask tag. Node 4 is hidden.
        val root = node(0).apply { children += listOf(masked, editable, node(3, SemanticsKeys.Focused, ReplayTags.unmaskTag), node(4, SemanticsKeys.Hidden)) }
        val view = object : View(context), ComposeRoot {
            override fun getSemanticsOwner() = SemanticsTree().also { it.root = root }
        }
        // Image masking is off, so only tags and semantics flags decide which regions are masked.
        val recorder = SessionRecorder().apply { config.flags.maskImages = false }
        val scan = ScanState()
        val regions = ArrayList<Any>()
        // Kind 23 scans the view's compose semantics tree.
        TaskRunnable(view, recorder, scan, regions, 23).run()
        // Only the masked and editable nodes are added, in tree order.
        assertEquals(listOf(masked.bounds, editable.bounds), regions)
        assertTrue(scan.found)
        val plain = ScanState()
        // A plain View is not a compose root, so nothing is found and nothing is added.
        TaskRunnable(View(context), recorder, plain, regions, 23).run()
        assertFalse(plain.found)
        assertEquals(2, regions.size)
    }

    @Test
    fun recorderSessionConfiguredOnceForItsSurface() {
        // The registry is shared across tests, so the quirk is removed again at the end.
        QuirkRegistry.quirks[MediaCodecDefaultDataSpaceQuirk::class.java] = MediaCodecDefaultDataSpaceQuirk()
        val state = RecorderState().apply { retainBuffer = true; mediaSpecSource = MediaSpec() }
        state.encoderSession = EncoderSession(null, state.sequentialExecutor, null)
        val recording = RecordingSession().apply { this.state = state }
        val surface = SurfaceHandle().apply { resolution = Size(640, 480) }
        val request = RecordingRequest().apply { videoSettings = VideoSettings() }
        val old = state.encoderSession
        // The first run replaces the encoder session with one bound to this surface.
        TaskRunnable(recording, surface, request, OutputSurface(), 25).run()
        val session = state.encoderSession
        assertNotSame(old, session)
        assertSame(surface, session.surfaceHandle)
        // With the quirk registered, the encoder config uses the STANDARD data space.
        assertSame(DataSpaceInfo.STANDARD, state.encoderConfig.dataSpace)
        assertEquals(surface.resolution, state.encoderConfig.resolution)
        // A second run with the same surface keeps the session.
        TaskRunnable(recording, surface, request, OutputSurface(), 25).run()
        assertSame(session, state.encoderSession)
        state.paused = true
        // While paused, a run creates a new session even for the same surface.
        TaskRunnable(recording, surface, request, OutputSurface(), 25).run()
        assertNotSame(session, state.encoderSession)
        QuirkRegistry.quirks.remove(MediaCodecDefaultDataSpaceQuirk::class.java)
    }
}
