/* Stand-in for Expo's Package interface: what a package gives for the application's lifecycle. */
package unnamed

import android.content.Context

interface ListenerProvider {
    fun createApplicationLifecycleListeners(context: Context): List<ApplicationListener> = emptyList()
}
