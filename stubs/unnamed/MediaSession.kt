/*
 * Stand-in for media3's session service side: MediaLibraryService (a Service whose binder hands
 * its session to controllers in the same process), MediaSession with its Callback, ControllerInfo
 * and SessionResult. A session serves its player to the controllers it accepted and routes their
 * custom commands to the callback.
 */
package unnamed

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.IInterface

abstract class MediaLibraryService : Service() {
    abstract fun onGetSession(controllerInfo: ControllerInfo): MediaSession?

    override fun onBind(intent: Intent?): IBinder = SessionBinder()

    /** What a controller finds behind the service's binder. */
    inner class SessionBinder : Binder(), IInterface {
        init { attachInterface(this, DESCRIPTOR) }
        fun session(info: ControllerInfo) = onGetSession(info)
        override fun asBinder() = this
    }

    companion object {
        const val DESCRIPTOR = "androidx.media3.session.MediaLibraryService"
    }
}

class ControllerInfo(val packageName: String, val connectionHints: Bundle) {
    @JvmField var payload: PayloadBase? = null
    @JvmField var mode: Int = 0
}

class SessionResult(@JvmField val resultCode: Int, @JvmField val extras: Bundle = Bundle.EMPTY) {
    companion object {
        const val RESULT_SUCCESS = 0
        const val RESULT_ERROR_NOT_SUPPORTED = -6
        const val RESULT_ERROR_SESSION_DISCONNECTED = -100
    }
}

class MediaSession(val player: DevicePlayer, private val callback: Callback) {
    private val controllers = LinkedHashMap<ControllerInfo, SessionController>()

    interface Callback {
        /** The custom actions granted to the controller, or null to refuse it. */
        fun onConnect(session: MediaSession, controller: ControllerInfo): Set<String>?
        fun onCustomCommand(session: MediaSession, controller: ControllerInfo, command: CustomCommand, args: Bundle): ResultFuture
        fun onDisconnected(session: MediaSession, controller: ControllerInfo) {}
    }

    fun connect(info: ControllerInfo, controller: SessionController): Set<String>? =
        callback.onConnect(this, info)?.also { controllers[info] = controller }

    fun customCommand(info: ControllerInfo, command: CustomCommand, args: Bundle) = callback.onCustomCommand(this, info, command, args)

    fun disconnect(info: ControllerInfo) {
        if (controllers.remove(info) != null) callback.onDisconnected(this, info)
    }

    /** Ends the session: every controller is told it is disconnected. */
    fun release() {
        val connected = LinkedHashMap(controllers)
        connected.forEach { (info, controller) -> disconnect(info); controller.onSessionDisconnected() }
    }
}
