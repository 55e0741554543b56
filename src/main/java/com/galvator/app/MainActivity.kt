/*
 * Hosts the app's React Native screen. onCreate prepares the window with an API-specific helper,
 * registers a startup marker listener and a pre-draw listener, and only then calls the parent with
 * null state. The wasStopped field is set in onStop and read in onWindowFocusChanged, which links
 * the two callbacks so the keyboard is hidden only on the first focus gain after a stop.
 */
package com.galvator.app

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.facebook.react.bridge.ReactMarker
import unnamed.FeatureCallback
import unnamed.HostActivity
import unnamed.PreDrawDispatcher
import unnamed.StartupConfig
import unnamed.WindowSetup
import unnamed.WindowSetupApi31

class MainActivity : HostActivity() {

    /**
     * Set only by onStop and cleared by the first focus gain after it, so the keyboard is
     * dismissed at most once per stop.
     */
    @JvmField
    var wasStopped: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read StartupConfig first so its static state is set up.
        StartupConfig.enabled

        // API 31 and later get WindowSetupApi31, and both helpers are then driven through the same
        // setUp and configure calls.
        val windowSetup = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) WindowSetup(this) else WindowSetupApi31(this)
        windowSetup.setUp()

        ReactMarker.addListener(StartupConfig.markerListener)

        // Register a pre-draw listener on the content view.
        val content: View = findViewById(android.R.id.content)
        content.viewTreeObserver.addOnPreDrawListener(
            PreDrawDispatcher(4, content)
        )

        // Everything above runs before super.onCreate, and because the parent receives null, it
        // restores no saved instance state.
        windowSetup.configure(
            FeatureCallback(25)
        )
        // Pass null instead of `savedInstanceState`.
        super.onCreate(null)
    }

    override fun onStop() {
        super.onStop()
        wasStopped = true
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        // A focus gain with no stop before it leaves the keyboard as it is.
        if (hasFocus && wasStopped) {
            // Hide the keyboard when the app regains focus after being stopped.
            wasStopped = false
            val viewWithFocus: View? = currentFocus
            // When no view holds focus, nothing is hidden, but the flag is already cleared, so no
            // later focus gain retries.
            if (viewWithFocus != null) {
                val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.hideSoftInputFromWindow(viewWithFocus.windowToken, 0)
                viewWithFocus.clearFocus()
            }
        }
    }

    override fun invokeDefaultOnBackPressed() {
        // On API 30, for example, back sends the task to the background and keeps the activity
        // alive, while API 31 and later run the parent's default.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            // On API 30 and below, move the task to the back instead of finishing;
            // fall back to the default handling if that is not possible.
            if (!moveTaskToBack(false)) {
                // moveTaskToBack returns false when the task could not be moved, and only then
                // does the default back handling run.
                super.invokeDefaultOnBackPressed()
            }
        } else {
            super.invokeDefaultOnBackPressed()
        }
    }

}
