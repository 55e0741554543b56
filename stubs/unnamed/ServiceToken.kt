/* Stand-in for media3's SessionToken for a session service, named by its component. */
package unnamed

import android.content.ComponentName
import android.content.Context

class ServiceToken(val context: Context, componentName: ComponentName) {
    @JvmField val impl = Impl(componentName)

    class Impl(private val componentName: ComponentName) {
        // Only a token of a platform (MediaSessionCompat) session is legacy; a service token is not.
        fun isLegacySession() = false
        fun getComponentName() = componentName
    }
}
