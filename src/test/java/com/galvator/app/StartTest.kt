/* The app's start: first-launch preferences, lifecycle listeners, the splash's draw gate, and the keyboard hidden after a return. */
package com.galvator.app

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import com.facebook.react.bridge.ReactMarker
import com.facebook.react.bridge.ReactMarkerConstants
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ApplicationListener
import unnamed.PreDrawGate
import unnamed.ReactGlobals

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * Robolectric builds a fresh application for each test and runs its onCreate before the test
     * body, so the first reads below see what that first start wrote; the cast fails at once if
     * the manifest names another application class.
     */
    private val app = RuntimeEnvironment.getApplication() as MainApplication
    /**
     * A getter rather than a stored value, so each read fetches the preferences again after any
     * onCreate that the test runs.
     */
    private val i18n get() = app.getSharedPreferences("com.facebook.react.modules.i18nmanager.I18nUtil", Context.MODE_PRIVATE)

    @Test
    fun firstLaunchSeedsRightToLeftOnceAndLaterLaunchesKeepChanges() {
        // Nothing in the test writes these keys first, and both reads default to false, so a
        // missing key fails and true can only come from the application's start.
        assertTrue(i18n.getBoolean("RCTI18nUtil_allowRTL", false))
        assertTrue(i18n.getBoolean("RCTI18nUtil_forceRTL", false))
        // This marker records that the defaults were applied, which lets a later start tell it is
        // not the first launch.
        assertTrue(app.getSharedPreferences("galvator_startup", Context.MODE_PRIVATE).getBoolean("default_rtl_applied", false))

        // commit writes synchronously, so the change is stored before onCreate runs again.
        i18n.edit().putBoolean("RCTI18nUtil_forceRTL", false).commit()
        app.onCreate()
        // The default is true on this read, so only a stored false passes; a second start that
        // rewrote or removed the key would fail here.
        assertFalse(i18n.getBoolean("RCTI18nUtil_forceRTL", true))
        assertTrue(i18n.getBoolean("RCTI18nUtil_allowRTL", false))
    }

    @Test
    fun lifecycleListenersAreToldOfTheStartAndEachConfigurationChange() {
        // The list holds Any because the listener records both the application and the
        // configuration into one ordered list.
        val told = ArrayList<Any>()
        // The listener is set before onCreate so the start below finds it; the start Robolectric
        // ran earlier could not add to a list that did not yet exist.
        ReactGlobals.cachedListeners = listOf(object : ApplicationListener {
            override fun onCreate(application: Application) { told.add(application) }
            override fun onConfigurationChanged(newConfig: Configuration) { told.add(newConfig) }
        })
        try {
            app.onCreate()
            val config = Configuration().apply { orientation = Configuration.ORIENTATION_LANDSCAPE }
            app.onConfigurationChanged(config)
            // Comparing whole lists checks the count, the order and the identity of what was
            // passed: one start, then one change, with the same objects.
            assertEquals(listOf<Any>(app, config), told)
        } finally {
            ReactGlobals.cachedListeners = null
        }
    }

    /**
     * Builds the state the keyboard logic acts on: an EditText in the activity's content that
     * holds the focus and has the soft keyboard shown for it.
     */
    private fun focusedField(activity: MainActivity): EditText {
        val field = EditText(activity)
        val content = activity.findViewById<FrameLayout>(android.R.id.content)
        // A cleared focus moves to the first focusable view, which is another one than the field.
        if (content.childCount == 1) content.addView(EditText(activity))
        // On a second call the content already has more than one child, so the extra field is not
        // added twice and the new field goes in behind it.
        content.addView(field)
        field.requestFocus()
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Robolectric's InputMethodManager records this request, which the test reads back as
        // isSoftInputVisible.
        imm.showSoftInput(field, 0)
        // Robolectric's activity reports the focused view it is told of.
        shadowOf(activity).setCurrentFocus(field)
        return field
    }

    @Test
    fun keyboardIsHiddenOnFirstFocusGainAfterStopOnly() {
        // setup() runs create, start and resume, so the activity begins as freshly launched and
        // never stopped.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val imm = shadowOf(activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)

        val field = focusedField(activity)
        // A focus gain with no stop before it must leave both the focus and the keyboard
        // untouched.
        activity.onWindowFocusChanged(true)
        assertTrue(field.hasFocus())
        assertTrue(imm.isSoftInputVisible)

        // Pause and stop, then restart, start and resume, act out leaving the app and coming back
        // on the same activity instance.
        controller.pause().stop()
        controller.restart().start().resume()
        val again = focusedField(activity)
        activity.onWindowFocusChanged(true)
        assertFalse(again.hasFocus())
        assertFalse(imm.isSoftInputVisible)
        // wasStopped being false shows the flag is used up by this focus gain, so a later gain
        // leaves the keyboard alone.
        assertFalse(activity.wasStopped)
    }

    @Test
    fun splashHoldsDrawingUntilTheContentIsReportedThenLetsGo() {
        // Only create is run, so the pre-draw dispatches below are the ones the test makes.
        val activity = Robolectric.buildActivity(MainActivity::class.java).create().get()
        val observer = activity.findViewById<View>(android.R.id.content).viewTreeObserver
        // The splash is up again: the content has not been reported yet.
        PreDrawGate.blocked = true
        // dispatchOnPreDraw returns true when a listener cancels the draw, so true here means
        // drawing is held back.
        assertTrue(observer.dispatchOnPreDraw())
        // CONTENT_APPEARED is the marker the gate waits for.
        ReactMarker.logMarker(ReactMarkerConstants.CONTENT_APPEARED, 0)
        assertFalse(observer.dispatchOnPreDraw())
        // The listener is gone: closing the gate again holds nothing back.
        PreDrawGate.blocked = true
        // Still false with the flag set again, which shows the listener removed itself rather than
        // only reading the flag.
        assertFalse(observer.dispatchOnPreDraw())
        // Resets the shared flag for tests that run after this one.
        PreDrawGate.blocked = false
    }
}
