/*
 * The playback service: owns the player and the media session that the module's controller
 * connects to, grants the controller the track player's custom commands and carries them out on
 * the player (transport, seeking, the command handling policy, progress-sync settings). It reads
 * the stored PlayerConfig, and keeps the media cache while caching is on. It keeps the sleep timer
 * (Z0), pairs the module's RemoteCommandSession (J0) and routes remote commands (RemoteControl).
 */
package com.norrivo.trackplayer

import android.content.Intent
import android.os.Bundle
import java.io.File
import unnamed.ControllerInfo
import unnamed.CustomCommand
import unnamed.DevicePlayer
import unnamed.LiveResumeBehavior
import unnamed.MediaLibraryService
import unnamed.MediaSession
import unnamed.PlayerConfig
import unnamed.RemoteCommandSession
import unnamed.ResultFuture
import unnamed.SessionResult
import unnamed.SimpleCache
import unnamed.SleepTimerCallback
import unnamed.a4c
import unnamed.u9b
import unnamed.zia

class TrackPlayerPlaybackService : MediaLibraryService(), MediaSession.Callback {
  lateinit var player: DevicePlayer
    private set
  private var session: MediaSession? = null
  var config: PlayerConfig
    get() = H0
    private set(value) { H0 = value }
  @JvmField var H0: PlayerConfig = PlayerConfig()
  // The sleep timer, and the module's session paired with the connected controller (≙ currentPair).
  @JvmField var Z0: u9b? = null
  @JvmField var J0: Pair<ControllerInfo, RemoteCommandSession>? = null
  private val remote = RemoteControl(this)
  // The remote command policy update_commands last sent: a handling mode name and per-command modes.
  var handling: String = "NATIVE"
    private set
  var perCommandHandling: Bundle = Bundle.EMPTY
    private set

  override fun onCreate() {
    super.onCreate()
    config = PlayerConfig.load(this)
    player = DevicePlayer(mainLooper)
    session = MediaSession(player, this).apply { availablePlayerCommands = remote.offeredCommands(config) }
    // The sleep-after-item check that PlaybackEventListener.q makes once it listens to this player.
    player.listeners.add { _, _ -> Z0?.onItemTransition(player.index) }
    config.cacheMaxSizeBytes?.let { max ->
      synchronized(cacheLock) { cache = SimpleCache(File(cacheDir, "trackplayer_cache"), max) }
    }
  }

  override fun onGetSession(controllerInfo: ControllerInfo): MediaSession? = session

  override fun onConnect(session: MediaSession, controller: ControllerInfo): Set<String> {
    val id = controller.connectionHints.getString("com.norrivo.trackplayer.controller")
    RemoteCommandSession.sessions[id]?.let { J0 = Pair(controller, it) }
    return CUSTOM_ACTIONS
  }

  override fun onDisconnected(session: MediaSession, controller: ControllerInfo) {
    val pair = J0 ?: return
    if (pair.first !== controller) return
    pair.second.remoteCommands?.detach(pair.second)
    J0 = null
  }

  override fun onMediaButtonEvent(session: MediaSession, controller: ControllerInfo, intent: Intent) =
    remote.onMediaButton(session, controller, intent)

  private fun startSleepTimer(type: String, seconds: Double?, fadeOutSeconds: Double?, index: Int?) {
    Z0?.a(true)
    val timer = u9b(type, seconds, fadeOutSeconds, index, player, SleepTimerCallback(this, 1)) { ended ->
      if (Z0 === ended) Z0 = null
      SleepTimerCallback(this, 1).invoke()
    }
    // Playback pauses when the timer fires (the first commit's DispatchRunnable kind 9 does the same).
    timer.b = object : zia { override fun invoke(p1: Any?): Any? = player.setPlayWhenReady(false) }
    Z0 = timer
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
        Z0?.a(true)
        SleepTimerCallback(this, 1).invoke()
      }
      "trackplayer.update_progress_sync_headers" -> config = PlayerConfig.load(this)
      // Preloading is not carried out by this service yet.
      else -> return ResultFuture.immediate(SessionResult(SessionResult.RESULT_ERROR_NOT_SUPPORTED))
    }
    return ResultFuture.immediate(SessionResult(SessionResult.RESULT_SUCCESS))
  }

  override fun onDestroy() {
    Z0?.a(true)
    session?.release()
    session = null
    player.release()
    synchronized(cacheLock) {
      cache?.release()
      cache = null
    }
    super.onDestroy()
  }

  companion object : a4c() {
    @JvmField val h1: a4c = this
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
