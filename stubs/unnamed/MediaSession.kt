/*
 * Stand-in for media3's session service side: MediaLibraryService (a Service whose binder hands
 * its session to controllers in the same process), MediaSession with its Callback, ControllerInfo
 * and SessionResult. A session serves its player to the controllers it accepted and routes their
 * custom commands to the callback. MediaLibrarySession also serves a browsable library: a Browser
 * stands for a media browser of another app asking for the root, children and items, and setting
 * items to play, and hears children-changed notices. Media buttons the system sends the service
 * (ACTION_MEDIA_BUTTON) reach the callback as the media notification controller's, when the session
 * offers their player command.
 */
package unnamed

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.IInterface
import android.view.KeyEvent

abstract class MediaLibraryService : Service() {
    abstract fun onGetSession(controllerInfo: ControllerInfo): MediaSession?

    override fun onBind(intent: Intent?): IBinder = SessionBinder()

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent?.action == Intent.ACTION_MEDIA_BUTTON) {
            val info = ControllerInfo(ControllerInfo.LEGACY_CONTROLLER_PACKAGE_NAME, Bundle.EMPTY)
            onGetSession(info)?.dispatchMediaButton(info, intent)
        }
        return START_STICKY
    }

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

class ControllerInfo(val packageName: String, val connectionHints: Bundle) : ho7() {
    @JvmField var payload: PayloadBase? = null
    @JvmField var mode: Int = 0

    companion object {
        const val LEGACY_CONTROLLER_PACKAGE_NAME = "android.media.session.MediaController"
    }
}

open class SessionResult(@JvmField val resultCode: Int, @JvmField val extras: Bundle = Bundle.EMPTY) {
    companion object {
        const val RESULT_SUCCESS = 0
        const val RESULT_ERROR_NOT_SUPPORTED = -6
        const val RESULT_ERROR_SESSION_DISCONNECTED = -100
    }
}

open class MediaSession(val player: DevicePlayer, private val callback: Callback) {
    private val controllers = LinkedHashMap<ControllerInfo, SessionController>()

    interface Callback : pk7 {
        /** The custom actions granted to the controller, or null to refuse it. */
        fun onConnect(session: MediaSession, controller: ControllerInfo): Set<String>?
        fun onCustomCommand(session: MediaSession, controller: ControllerInfo, command: CustomCommand, args: Bundle): ResultFuture
        fun onDisconnected(session: MediaSession, controller: ControllerInfo) {}
        /** A media button's intent; true when the app handled it. */
        fun onMediaButtonEvent(session: MediaSession, controller: ControllerInfo, intent: Intent): Boolean = false
    }

    /** The player commands (Player.COMMAND_*) offered to system controllers. */
    var availablePlayerCommands: Set<Int> = setOf(COMMAND_PLAY_PAUSE)

    fun dispatchMediaButton(info: ControllerInfo, intent: Intent): Boolean {
        @Suppress("DEPRECATION")
        val key = intent.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT) ?: return false
        val command = KEY_COMMANDS[key.keyCode] ?: return false
        if (key.action != KeyEvent.ACTION_DOWN || command !in availablePlayerCommands) return false
        return callback.onMediaButtonEvent(this, info, intent)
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

    companion object {
        const val COMMAND_PLAY_PAUSE = 1
        const val COMMAND_STOP = 3
        const val COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM = 5
        const val COMMAND_SEEK_TO_PREVIOUS = 7
        const val COMMAND_SEEK_TO_NEXT = 9
        const val COMMAND_SEEK_BACK = 11
        const val COMMAND_SEEK_FORWARD = 12

        private val KEY_COMMANDS = mapOf(
            KeyEvent.KEYCODE_MEDIA_PLAY to COMMAND_PLAY_PAUSE, KeyEvent.KEYCODE_MEDIA_PAUSE to COMMAND_PLAY_PAUSE,
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE to COMMAND_PLAY_PAUSE, KeyEvent.KEYCODE_HEADSETHOOK to COMMAND_PLAY_PAUSE,
            KeyEvent.KEYCODE_MEDIA_STOP to COMMAND_STOP, KeyEvent.KEYCODE_MEDIA_NEXT to COMMAND_SEEK_TO_NEXT,
            KeyEvent.KEYCODE_MEDIA_PREVIOUS to COMMAND_SEEK_TO_PREVIOUS, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD to COMMAND_SEEK_FORWARD,
            KeyEvent.KEYCODE_MEDIA_REWIND to COMMAND_SEEK_BACK,
        )
    }
}

class LibraryResult(@JvmField val resultCode: Int, @JvmField val item: PlayerItem? = null, @JvmField val items: List<PlayerItem> = emptyList()) {
    companion object {
        const val RESULT_SUCCESS = 0
        const val RESULT_ERROR_BAD_VALUE = -3
    }
}

class MediaItemsWithStartPosition(@JvmField val mediaItems: List<PlayerItem>, @JvmField val startIndex: Int, @JvmField val startPositionMs: Long)

class MediaLibrarySession(player: DevicePlayer, private val library: Callback) : MediaSession(player, library) {
    private val browsers = java.util.concurrent.CopyOnWriteArrayList<Browser>()

    interface Callback : MediaSession.Callback {
        fun onGetLibraryRoot(session: MediaLibrarySession, browser: ControllerInfo): LibraryResult
        fun onGetChildren(session: MediaLibrarySession, browser: ControllerInfo, parentId: String, page: Int, pageSize: Int): LibraryResult
        fun onGetItem(session: MediaLibrarySession, browser: ControllerInfo, mediaId: String): LibraryResult
        fun onSetMediaItems(session: MediaSession, controller: ControllerInfo, mediaItems: List<PlayerItem>, startIndex: Int, startPositionMs: Long): MediaItemsWithStartPosition
    }

    fun notifyChildrenChanged(parentId: String, itemCount: Int) = browsers.forEach { it.onChildrenChanged(parentId, itemCount) }

    /** A media browser connected to this library. */
    inner class Browser(val info: ControllerInfo, val onChildrenChanged: (String, Int) -> Unit) {
        init { browsers.add(this) }
        fun getLibraryRoot() = library.onGetLibraryRoot(this@MediaLibrarySession, info)
        fun getChildren(parentId: String, page: Int, pageSize: Int) = library.onGetChildren(this@MediaLibrarySession, info, parentId, page, pageSize)
        fun getItem(mediaId: String) = library.onGetItem(this@MediaLibrarySession, info, mediaId)

        /** setMediaItems, prepare and play, as a car head unit does when the user picks an item. */
        fun play(mediaItems: List<PlayerItem>, startIndex: Int, startPositionMs: Long) {
            val resolved = library.onSetMediaItems(this@MediaLibrarySession, info, mediaItems, startIndex, startPositionMs)
            player.setItems(resolved.startIndex, resolved.startPositionMs, resolved.mediaItems)
            player.prepare()
            player.setPlayWhenReady(true)
        }
    }
}
