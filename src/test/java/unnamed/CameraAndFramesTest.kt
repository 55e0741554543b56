/* Camera helpers and coroutine frames: CameraUtils, CaptureRequestProcessor, SuspendContinuation, TrackJobContinuation. */
package unnamed

import android.graphics.ImageFormat
import android.graphics.Rect
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CaptureRequest
import android.os.Parcel
import android.util.DisplayMetrics
import android.util.TypedValue
import androidx.camera.camera2.compat.quirk.StillCaptureFlashStopRepeatingQuirk
import javax.inject.Provider
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Checks CameraUtils helpers and the capture flow against real Android and kotlinx types under
 * Robolectric. The helpers covered are density-based unit conversion, channel creation by capacity
 * and overflow policy, parcel field writers, the flash-stop quirk check and input configurations.
 * CaptureRequestProcessor gets a fake TorchController whose captures are CompletableDeferreds the
 * test completes by hand, so the torch state can be read between completions. The last two tests
 * drive suspend frames directly. times() has the state-machine shape of a suspend function and
 * parks its frame in pending for the test to resume. TrackJobContinuation is launched as a
 * coroutine block and also resumed with a failure.
 */
@RunWith(RobolectricTestRunner::class)
class CameraAndFramesTest {

    @Test
    @Config(qualifiers = "xhdpi")
    fun unitConversionsFollowTheDensityAndCapTheFontScale() {
        // The font scale is set before reading metrics so the platform sp conversion below
        // includes the 1.5.
        RuntimeEnvironment.setFontScale(1.5f)
        val metrics = ScreenMetrics.current()
        // xhdpi gives 320 / 160 = 2.
        assertEquals(DisplayMetrics.DENSITY_XHIGH / DisplayMetrics.DENSITY_DEFAULT.toFloat(), metrics.density)
        // At density 2, 10 dp is 20 px and 30 px is 15 dp; NaN passes through both conversions.
        assertEquals(10f * metrics.density, CameraUtils.dpToPx(10f), 0.001f)
        assertEquals(30f / metrics.density, CameraUtils.pxToDp(30f), 0.001f)
        assertTrue(CameraUtils.dpToPx(Float.NaN).isNaN() && CameraUtils.pxToDp(Float.NaN).isNaN())
        // The platform turns 10 sp into 10 × 2 × 1.5 = 30 px.
        val scaled = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, metrics)
        assertEquals(10f * metrics.density * 1.5f, scaled, 0.001f)
        // With 1.2 the result is 10 × 2 × 1.2 = 24 px, below the platform's 30. With 0.5 it equals
        // the platform's 30.
        assertEquals(10f * metrics.density * 1.2f, CameraUtils.spToPx(10f, 1.2f), 0.001f)
        assertEquals(scaled, CameraUtils.spToPx(10f, 0.5f), 0.001f)
    }

    @Test
    fun createChannelHonoursCapacityPolicyAndDefaults() {
        // This capacity, policy and last argument are expected to give a channel with no buffer
        // room, so trySend fails with no receiver waiting.
        val rendezvous = CameraUtils.createChannel(5, BufferOverflow.DROP_LATEST, null, 7)
        assertFalse(rendezvous.trySend(1).isSuccess)
        // −1 matches kotlinx Channel.CONFLATED, so of 1, 2 and 3 only the 3 is kept.
        val conflated = CameraUtils.createChannel(-1, BufferOverflow.SUSPEND, null, 0)
        (1..3).forEach { conflated.trySend(it) }
        assertEquals(3, conflated.tryReceive().getOrNull())
        assertNull(conflated.tryReceive().getOrNull())
        // With room for 2 and DROP_LATEST, the third send is discarded and 1, 2 remain.
        val dropLatest = CameraUtils.createChannel(2, BufferOverflow.DROP_LATEST, null, 0)
        (1..3).forEach { dropLatest.trySend(it) }
        assertEquals(listOf(1, 2), listOf(dropLatest.tryReceive().getOrNull(), dropLatest.tryReceive().getOrNull()))
        val buffered = CameraUtils.createChannel(-2, BufferOverflow.SUSPEND, null, 0)
        // −2 matches Channel.BUFFERED: of defaultBufferSize + 1 sends, exactly defaultBufferSize
        // succeed.
        assertEquals(ChannelDefaults.defaultBufferSize, (0..ChannelDefaults.defaultBufferSize).count { buffered.trySend(it).isSuccess })
        val undelivered = ArrayList<Any?>()
        // Int.MAX_VALUE matches Channel.UNLIMITED, so every send is buffered. Cancelling hands
        // each one to the undelivered callback, and the values are sorted because their order is
        // not asserted.
        val unbounded = CameraUtils.createChannel(Int.MAX_VALUE, BufferOverflow.DROP_OLDEST, { it: Any? -> undelivered.add(it) }, 0)
        val sent = (0..ChannelDefaults.defaultBufferSize).toList()
        sent.forEach { unbounded.trySend(it) }
        unbounded.cancel()
        assertEquals(sent, undelivered.sortedBy { it as Int })
        // A conflated capacity combined with DROP_OLDEST is expected to be rejected.
        assertThrows(IllegalArgumentException::class.java) { CameraUtils.createChannel(-1, BufferOverflow.DROP_OLDEST, null, 0) }
    }

    /** Reads one field the writers wrote: its id, then its payload length (fixed-size or from the placeholder). */
    private fun Parcel.field(id: Int): Int {
        // The low 16 bits must be the field id. If the high 16 bits are 0xffff, the length follows
        // as its own int; otherwise the high half is the length. For example, header 0x00040004 is
        // field 4 with 4 bytes.
        val header = readInt()
        assertEquals(id, header and 0xffff)
        return if (header ushr 16 == 0xffff) readInt() else header ushr 16
    }

    @Test
    fun parcelWritersReadBackWithTheirLengths() {
        // One Rect and one null, so both collection writers must encode a present item and an
        // empty slot.
        val rects = arrayOf(Rect(1, 2, 3, 4), null)
        val p = Parcel.obtain()
        CameraUtils.writeString(p, 2, "camera")
        // The null String and the null Boolean write nothing: reading goes from field 2 straight
        // to 4 and from 4 to 6.
        CameraUtils.writeString(p, 3, null)
        CameraUtils.writeIntegerObject(p, 4, 7)
        CameraUtils.writeBooleanObject(p, 5, null)
        CameraUtils.writeBooleanObject(p, 6, true)
        CameraUtils.writeParcelableArray(p, 7, rects, 0)
        CameraUtils.writeParcelableList(p, 8, rects.toList())
        p.setDataPosition(0)
        // The declared length of the string field must equal the bytes readString consumes.
        var size = p.field(2)
        var start = p.dataPosition()
        assertEquals("camera", p.readString())
        assertEquals(size, p.dataPosition() - start)
        assertEquals(4, p.field(4))
        assertEquals(7, p.readInt())
        // A Boolean true is written as a 4-byte int 1.
        assertEquals(4, p.field(6))
        assertEquals(1, p.readInt())
        // Both the array and list writers lay out the count, then each item's size and its bytes,
        // with 0 for the null slot. The field's declared length covers exactly these.
        for (id in 7..8) {
            size = p.field(id)
            start = p.dataPosition()
            assertEquals(rects.size, p.readInt())
            val itemSize = p.readInt()
            val itemStart = p.dataPosition()
            assertEquals(rects[0], Rect().apply { readFromParcel(p) })
            assertEquals(itemSize, p.dataPosition() - itemStart)
            assertEquals(0, p.readInt())
            assertEquals(size, p.dataPosition() - start)
        }
        // Nothing is left unread after the last field.
        assertEquals(p.dataSize(), p.dataPosition())
        p.recycle()
    }

    @Test
    fun flashStopWorkaroundNeedsTheQuirkAStillCaptureAndAFlashMode() {
        // The first spec has only a still-capture template, the second has a template and an
        // auto-flash AE mode, and the third has no template and AE mode ON.
        val still = CaptureRequestSpec(RequestTemplate(CameraDevice.TEMPLATE_STILL_CAPTURE), emptyMap())
        val preview = CaptureRequestSpec(RequestTemplate(1), mapOf(CaptureRequest.CONTROL_AE_MODE to CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH))
        val noFlash = CaptureRequestSpec(null, mapOf(CaptureRequest.CONTROL_AE_MODE to CaptureRequest.CONTROL_AE_MODE_ON))
        // Without the quirk registered the answer is false even for a still capture plus a flash
        // request.
        assertFalse(CameraUtils.needsFlashStopWorkaround(arrayListOf(still, preview)))
        // The quirk list is cleared in finally so a failed assertion cannot leave the quirk in
        // place for other tests.
        val quirks = CameraQuirks.all().quirks
        quirks.add(StillCaptureFlashStopRepeatingQuirk())
        try {
            // The check needs a still-capture request plus a request with an auto-flash AE mode.
            // Plain AE ON, or the preview request alone, gives false.
            assertTrue(CameraUtils.needsFlashStopWorkaround(arrayListOf(still, preview)))
            assertFalse(CameraUtils.needsFlashStopWorkaround(arrayListOf(still, noFlash)))
            assertFalse(CameraUtils.needsFlashStopWorkaround(arrayListOf(preview)))
        } finally {
            quirks.clear()
        }
    }

    @Test
    fun createInputConfigurationPlainOrMultiResolution() {
        // A single input gives a plain configuration with that size and format.
        val one = CameraUtils.createInputConfiguration("0", listOf(InputConfigData(640, 480, ImageFormat.YUV_420_888)))
        assertEquals(listOf(640, 480, ImageFormat.YUV_420_888, false), listOf(one.width, one.height, one.format, one.isMultiResolution))
        val several = listOf(InputConfigData(640, 480, ImageFormat.PRIVATE), InputConfigData(1280, 720, ImageFormat.YUV_420_888))
        // Several inputs give a multi-resolution configuration reporting the first entry's format;
        // an empty list throws IllegalStateException.
        val multi = CameraUtils.createInputConfiguration("0", several)
        assertTrue(multi.isMultiResolution)
        assertEquals(several[0].format, multi.format)
        assertThrows(IllegalStateException::class.java) { CameraUtils.createInputConfiguration("0", emptyList<InputConfigData>()) }
    }

    @Test
    fun torchIsRestoredOnlyAfterEveryCaptureFinishes() = runBlocking {
        val captures = ArrayList<CompletableDeferred<Unit>>()
        // Returns one new deferred per request and records it, so the test decides when each
        // capture finishes.
        val controller = object : TorchController() {
            override suspend fun processRequests(list: List<CaptureRequestConfig>, captureMode: Int, options: ProcessOptions, flashMode: Int, flashType: Int, requestFlags: Int) =
                list.map { CompletableDeferred<Unit>().also { captures.add(it) } }
        }
        val info = CameraInfoProvider()
        // With Dispatchers.Unconfined the restore runs inline in complete(), so torchState can be
        // checked on the next line.
        val processor = CaptureRequestProcessor(CameraContext(true), Provider { controller }, AppScope(CoroutineScope(Dispatchers.Unconfined)), info)
        info.torchState.value = 1
        val requests = listOf(CaptureRequestConfig(-1), CaptureRequestConfig(1))
        // The processor hands back the controller's own deferreds.
        assertEquals(captures, processor.processRequests(requests, 0, ProcessOptions(), 0, 0, 0))
        info.torchState.value = 0 // the device closes the torch for the capture
        captures[0].complete(Unit)
        // With one capture still running, the torch stays at 0.
        assertEquals(0, info.torchState.value)
        captures[1].complete(Unit)
        // After the last capture finishes, the torch goes back to its earlier value of 1.
        assertEquals(1, info.torchState.value)

        // a preview request, or capture mode 3 with the torch disabled, does not restore it
        info.torchState.value = 1
        // The new deferreds join captures. Completing all of them below also touches the two
        // already done, which has no effect on those.
        processor.processRequests(listOf(CaptureRequestConfig(1)), 0, ProcessOptions(), 0, 0, 0)
        val noTorch = CaptureRequestProcessor(CameraContext(false), Provider { controller }, AppScope(CoroutineScope(Dispatchers.Unconfined)), info)
        noTorch.processRequests(listOf(CaptureRequestConfig(2)), 3, ProcessOptions(), 0, 0, 0)
        info.torchState.value = 0
        captures.forEach { it.complete(Unit) }
        assertEquals(0, info.torchState.value)
    }

    /**
     * Holds the parked frame between suspension and the test's resume; it is overwritten on each
     * loop round.
     */
    private var pending: Continuation<Any?>? = null

    /** A compiled suspend function: waits for a value, then returns it times factor; re-entered through its frame. */
    private fun times(factor: Int, completion: Continuation<Any?>, newFrame: (Continuation<Any?>) -> SuspendContinuation): Any? {
        // A frame coming back with a negative state is reused with the sign bit cleared; anything
        // else is wrapped by newFrame. For example, state Int.MIN_VALUE + 1 minus Int.MIN_VALUE
        // wraps back to 1.
        val frame = if (completion is SuspendContinuation && completion.state < 0) completion.apply { state -= Int.MIN_VALUE } else newFrame(completion)
        // First entry: it moves to state 1, parks the frame and suspends.
        if (frame.state == 0) {
            frame.state = 1
            pending = frame
            return COROUTINE_SUSPENDED
        }
        // Second entry: the value the frame was resumed with, 21, becomes 42 or 63.
        return (frame.result as Int) * factor
    }

    @Test
    fun suspendContinuationReentersItsOwnerOrRunner() {
        // The owner re-enters through continueWith and the runner through resume. Both must call
        // times again with the frame itself.
        val owner = object : SuspendOwner {
            override fun continueWith(frame: SuspendContinuation) = times(2, frame) { SuspendContinuation(this, it) }
        }
        val runner = object : CoroutineRunner {
            override fun resume(frame: SuspendContinuation) = times(3, frame) { SuspendContinuation(this, it) }
        }
        val callers = listOf<Pair<Int, (Continuation<Any?>) -> Any?>>(
            2 to { c -> times(2, c) { SuspendContinuation(owner, it) } },
            3 to { c -> times(3, c) { SuspendContinuation(runner, it) } },
        )
        for ((factor, call) in callers) {
            var got: Result<Any?>? = null
            // The first call suspends. Resuming the parked frame with 21 must re-enter times and
            // deliver 21 × factor to the outer completion.
            assertEquals(COROUTINE_SUSPENDED, call(Continuation(EmptyCoroutineContext) { got = it }))
            pending!!.resumeWith(Result.success(21))
            assertEquals(21 * factor, got!!.getOrThrow())
        }
    }

    @Test
    fun trackJobContinuationLaunchesItsPairOfJobs() = runBlocking {
        // classId 0 is expected to run the callbacks 5 then 6, and classId 2 to run 7 then 8.
        for ((classId, kinds) in listOf(0 to listOf(5, 6), 2 to listOf(7, 8))) {
            val ran = ArrayList<Int>()
            val host = TrackHost { ran.add(it) }
            @Suppress("UNCHECKED_CAST")
            launch(block = TrackJobContinuation(host, null, classId) as suspend CoroutineScope.() -> Unit).join()
            assertEquals(kinds, ran)
        }
        // a failed resume launches nothing and fails the completion
        val ran = ArrayList<Int>()
        var got: Result<Any?>? = null
        @Suppress("UNCHECKED_CAST")
        val frame = TrackJobContinuation(TrackHost { ran.add(it) }, null, 0).create(this, Continuation<Any?>(EmptyCoroutineContext) { got = it }) as Continuation<Any?>
        val failure = IllegalStateException("closed")
        frame.resumeWith(Result.failure(failure))
        assertEquals(failure, got!!.exceptionOrNull())
        assertTrue(ran.isEmpty())
    }
}
