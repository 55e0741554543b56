/* The library pieces of the app start's part: adaptive tuning's tasks, a saved Bundle, a view event's surface, night mode, pixel copy, EGL surface. */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcel
import android.util.Base64
import android.util.Log
import com.facebook.react.bridge.ReactContext
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.events.EventDispatcher
import java.util.concurrent.CountDownLatch
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLDisplay
import javax.microedition.khronos.egl.EGLSurface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/**
 * Exercises several startup pieces one at a time under Robolectric and checks the values,
 * callbacks and logs each produces. The adaptive tuning evaluation and the pending-entry cleanup
 * both run through MultiTaskRunnable. The saved Bundle restore and the view event dispatch both
 * run through DispatchingThunk. Night mode, pixel copy and EGL window surface creation are driven
 * through their own classes. Tests that seed the shared singletons AdaptiveController and
 * PendingRegistry clear them at the end, so the next test starts from an empty map.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartPiecesTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun evaluationCommitsRollsBackOrDropsThePendingDeltas() {
        val delta = 3
        // Builds a fresh target on each call, seeds the shared controller with one pending delta
        // of 3 for it plus the given window counts, then runs MultiTaskRunnable kind 2 and returns
        // the target's value. A commit shows +3, a rollback −3, and a dropped or kept delta leaves
        // the 0 the later cases expect.
        fun evaluate(success: Int, slow: Int, failed: Int): Int {
            val target = TuningTarget()
            AdaptiveController.pendingDeltas[target] = delta
            AdaptiveController.successCount.set(success)
            AdaptiveController.slowCount.set(slow)
            AdaptiveController.failureCount.set(failed)
            MultiTaskRunnable(2, null).run()
            return target.value
        }
        // 50 successes with no slow or failed results commit the delta.
        assertEquals(delta, evaluate(50, 0, 0))
        // 5 slow results out of 15 roll the delta back.
        assertEquals(-delta, evaluate(10, 5, 0))
        // 20 failures out of 100 results also roll it back.
        assertEquals(-delta, evaluate(80, 0, 20))
        // 30 fast, 8 slow, 2 failed: neither ratio passes its limit, the deltas go unapplied.
        assertEquals(0, evaluate(30, 8, 2))
        // The dropped case still removes the entry, so the map is empty before the empty-window
        // case adds one again.
        assertTrue(AdaptiveController.pendingDeltas.isEmpty())
        // A window with no results keeps the deltas for the next run.
        assertEquals(0, evaluate(0, 0, 0))
        // Only the last target's delta survives the run with no results.
        assertEquals(1, AdaptiveController.pendingDeltas.size)
        // The map is shared, so it is cleared here or the leftover delta would be evaluated by a
        // later test.
        AdaptiveController.pendingDeltas.clear()
    }

    @Test
    fun cleanupDisposesOnlyEntriesOlderThanTheLimit() {
        val disposed = ArrayList<String>()
        // Moves each entry's creation time back by ageMs and registers it under its name, so the
        // sweep sees one entry 10,001 ms old and one created just now.
        fun entry(name: String, ageMs: Long) = RegisteredEntry { disposed.add(name) }.also {
            it.createdAt.time -= ageMs
            PendingRegistry.entries[name] = it
        }
        entry("old", 10_001)
        entry("new", 0)
        // MultiTaskRunnable kind 3 is expected to call only the old entry's disposer and remove
        // it, leaving "new" registered.
        MultiTaskRunnable(3, null).run()
        assertEquals(listOf("old"), disposed)
        assertEquals(setOf("new"), PendingRegistry.entries.keys)
        // PendingRegistry is a shared singleton and is emptied for other tests.
        PendingRegistry.entries.clear()
    }

    @Test
    fun savedBundleIsRestoredBeforeItsExpiryOnlyAndThePrefsCleared() {
        // The holder reads a real Robolectric SharedPreferences file, which the test fills
        // directly under the keys "expire" and "bundle".
        val prefs = app.getSharedPreferences("saved_state", Context.MODE_PRIVATE)
        val holder = SavedBundlePrefs().apply { preferences = prefs }
        // Marshals a one-entry Bundle through a Parcel, Base64-encodes the bytes with flags 0 and
        // stores them with the expiry. DispatchingThunk kind 2 then restores it. Every call also
        // checks the prefs were emptied, whether or not the Bundle came back.
        fun restore(expire: Long): Bundle {
            val parcel = Parcel.obtain()
            parcel.writeBundle(Bundle().apply { putString("screen", "queue") })
            val bytes = Base64.encodeToString(parcel.marshall(), 0)
            parcel.recycle()
            // commit() writes synchronously, so the restore below sees both keys.
            prefs.edit().putLong("expire", expire).putString("bundle", bytes).commit()
            return (DispatchingThunk(2, holder).invoke() as Bundle).also { assertTrue(prefs.all.isEmpty()) }
        }
        val now = System.currentTimeMillis()
        // An expiry a minute ahead returns the saved Bundle, while one that passed 1 ms ago gives
        // an empty Bundle rather than null.
        assertEquals("queue", restore(now + 60_000).getString("screen"))
        assertTrue(restore(now - 1).isEmpty)
    }

    @Test
    fun viewEventCarriesTheSurfaceIdOfItsContext() {
        // Sets 42, the given context and a fresh EventDispatcher on the view's inner object, runs
        // DispatchingThunk kind 16 on the view and returns the one event it dispatched. The 42
        // reappears as the event's viewTag.
        fun dispatched(context: ReactContext): op0 {
            val events = EventDispatcher()
            val view = uj4()
            view.i.b = xj4().apply { a = 42; b = context; c = events }
            DispatchingThunk(16, view).invoke()
            return events.dispatched.single() as op0
        }
        val surface = 7
        val event = dispatched(ThemedReactContext(app, surface))
        assertEquals(surface, event.surfaceId)
        assertEquals(42, event.viewTag)
        // A plain ReactContext has no surface, so the event carries −1 instead of 7.
        assertEquals(-1, dispatched(ReactContext(app)).surfaceId)
    }

    @Test
    fun nightModeResolvesAndReachesInheritingChildrenOnly() {
        val heard = HashMap<String, Int>()
        // Creates a controller with its own scheme and a listener that records the last mode heard
        // under name. It then links the controller to parent in both directions, since the root
        // pushes down through addChild and children look up through parent.
        fun node(name: String, scheme: SchemeMode, parent: NightModeController?) = NightModeController().also {
            it.colorSchemeDelegate.value = scheme
            it.nightModeListener = IntCallback { mode -> heard[name] = mode }
            it.parent = parent
            parent?.addChild(it)
        }
        val root = node("root", SchemeMode.INHERIT, null)
        val inheriting = node("inheriting", SchemeMode.INHERIT, root)
        val light = node("light", SchemeMode.LIGHT, root)
        // Applied directly, the LIGHT child reports 16. The root's pass that follows reaches only
        // the inheriting child, which gets the root's default.
        light.applyNightMode()
        root.applyNightMode()
        assertEquals(mapOf("root" to root.defaultNightMode, "inheriting" to root.defaultNightMode, "light" to 16), heard)

        heard.clear()
        // Switching the root to DARK gives 32 to the root and the inheriting child. The LIGHT
        // child is absent from heard, so it was not notified.
        root.colorSchemeDelegate.value = SchemeMode.DARK
        root.applyNightMode()
        assertEquals(mapOf("root" to 32, "inheriting" to 32), heard)
        assertEquals(32, inheriting.getResolvedUiNightMode())
        heard.clear()
        // A second apply with nothing changed notifies no listener.
        root.applyNightMode()
        assertTrue(heard.isEmpty())
    }

    @Test
    fun pixelCopyRecordsAFrameOrFallsBackFromRgb565Once() {
        val recorder = SessionRecorder()
        var completed = 0
        var released = 0
        // Feeds one copy result for bitmap to a new listener with a fresh lock. Every outcome must
        // count the latch down, and the two lambdas count completions and releases across all
        // three copies.
        fun copy(bitmap: Bitmap, result: Int): LockState {
            val lock = LockState()
            val latch = CountDownLatch(1)
            SessionReplayPixelCopyListener(bitmap, recorder, lock, MaskOptions(), null, { released++ }, 0, 0, { completed++ }, latch)
                .onPixelCopyFinished(result)
            assertEquals(0L, latch.count)
            return lock
        }
        val frame = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).apply { setPixel(1, 2, 0xff336699.toInt()) }
        // Result 0 marks the lock captured and gives the recorder a frame with the same pixels and
        // one masked flag.
        assertTrue(copy(frame, 0).captured)
        assertEquals(frame.getPixel(1, 2), recorder.frames.single().getPixel(1, 2))
        assertEquals(listOf(true), recorder.masked)

        // A cached bitmap is placed on the fallback so the test can see it recycled when the
        // fallback is applied.
        val cached = Bitmap.createBitmap(2, 2, Bitmap.Config.RGB_565)
        recorder.bitmapFallback.cachedBitmap = cached
        val rgb565 = Bitmap.createBitmap(2, 2, Bitmap.Config.RGB_565)
        // Result 5 on an RGB_565 bitmap fails both times. The fallback is applied once: the cached
        // bitmap is dropped and recycled, a single RGB_565 warning is logged and no frame is
        // added.
        assertFalse(copy(rgb565, 5).captured)
        assertFalse(copy(rgb565, 5).captured)
        assertTrue(recorder.bitmapFallback.fallbackApplied)
        assertNull(recorder.bitmapFallback.cachedBitmap)
        assertTrue(cached.isRecycled)
        assertEquals(1, recorder.frames.size)
        assertEquals(1, ShadowLog.getLogs().count { it.type == Log.WARN && it.msg.contains("RGB_565") })
        // Success or failure, each of the three copies completes once and releases once.
        assertEquals(3, completed)
        assertEquals(3, released)
    }

    @Test
    fun failingEglCallGivesNullAndIsLogged() {
        val surface = object : EGLSurface() {}
        val failure = IllegalArgumentException("bad native window")
        fun egl(fails: Boolean) = WindowEgl { if (fails) throw failure else surface }
        val display = object : EGLDisplay() {}
        val config = object : EGLConfig() {}
        val factory = SafeWindowSurfaceFactory()
        // The factory passes through whatever eglCreateWindowSurface returns. When that call
        // throws, it returns null and logs the exception itself under the tag
        // EGLWindowSurfaceFactory.
        assertSame(surface, factory.createWindowSurface(egl(false), display, config, Any()))
        assertNull(factory.createWindowSurface(egl(true), display, config, Any()))
        assertSame(failure, ShadowLog.getLogsForTag("EGLWindowSurfaceFactory").single().throwable)
    }

    /** EGL10 can't be set up without the native EGL library, so this one has only the call the factory makes. */
    private class WindowEgl(private val create: () -> EGLSurface) : EGL10 by none() {
        /**
         * This is the only override: every other EGL10 method delegates to the null from none().
         */
        override fun eglCreateWindowSurface(display: EGLDisplay?, config: EGLConfig?, window: Any?, attributes: IntArray?) = create()
    }
}

/**
 * Returns null cast to T unchecked, which gives WindowEgl a delegate value for EGL10 without an
 * implementation.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> none(): T = null as T
