/*
 * Builds what MainApplication asks for lazily. Kind 6 is the app's React host: the React Native
 * packages of the app, on a host that starts when the activity first resumes.
 */
package unnamed

import android.content.Context
import com.facebook.react.ReactPackage
import com.facebook.react.runtime.ReactHostImpl
import com.norrivo.trackplayer.TrackPlayerPackage
import expo.modules.ExpoModulesPackage

class HostFactory(private val kind: Int, private val context: Context) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        6 -> ReactHostImpl(context.applicationContext, reactPackages())
        else -> throw IllegalArgumentException("Unknown factory kind $kind")
    }

    // The app's React Native package list.
    private fun reactPackages(): List<ReactPackage> = listOf(
        TrackPlayerPackage(),
        ExpoModulesPackage(PackageRegistry),
    )
}
