/*
 * Stand-in for React Native's ReactActivity with the app's main component: shows the React host's
 * root view, follows the host through resume, pause and destroy, and on back runs the default
 * (JavaScript, not run here, consumes no back press).
 */
package unnamed

import android.app.Activity
import android.os.Bundle
import com.facebook.react.bridge.ReactMarker
import com.facebook.react.bridge.ReactMarkerConstants
import com.facebook.react.runtime.ReactHostImpl
import com.galvator.app.MainApplication

open class HostActivity : Activity() {
    protected val reactHost: ReactHostImpl get() = (application as MainApplication).lazyHost as ReactHostImpl

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(reactHost.createRootView(this))
        ReactMarker.logMarker(ReactMarkerConstants.CONTENT_APPEARED, 0)
    }

    override fun onResume() {
        super.onResume()
        reactHost.onHostResume(this)
    }

    override fun onPause() {
        super.onPause()
        reactHost.onHostPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        reactHost.onHostDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        invokeDefaultOnBackPressed()
    }

    open fun invokeDefaultOnBackPressed() {
        @Suppress("DEPRECATION")
        super.onBackPressed()
    }
}
