/*
 * The playback service: owns the player and the media session that the module's controller
 * connects to, grants the controller the track player's custom commands and carries them out on
 * the player (transport, seeking, the command handling policy, progress-sync settings). It reads
 * the stored PlayerConfig, and keeps the media cache while caching is on: items fill it as they
 * load, and preloads fill it without queueing. It serves the browse tree to media browsers
 * (BrowseLibrary) and runs the progress sync (ProgressSync). Its player listener
 * (PlaybackEventListener) turns the player's callbacks into events for JavaScript.
 * It keeps the sleep timer (sleepTimer), pairs the module's RemoteCommandSession (currentPair) and routes remote
 * commands (RemoteControl).
 */
package com.norrivo.trackplayer

import android.content.Intent
import android.os.Bundle
import java.io.File
import java.util.Timer
import unnamed.ControllerInfo
import unnamed.CustomCommand
import unnamed.DispatchRunnable
import unnamed.DevicePlayer
import unnamed.ForegroundState
import unnamed.LiveResumeBehavior
import unnamed.MediaLibraryService
import unnamed.MediaLibrarySession
import unnamed.MediaSession
import unnamed.Playback
import unnamed.PlaybackEventListener
import unnamed.PlayerConfig
import unnamed.PlayerItem
import unnamed.RemoteCommandSession
import unnamed.ResultFuture
import unnamed.SessionResult
import unnamed.SimpleCache
import unnamed.SleepTimerCallback
import unnamed.SleepTimerSettings
import unnamed.ServiceLock
import unnamed.StreamMetadataEvent
import unnamed.PositionBaseline
import unnamed.NotificationIdentity
import unnamed.MetadataChangedEvent
import unnamed.al7
import unnamed.ControllerCommandTask
import unnamed.ShuffleController

class TrackPlayerPlaybackService : MediaLibraryService(), MediaLibrarySession.Callback {
  lateinit var player: DevicePlayer
    private set
  private var session: MediaSession? = null
  @JvmField var config: PlayerConfig = PlayerConfig()
  // The sleep timer, and the module's session paired with the connected controller.
  @JvmField var sleepTimer: SleepTimerSettings? = null
  @JvmField var currentPair: Pair<ControllerInfo, RemoteCommandSession>? = null
  // Per-controller state that a controller's disconnect (ControllerCommandTask kind 0) clears; the last one to leave stops the service.
  @JvmField val activeControllers = mutableSetOf<ControllerInfo>()
  @JvmField val loadedControllers = mutableSetOf<ControllerInfo>()
  @JvmField val preparedControllers = mutableSetOf<ControllerInfo>()
  @JvmField val pendingControllers = mutableSetOf<ControllerInfo>()
  @JvmField val controllerStates = mutableMapOf<ControllerInfo, Any>()
  @JvmField val requests = mutableMapOf<ControllerInfo, ResultFuture>()
  @JvmField var currentSession = Playback()
  @JvmField var isStopping = false
  private val sessionImpl by lazy { al7(this) }
  private val remote = RemoteControl(this)
  private lateinit var preloader: CachePreloader
  private lateinit var progressSync: ProgressSync
  private val library by lazy { BrowseLibrary(this) }
  // The remote command policy update_commands last sent: a handling mode name and per-command modes.
  var handling: String = "NATIVE"
    private set
  var perCommandHandling: Bundle = Bundle.EMPTY
    private set

  // What the player listener reads and writes: the metadata last sent, the sleep timer,
  // a refresh hook, the config, the progress timer, the position baseline, the notification.
  @JvmField var lastMetadata: MetadataChangedEvent? = null
  @JvmField var lastStreamMetadata: StreamMetadataEvent? = null
  @JvmField var shuffleController: ShuffleController? = null
  @JvmField var progressTimer: Timer? = null
  @JvmField val positionBaseline = PositionBaseline()
  @JvmField var notificationIdentity: NotificationIdentity? = NotificationIdentity()
  private val foreground = ForegroundState()

  fun foregroundState(unused: Any?) = foreground

  fun refreshForeground() = foreground.refresh(player)

  /** Stops the progress timer. */
  fun stopProgressTimer(stopped: Boolean) {
    progressTimer?.cancel()
    progressTimer = null
  }

  override fun onCreate() {
    super.onCreate()
    config = PlayerConfig.load(this)
    preloader = CachePreloader(this)
    player = DevicePlayer(mainLooper) { item -> item.source?.let { preloader.preload(it.uri.toString(), it.headers) } }
    player.addListener(PlaybackEventListener(this, player))
    session = MediaLibrarySession(player, this).also { BrowseLibrary.session = it }
      .apply { availablePlayerCommands = remote.offeredCommands(config) }
    progressSync = ProgressSync(player) { config }.also { it.start() }
    config.cacheMaxSizeBytes?.let { max ->
      synchronized(cacheLock) { cache = SimpleCache(File(cacheDir, "trackplayer_cache"), max) }
    }
  }

  override fun onGetSession(controllerInfo: ControllerInfo): MediaSession? = session

  override fun onConnect(session: MediaSession, controller: ControllerInfo): Set<String> {
    val id = controller.connectionHints.getString("com.norrivo.trackplayer.controller")
    activeControllers.add(controller)
    RemoteCommandSession.sessions[id]?.let { currentPair = Pair(controller, it) }
    return CUSTOM_ACTIONS
  }

  override fun onDisconnected(session: MediaSession, controller: ControllerInfo) = ControllerCommandTask(sessionImpl, controller, 0).run()

  fun stop() {
    isStopping = true
    stopSelf()
  }

  override fun onMediaButtonEvent(session: MediaSession, controller: ControllerInfo, intent: Intent) =
    remote.onMediaButton(session, controller, intent)

  private fun startSleepTimer(type: String, seconds: Double?, fadeOutSeconds: Double?, index: Int?) {
    sleepTimer?.end(true)
    val timer = SleepTimerSettings(type, seconds, fadeOutSeconds, index, player, SleepTimerCallback(this, 1)) { ended ->
      if (sleepTimer === ended) sleepTimer = null
      SleepTimerCallback(this, 1).invoke()
    }
    // Playback pauses when the timer fires (DispatchRunnable kind 9 pauses the player).
    timer.onFire = object : (Any?) -> Any? { override fun invoke(p1: Any?): Any? = DispatchRunnable(9, player).run() }
    sleepTimer = timer
    SleepTimerCallback(this, 1).invoke()
    timer.start()
  }

  override fun onCustomCommand(session: MediaSession, controller: ControllerInfo, command: CustomCommand, args: Bundle): ResultFuture {
    val player = session.player
    when (command.customAction) {
      "trackplayer.play" -> {
        if (player.state == 1 && player.items.isNotEmpty()) player.prepare()
        val live = player.current?.metadata?.extras?.getBoolean("isLive") == true
        if (config.liveResumeBehavior == LiveResumeBehavior.LIVE_EDGE && live) player.seekToDefaultPosition()
        player.setPlayWhenReady(true)
      }
      "trackplayer.pause" -> player.setPlayWhenReady(false)
      "trackplayer.stop" -> player.stop()
      "trackplayer.seek_to" -> player.seekTo(args.getLong("positionMs"))
      "trackplayer.seek_by" -> {
        val target = maxOf(0L, player.position + (args.getDouble("offsetSeconds") * 1000).toLong())
        val duration = player.duration
        player.seekTo(if (duration != DevicePlayer.TIME_UNSET) minOf(target, duration) else target)
      }
      "trackplayer.seek_to_next" -> player.seekToNext()
      "trackplayer.seek_to_previous" -> player.seekToPrevious()
      "trackplayer.seek_to_live_edge" -> player.seekToDefaultPosition()
      "trackplayer.update_commands" -> {
        handling = args.getString("handling") ?: "NATIVE"
        perCommandHandling = args.getBundle("perCommandHandling") ?: Bundle.EMPTY
        config = PlayerConfig.load(this)
        session.availablePlayerCommands = remote.offeredCommands(config)
      }
      "trackplayer.sleep_after_time" ->
        startSleepTimer("time", args.getDouble("seconds"), args.getDouble("fadeOutSeconds"), null)
      "trackplayer.sleep_after_media_item" -> startSleepTimer("mediaItem", null, null, args.getInt("index"))
      "trackplayer.cancel_sleep_timer" -> {
        sleepTimer?.end(true)
        SleepTimerCallback(this, 1).invoke()
      }
      "trackplayer.update_progress_sync_headers" -> {
        config = PlayerConfig.load(this)
        progressSync.start()
      }
      "trackplayer.preload" -> args.getString("uri")?.let { preloader.preload(it) }
      "trackplayer.cancel_preload" -> args.getString("uri")?.let { preloader.cancel(it) }
      else -> return ResultFuture.immediate(SessionResult(SessionResult.RESULT_ERROR_NOT_SUPPORTED))
    }
    return ResultFuture.immediate(SessionResult(SessionResult.RESULT_SUCCESS))
  }

  override fun onGetLibraryRoot(session: MediaLibrarySession, browser: ControllerInfo) = library.root()

  override fun onGetChildren(session: MediaLibrarySession, browser: ControllerInfo, parentId: String, page: Int, pageSize: Int) =
    library.children(parentId, page, pageSize)

  override fun onGetItem(session: MediaLibrarySession, browser: ControllerInfo, mediaId: String) = library.item(mediaId)

  override fun onSetMediaItems(session: MediaSession, controller: ControllerInfo, mediaItems: List<PlayerItem>, startIndex: Int, startPositionMs: Long) =
    library.resolve(session.player, mediaItems, startIndex, startPositionMs)

  override fun onDestroy() {
    BrowseLibrary.session = null
    progressSync.stop()
    preloader.release()
    sleepTimer?.end(true)
    session?.release()
    session = null
    stopProgressTimer(true)
    player.release()
    synchronized(cacheLock) {
      cache?.release()
      cache = null
    }
    super.onDestroy()
  }

  companion object : ServiceLock {
    @Volatile @JvmStatic var cache: SimpleCache? = null
    @JvmField val cacheLock = Any()

    val CUSTOM_ACTIONS = setOf(
      "trackplayer.play", "trackplayer.pause", "trackplayer.stop", "trackplayer.seek_to", "trackplayer.seek_by",
      "trackplayer.seek_to_next", "trackplayer.seek_to_previous", "trackplayer.seek_to_live_edge",
      "trackplayer.sleep_after_time", "trackplayer.sleep_after_media_item", "trackplayer.cancel_sleep_timer",
      "trackplayer.preload", "trackplayer.cancel_preload", "trackplayer.update_commands",
      "trackplayer.update_progress_sync_headers",
    )
  }
}
