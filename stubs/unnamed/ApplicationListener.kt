/* Stand-in for Expo's ApplicationLifecycleListener. */
package unnamed

import android.app.Application
import android.content.res.Configuration

/**
 * Two application hooks, each with an empty default body that implementers may override.
 */
interface ApplicationListener {
    fun onCreate(application: Application) {}
    fun onConfigurationChanged(newConfig: Configuration) {}
}
