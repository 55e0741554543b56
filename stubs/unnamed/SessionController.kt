/*
 * Stand-in for media3's MediaController: binds to the session service named by the token, asks
 * its session to accept the connection (with the connection hints), then forwards player calls to
 * the session's player and custom commands to the session, on the application looper. The future
 * completes with the controller when the session accepts it.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.os.Looper
import android.util.Log
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import java.util.concurrent.Executor

class SessionController(
    @JvmField val context: Context,
    token: ServiceToken,
    private val hints: Bundle,
    private val listener: ControllerListener,
    private val looper: Looper,
    private val future: ControllerFuture,
    private val bitmapLoader: CachingBitmapLoader?,
) : MediaController {
    private var mediaSession: MediaSession? = null
    private var info: ControllerInfo? = null
    private var commands: Set<String> = emptySet()
    private var bound = false
    private val player get() = mediaSession?.player

    class PlaybackParameters(@JvmField val speed: Float)

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            val binder = service?.queryLocalInterface(MediaLibraryService.DESCRIPTOR) as? MediaLibraryService.SessionBinder
            val info = ControllerInfo(context.packageName, hints)
            val session = binder?.session(info)
            val granted = session?.connect(info, this@SessionController)
            if (session == null || granted == null) {
                release()
                future.onRejected("Session refused the controller")
                return
            }
            this@SessionController.mediaSession = session
            this@SessionController.info = info
            commands = granted
            future.onAccepted()
        }

        override fun onServiceDisconnected(name: ComponentName?) = onSessionDisconnected()
    }

    @JvmField val impl = this

    init {
        val intent = Intent().setComponent(token.impl.getComponentName())
        bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
        if (!bound) future.onRejected("Cannot bind to ${token.impl.getComponentName()}")
    }

    fun isConnected() = mediaSession != null

    internal fun onSessionDisconnected() {
        if (mediaSession == null) return
        mediaSession = null
        listener.onDisconnected(this)
    }

    fun checkApplicationThread() {
        check(Looper.myLooper() == looper) { "MediaController method is called from a wrong thread" }
    }

    private inline fun <T> read(default: T, block: DevicePlayer.() -> T): T {
        checkApplicationThread()
        return player?.block() ?: default
    }

    private inline fun command(name: String, block: DevicePlayer.() -> Unit) {
        checkApplicationThread()
        val p = player
        if (p == null) Log.w("MediaController", "The controller is not connected. Ignoring $name().") else p.block()
    }

    fun sendCustomCommand(command: CustomCommand, args: Bundle): ResultFuture {
        checkApplicationThread()
        val session = mediaSession ?: return ResultFuture.immediate(SessionResult(SessionResult.RESULT_ERROR_SESSION_DISCONNECTED))
        // An ungranted command fails the future with SecurityException here; media3 instead
        // completes it with a SessionResult of RESULT_ERROR_PERMISSION_DENIED.
        if (command.customAction !in commands) {
            return ResultFuture().also { it.setException(SecurityException("Controller has no permission for ${command.customAction}")) }
        }
        return session.customCommand(info!!, command, args)
    }

    fun itemCount() = read(0) { items.size }
    fun itemAt(index: Int): PlayerItem = read(null) { items[index] }!!
    fun currentItem(): PlayerItem? = read(null) { current }
    fun currentItemIndex() = read(0) { index }
    /**
     * A disconnected controller gives null here, where media3 returns PlaybackParameters.DEFAULT.
     */
    fun playbackParameters(): PlaybackParameters? = read(null) { PlaybackParameters(speed) }
    fun playbackState() = read(1) { state }
    fun getDuration() = read(DevicePlayer.TIME_UNSET) { duration }
    fun currentPosition() = read(0L) { position }
    fun bufferedPosition() = read(0L) { bufferedPosition }
    fun repeatMode() = read(0) { repeatMode }
    fun volume() = read(1f) { volume }
    fun playWhenReady() = read(false) { playWhenReady }
    fun suppressionReason() = read(0) { suppressionReason }
    fun isPlaying() = read(false) { isPlaying }
    fun shuffleEnabled() = read(false) { shuffle }

    fun addItem(item: PlayerItem) = command("addMediaItem") { addItems(items.size, listOf(item)) }
    fun addItems(items: List<PlayerItem>) = command("addMediaItems") { addItems(this.items.size, items) }
    fun insertItem(index: Int, item: PlayerItem) = command("addMediaItem") { addItems(index, listOf(item)) }
    fun insertItems(items: List<PlayerItem>, index: Int) = command("addMediaItems") { addItems(index, items) }
    fun clearItems() = command("clearMediaItems") { removeItems(0, items.size) }
    fun moveItem(from: Int, to: Int) = command("moveMediaItem") { moveItem(from, to) }
    fun removeItem(index: Int) = command("removeMediaItem") { removeItems(index, index + 1) }
    fun removeItems(from: Int, to: Int) = command("removeMediaItems") { removeItems(from, to) }
    fun replaceItem(index: Int, item: PlayerItem) = command("replaceMediaItem") { replaceItem(index, item) }
    fun seekTo(index: Int, positionMs: Long) = command("seekTo") { seekTo(index, positionMs) }
    fun setItem(item: PlayerItem) = command("setMediaItem") { setItems(0, 0L, listOf(item)) }
    fun setItems(startIndex: Int, positionMs: Long, items: List<PlayerItem>) = command("setMediaItems") { setItems(startIndex, positionMs, items) }
    fun setSpeed(speed: Float) = command("setPlaybackSpeed") { setSpeed(speed) }
    fun setRepeatMode(mode: Int) = command("setRepeatMode") { repeatMode = mode }
    fun setShuffle(enabled: Boolean) = command("setShuffleModeEnabled") { shuffle = enabled }
    fun setVolume(volume: Float) = command("setVolume") { this.volume = volume }

    override fun release() {
        val info = info
        mediaSession?.let { if (info != null) it.disconnect(info) }
        mediaSession = null
        if (bound) context.unbindService(connection)
        bound = false
    }

    // The session-side bookkeeping of media3's MediaSession that TaskRunnable kinds 6-21 reach
    // (connected controller infos, commands and tasks sent to them, errors), and the camera
    // capture-session controller of TaskDispatchRunnable kinds 21 and 22 (session, isOpen).
    @JvmField var repository = MediaItemRepository()
    @JvmField var executor: Executor = MoreExecutors.directExecutor()
    @JvmField var connected = false
    @JvmField var sessionHandler = SessionHandler()
    @JvmField var holder: MediaSessionHost? = null
    @JvmField var notifier = Notifier()
    @JvmField var state: Any? = null
    @JvmField var closed = false
    @JvmField val infos = ArrayList<ControllerInfo>()
    @JvmField val sent = ArrayList<Any>()
    @JvmField var session: ConfigurableSession? = null
    @JvmField var isOpen = false

    /**
     * The command is only recorded in sent; media3's session delivers it to the controller.
     */
    fun sendCommand(info: ControllerInfo, command: String, extras: Bundle?) { sent.add(arrayOf(info, command, extras)) }
    fun resolveId(info: ControllerInfo): Any = info
    fun removeInfo(info: ControllerInfo) { infos.remove(info) }
    fun isOwned(info: ControllerInfo) = info in infos
    fun findFirst(): ControllerInfo? = infos.firstOrNull()
    fun submit(info: ControllerInfo, task: Any?) { sent.add(arrayOf(info, task)); if (task is Runnable) executor.execute(task) }
    fun handleError(info: ControllerInfo, command: String) { Log.w("MediaSession", "Command failed for $info: $command") }
    fun resolve(info: ControllerInfo, joiner: FutureJoiner): Any? = joiner.join(resolveId(info))
    fun isClosed() = closed

    /** Prepares the connected player, and snapshots the connected controllers for the session side. */
    fun prepare() {
        state = ArrayList(infos)
        if (mediaSession != null) command("prepare") { prepare() }
    }

    fun connect(info: ControllerInfo): ListenableFuture<Any?> {
        val future = FutureBase()
        infos.add(info)
        future.complete(info)
        return future
    }

    companion object {
        @JvmStatic fun awaitResult(future: DeferredCompleter): Any? = try { future.get() } catch (e: Exception) { null }
    }
}
