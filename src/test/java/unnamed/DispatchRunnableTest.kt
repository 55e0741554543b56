/* DispatchRunnable's library kinds on made input: keyboard commands collapsed in order, stream sharing rebuilt once, the muxer watchdog's error. */
package unnamed

import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DispatchRunnableTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun keyboardCommandsCollapsedWithRestartBeforeOrAfter() {
        // Each entry marks a call the runnable made, in order: "restart" when it reads the input
        // method manager, and "show" or "hide" for keyboard visibility.
        val log = ArrayList<String>()
        val imm = context.getSystemService(InputMethodManager::class.java)
        // Builds a fresh view, parent and session for every case, dispatches once and returns a
        // copy of the log. focus is what the parent reports as focused.
        fun run(vararg commands: TextInputCommand, focus: View? = null): List<String> {
            log.clear()
            val view = View(context)
            // The parent answers findFocus with the case's focus view, which is null by default.
            object : FrameLayout(context) { override fun findFocus() = focus }.addView(view)
            val session = TextInputSession().apply {
                this.view = view
                inputAccess = InputMethodAccess().apply {
                    targetView = view
                    inputMethodManager = object : Lazy<InputMethodManager> {
                        // The test counts a read of value as the restart, so the log shows when
                        // the manager is fetched, not what is done with it.
                        override val value get() = imm.also { log.add("restart") }
                        override fun isInitialized() = true
                    }
                    insetsHolder = InsetsHolder().apply {
                        controller = object : KeyboardVisibility {
                            override fun show() { log.add("show") }
                            override fun hide() { log.add("hide") }
                        }
                    }
                }
                commands.forEachIndexed { i, c -> pendingCommands.content[i] = c }
                pendingCommands.size = commands.size
            }
            // Kind 6 runs with the session, and every case then expects the queue to be empty.
            DispatchRunnable(6, session).run()
            assertEquals(0, session.pendingCommands.size)
            return ArrayList(log)
        }
        // With StartInput first, the restart is logged before the hide.
        assertEquals(listOf("restart", "hide"), run(TextInputCommand.StartInput, TextInputCommand.HideKeyboard))
        // With StopInput first, the expected order flips: hide comes before restart.
        assertEquals(listOf("hide", "restart"), run(TextInputCommand.StopInput, TextInputCommand.ShowKeyboard))
        // Two keyboard commands collapse to the later one, so only show is logged.
        assertEquals(listOf("show"), run(TextInputCommand.HideKeyboard, TextInputCommand.ShowKeyboard))
        // With an EditText reported as focused, a lone ShowKeyboard logs nothing, not even a
        // restart.
        assertEquals(emptyList<String>(), run(TextInputCommand.ShowKeyboard, focus = EditText(context)))
    }

    @Test
    fun streamSharingRebuiltOncePerRequest() {
        val children = setOf(ChildUseCase(), ChildUseCase())
        val virtual = VirtualCamera().apply { this.children += children }
        val stream = SharedStream().apply { camera = Any(); streamSpec = StreamSpecification(); virtualCamera = virtual }
        // pendingUpdate starts true, and the control targets the shared stream, whose
        // virtualCamera holds the two children.
        val camera = VirtualCamera().apply { pendingUpdate = true; control = SharingControl().apply { target = stream } }
        // The second run must add nothing: once the first has cleared pendingUpdate, outputs are
        // built and the stream is reset exactly once.
        repeat(2) { DispatchRunnable(18, camera).run() }
        assertFalse(camera.pendingUpdate)
        assertEquals(1, stream.outputBuilds)
        assertEquals(1, stream.resets)
        // The inner camera is expected to have been updated with the same two children.
        assertEquals(children, virtual.updated)
    }

    @Test
    fun muxerWatchdogErrorToSessionElseHandler() {
        // Both routes add to this one list, so its size shows how many reports were made in total.
        val errors = ArrayList<ExportError>()
        val muxer = SampleMuxer().apply {
            // The delay is echoed in the error's message, which is checked below.
            maxDelayMs = 1234
            session = ExportSession().apply { listener = ErrorListener { errors.add(it as ExportError) } }
            errorHandler = MuxerErrorHandler { _, e -> errors.add(e) }
        }
        DispatchRunnable(19, TimeoutTask().apply { target = muxer }).run()
        // Clearing the session leaves errorHandler as the only route for the second run.
        muxer.session = null
        DispatchRunnable(19, TimeoutTask().apply { target = muxer }).run()
        // Two errors mean each run reported once; a run that used both routes would give three.
        assertEquals(2, errors.size)
        for (error in errors) {
            assertEquals(7002, error.errorCode)
            // With 1234 ms, the message must contain "last 1234 milliseconds".
            assertTrue(error.cause!!.message!!.contains("last ${muxer.maxDelayMs} milliseconds"))
        }
    }
}
