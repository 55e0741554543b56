/*
 * Bridges JavaScript calls to a media session controller. State reads go through sync, which hands
 * the connected SessionController, or null, to a block on the main thread. Queue edits and
 * transport actions are enqueued by name on the MediaControllerManager, and many of them reach the
 * playback service as named custom commands carrying Bundle arguments. setupPlayer must run first:
 * it disconnects any earlier controller, installs a PendingConnection and calls connector, whose
 * future reports back to the manager on completion. legacyPolicy and the RemoteCommands pending
 * map are shared state, and the invalidated flag stops setup and handler registration after
 * teardown.
 */
package com.norrivo.trackplayer

import android.content.ComponentName
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import org.json.JSONObject
import unnamed.BitmapDecoderLoader
import unnamed.BrowseCategory
import unnamed.BrowseItems
import unnamed.BrowsePlayback
import unnamed.BrowseTree
import unnamed.BrowseTreeStore
import unnamed.CacheMetadata
import unnamed.CachingBitmapLoader
import unnamed.Capability
import unnamed.CommandsDiagnostics
import unnamed.ConnectionListener
import unnamed.ControllerFuture
import unnamed.ControllerListener
import unnamed.CustomCommand
import unnamed.EventDispatcher
import unnamed.HandlingMode
import unnamed.ItemMetadata
import unnamed.ItemRegistry
import unnamed.LegacyPolicy
import unnamed.MediaControllerManager
import unnamed.MediaHelpers
import unnamed.MetadataBuilder
import unnamed.PendingConnection
import unnamed.PlayerConfig
import unnamed.PlayerEvent
import unnamed.PlayerItem
import unnamed.PlayerLog
import unnamed.PlayerUtil
import unnamed.RemoteCommandSession
import unnamed.RemoteCommands
import unnamed.ResultFuture
import unnamed.ServiceToken
import unnamed.SessionController
import java.io.File
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * React Native bridge for TrackPlayer. Calls are forwarded to the controller
 * connected to [TrackPlayerPlaybackService].
 *
 * State reads run through [sync]; player control and queue mutation are
 * enqueued on the controller manager.
 */
public class TrackPlayerModule(
  private val context: ReactApplicationContext,
  private val connector: (Bundle, ControllerListener) -> ResultFuture = { hints, listener ->
    val token = ServiceToken(context, ComponentName(context, TrackPlayerPlaybackService::class.java))
    val looper = PlayerUtil.currentOrMainLooper()
    val connectionHints = Bundle(hints)
    val future = ControllerFuture(looper)
    val bitmapLoader = if (token.impl.isLegacySession()) {
      // Only a legacy session token gets a caching bitmap loader; for any other token the
      // controller is built with a null loader.
      CachingBitmapLoader(BitmapDecoderLoader(context))
    } else {
      null
    }
    val controller = SessionController(context, token, connectionHints, listener, looper, future, bitmapLoader)
    PlayerUtil.postOrRun(Handler(looper)) { future.setController(controller) }
    future
  },
) : TrackPlayerSpec(context) {

  // Set once the module is torn down; later setup and handler registration calls are ignored.
  @Volatile
  private var invalidated: Boolean = false

  // Any connection failure the manager reports reaches JavaScript as a
  // controller-connection-failed event carrying the manager's message.
  private val controller: MediaControllerManager = MediaControllerManager { message ->
    EventDispatcher.emit(context, PlayerEvent("controller-connection-failed", message))
  }

  // Command handling policy that updateCommands sends to the service. setupPlayer and invalidate
  // reset it to a default LegacyPolicy, and setCommands replaces it.
  private var legacyPolicy: LegacyPolicy = LegacyPolicy()
  // Holds the lock, pending map, registration and generation that acceptRemoteCommand,
  // consumeRemoteCommand, performRemoteDefault and setRemoteHandlers all share.
  private val remoteCommands: RemoteCommands = RemoteCommands(context)

  // The url key may be a plain string or a map holding a uri entry. A missing key, any other type
  // or a missing uri yields null, and callers then return without enqueuing anything.
  private fun extractUrl(item: ReadableMap): String? {
    if (!item.hasKey("url")) return null
    val dynamic = item.getDynamic("url")
    val raw: String? = when (dynamic.getType()) {
      ReadableType.String -> dynamic.asString()
      ReadableType.Map -> item.getMap("url")?.getString("uri")
      else -> null
    }
    // Only a raw value that was found is passed through MediaHelpers.resolveAssetUri.
    return raw?.let { MediaHelpers.resolveAssetUri(context, it) }
  }

  // Null entries are skipped, so the result can be shorter than data and its indexes may not match
  // the input positions.
  private fun readableArrayToMediaItems(data: ReadableArray): MutableList<PlayerItem> {
    val result = mutableListOf<PlayerItem>()
    for (i in 0 until data.size()) {
      val map = data.getMap(i) ?: continue
      result.add(MediaHelpers.trackFromMap(map).toMediaItem(context))
    }
    return result
  }

  /**
   * Runs [block] with the connected controller (or `null`) on the main thread.
   *
   * When called off the main thread, first gives the RN module queue up to
   * [SYNC_MAIN_WAIT_MS] to drain so earlier bridge calls are applied before
   * the state is read.
   */
  private fun <T> sync(block: (SessionController?) -> T): T {
    // The drain only runs when called off the main thread and off the native modules queue thread,
    // because waiting on that queue from its own thread would wait on itself.
    if (Looper.myLooper() != Looper.getMainLooper()) {
      val queueThread = context.getNativeModulesMessageQueueThread()
      if (queueThread != null && !queueThread.isOnThread()) {
        // An empty task: once it completes, every bridge call posted to the queue before it has
        // already run.
        val drain = FutureTask<Unit> { Unit }
        // If the queue refuses the task, the state is read without waiting.
        if (queueThread.runOnQueue(drain)) {
          try {
            // Waits at most SYNC_MAIN_WAIT_MS, which is 100 ms.
            drain.get(SYNC_MAIN_WAIT_MS, TimeUnit.MILLISECONDS)
          } catch (e: TimeoutException) {
            // Waiting is best effort; read the state anyway.
          }
        }
      }
    }
    val controller = this.controller
    // On the main thread the block runs inline. Otherwise it is posted to the manager's handler
    // and the caller blocks until it finishes.
    return if (Looper.myLooper() == Looper.getMainLooper()) {
      check(Looper.myLooper() == Looper.getMainLooper()) { "MediaController must be accessed from the main thread" }
      val connection = controller.pendingConnection
      // The block gets a controller only when a pending connection exists and reports connected;
      // before setupPlayer, or while connecting, it gets null.
      block(if (connection != null && connection.isConnected) controller.mediaController else null)
    } else {
      val task = FutureTask {
        val connection = controller.pendingConnection
        block(if (connection != null && connection.isConnected) controller.mediaController else null)
      }
      controller.handler.post(task)
      // Waits with no timeout. An exception thrown by block comes back wrapped in an
      // ExecutionException from FutureTask.get.
      task.get()
    }
  }

  /** Sends the current command handling policy to the playback service. */
  private fun updateCommands(mc: SessionController): ResultFuture {
    // The command carries its arguments in the separate args bundle, not in the CustomCommand's
    // own extras.
    val command = CustomCommand("trackplayer.update_commands", Bundle.EMPTY)
    val legacyPolicy = this.legacyPolicy
    val args = Bundle()
    // The handling mode travels as its enum name. Each per-command override becomes one string
    // entry in a nested bundle, keyed by command name.
    args.putString("handling", legacyPolicy.handling.name)
    val perCommand = Bundle()
    for ((key, mode) in legacyPolicy.perCommandHandling) {
      perCommand.putString(key, mode.name)
    }
    args.putBundle("perCommandHandling", perCommand)
    return mc.sendCustomCommand(command, args)
  }

  // region Public API (RN bridge methods)

  @ReactMethod(isBlockingSynchronousMethod = true)
  override fun acceptRemoteCommand(id: String, registration: String, accept: Boolean): Boolean {
    // Returns true only when the command is pending, matches the registration, is not yet accepted
    // and its deadline has not passed. The command is then marked accepted and stays in the map
    // for consumeRemoteCommand or performRemoteDefault.
    val remoteCommands = this.remoteCommands
    val removed = synchronized(remoteCommands.lock) {
      // The return statements inside synchronized leave the whole method, so only the decline
      // branch reaches the code after the block.
      val command = remoteCommands.pending[id] ?: return false
      if (command.registration != registration || command.accepted) {
        return false
      }
      // An expired command is dropped without running its default action.
      if (remoteCommands.clock().toLong() >= command.deadline) {
        remoteCommands.pending.remove(id)
        return false
      }
      if (accept) {
        command.accepted = true
        return true
      }
      // Declining removes the command, and the removed entry becomes the block's value.
      remoteCommands.pending.remove(id)
    }
    // The default action runs on the RemoteCommands handler, outside the lock.
    if (removed != null) {
      // A declined command falls back to the native default behaviour.
      remoteCommands.handler.post { remoteCommands.runDefault(removed) }
    }
    // A decline also returns false, even though the default action has been scheduled.
    return false
  }

  override fun addListener(eventType: String?) {
    // TurboModule bookkeeping — intentionally no-op.
  }

  @ReactMethod
  override fun addMediaItem(map: ReadableMap) {
    // The item is built on the calling thread. Only the queue change waits in the controller
    // queue.
    val mediaItem = MediaHelpers.trackFromMap(map).toMediaItem(context)
    controller.enqueueCommand("addMediaItem", true) { mc ->
      val isStopped = mc.itemCount() == 0
      mc.checkApplicationThread()
      val impl = mc.impl
      // When the impl reports it is not connected, the item is dropped with a warning.
      if (!impl.isConnected()) {
        PlayerLog.warn("MediaController", "The controller is not connected. Ignoring addMediaItem().")
      } else {
        impl.addItem(mediaItem)
      }
      if (isStopped) mc.prepare()
    }
  }

  @ReactMethod
  override fun addMediaItems(data: ReadableArray) {
    val items = readableArrayToMediaItems(data)
    controller.enqueueCommand("addMediaItems", true) { mc ->
      val isStopped = mc.itemCount() == 0 && items.size > 0
      mc.addItems(items)
      if (isStopped) mc.prepare()
    }
  }

  @ReactMethod
  override fun cancelPreload(item: ReadableMap) {
    // Without a usable url nothing is enqueued.
    val url = extractUrl(item) ?: return
    controller.enqueueCommand("cancelPreload", false) { mc ->
      val args = Bundle().apply { putString("uri", url) }
      mc.sendCustomCommand(CustomCommand("trackplayer.cancel_preload", Bundle.EMPTY), args)
    }
  }

  @ReactMethod
  override fun cancelSleepTimer() {
    controller.enqueueCommand("cancelSleepTimer", false) { mc ->
      mc.sendCustomCommand(CustomCommand("trackplayer.cancel_sleep_timer", Bundle.EMPTY), Bundle.EMPTY)
    }
  }

  @ReactMethod
  override fun clear() {
    controller.enqueueCommand("clear", true) { mc -> mc.clearItems() }
  }

  @ReactMethod
  override fun clearCache() {
    // Runs on its own named thread so the bridge call returns at once. The whole clear holds
    // TrackPlayerPlaybackService.cacheLock.
    Thread({
      val capturedContext: Context = context
      synchronized(TrackPlayerPlaybackService.cacheLock) {
        val activeCache = TrackPlayerPlaybackService.cache
        if (activeCache != null) {
          // Remove every cached span key by key while the cache is held.
          val keys = synchronized(activeCache) {
            // If the cache has been released, check throws IllegalStateException, which ends this
            // thread without clearing anything further.
            check(!activeCache.released)
            // The keys are copied first so that spans can be removed without iterating the live
            // index.
            HashSet(activeCache.index.entries.keys)
          }
          for (key in keys.toList()) {
            // The cache lock is taken once per key and released between keys.
            synchronized(activeCache) {
              check(!activeCache.released)
              val spans = activeCache.getSpans(key).iterator()
              while (spans.hasNext()) {
                activeCache.removeSpan(spans.next())
              }
            }
          }
        } else {
          // No cache bound: delete the cache directory contents directly.
          File(capturedContext.cacheDir, "trackplayer_cache")
            .listFiles()?.forEach { it.deleteRecursively() }
        }
      }
    }, "trackplayer-clear-cache").start()
  }

  @ReactMethod
  override fun completeHeadlessTask(token: String) {
    val context = this.context
    // The context is captured into a local before the dispatcher handler runs the completion.
    EventDispatcher.handler.post { EventDispatcher.completeHeadlessTask(token, context) }
  }

  @ReactMethod
  override fun consumeRemoteCommand(id: String) {
    val remoteCommands = this.remoteCommands
    // Only an accepted command is removed. Unknown ids and commands that are not yet accepted are
    // left in place.
    synchronized(remoteCommands.lock) {
      val command = remoteCommands.pending[id]
      if (command != null && command.accepted) {
        remoteCommands.pending.remove(id)
      }
    }
  }

  @ReactMethod
  override fun destroy() {
    // Unlike invalidate, this does not set invalidated, so setupPlayer can run again later.
    // ItemRegistry.entries is cleared at once, not inside withController.
    remoteCommands.detach(null)
    controller.withController { controller.disconnect() }
    ItemRegistry.entries.clear()
  }

  // Null when no controller is connected or there is no current item.
  @ReactMethod(isBlockingSynchronousMethod = true)
  override fun getActiveMediaItem(): WritableMap? =
    sync { mc -> mc?.currentItem()?.let { MediaHelpers.trackFromMediaItem(it).toMap() } }

  // Null when no controller is connected or the queue is empty.
  @ReactMethod(isBlockingSynchronousMethod = true)
  override fun getActiveMediaItemIndex(): Double? =
    sync { mc ->
      if (mc == null || mc.itemCount() == 0) null
      else mc.currentItemIndex().toDouble()
    }

  @ReactMethod(isBlockingSynchronousMethod = true)
  override fun getBrowseTreeInfo(): WritableMap {
    // Read straight from BrowseTreeStore, not through sync, so it works without a connected
    // controller.
    val snapshot = BrowseTreeStore.info(context)
    return Arguments.createMap().apply {
      putBoolean("isEmpty", snapshot.isEmpty)
      // The revision is passed as a double because bridge numbers are doubles.
      putDouble("revision", snapshot.revision.toDouble())
    }
  }

  override fun getName(): String = NAME

  // Reports 1.0 when no controller is connected.
  @ReactMethod(isBlockingSynchronousMethod = true)
  override fun getPlaybackSpeed(): Double =
    sync { mc -> mc?.playbackParameters()?.speed?.toDouble() ?: 1.0 }

  @ReactMethod(isBlockingSynchronousMethod = true)
  override fun getPlaybackState(): String =
    sync { mc ->
      if (mc == null) return@sync "idle"
      // Any unmapped code, like a missing controller, reports idle.
      when (mc.playbackState()) {
        1 -> "idle"
        2 -> "buffering"
        3 -> "ready"
        4 -> "ended"
        else -> "idle"
      }
    }

  @ReactMethod(isBlockingSynchronousMethod = true)
  override fun getProgress(): WritableMap =
    sync { mc ->
      val map = Arguments.createMap()
      // Without a controller, all four fields are zero.
      if (mc == null) {
        map.putDouble("position", 0.0); map.putDouble("duration", 0.0); map.putDouble("buffered", 0.0); map.putDouble("cached", 0.0)
        return@sync map
      }
      val durationMs = mc.getDuration()
      // Positions come in milliseconds and are reported in seconds.
      map.putDouble("position", mc.currentPosition() / 1000.0)
      // An unknown duration (C.TIME_UNSET) reports 0.
      val durationSeconds = if (durationMs > 0L) durationMs / 1000.0 else 0.0
      map.putDouble("duration", durationSeconds)
      map.putDouble("buffered", mc.bufferedPosition() / 1000.0)

      // Fraction of the current item's bytes in the cache, scaled to the duration in seconds.
      val cacheRef = TrackPlayerPlaybackService.cache
      val uriString = mc.currentItem()?.source?.uri?.toString()
      // Example: 4,000,000 of 8,000,000 bytes cached for a 240,000 ms item gives 0.5 × 240 = 120
      // seconds. No cache, no uri, a non-positive duration or an unknown content length all give
      // 0.
      val cached = if (cacheRef != null && uriString != null && durationMs > 0L) {
        val totalBytes = CacheMetadata.contentLength(cacheRef.getMetadata(uriString))
        if (totalBytes > 0L) {
          val bytesCached = cacheRef.getCachedBytes(0L, uriString, totalBytes)
          bytesCached.toDouble() / totalBytes * durationSeconds
        } else 0.0
      } else 0.0
      map.putDouble("cached", cached)
      map
    }

  @ReactMethod(isBlockingSynchronousMethod = true)
  override fun getQueue(): WritableArray =
    sync { mc ->
      Arguments.createArray().apply {
        // Without a controller the queue is an empty array.
        if (mc != null) {
          for (i in 0 until mc.itemCount()) {
            pushMap(MediaHelpers.trackFromMediaItem(mc.itemAt(i)).toMap())
          }
        }
      }
    }

  @ReactMethod(isBlockingSynchronousMethod = true)
  override fun getRepeatMode(): String =
    sync { mc ->
      when (mc?.repeatMode()) {
        // Any other value, including a missing controller, reports off.
        1 -> "one"
        2 -> "all"
        else -> "off"
      }
    }

  @ReactMethod(isBlockingSynchronousMethod = true)
  override fun getSleepTimer(): WritableMap? {
    // Read from persisted preferences rather than from the controller, so it works while
    // disconnected. Returns null when nothing is stored.
    val raw = context
      .getSharedPreferences(PLAYER_PREFS_NAME, Context.MODE_PRIVATE)
      .getString("sleep_timer_state", null) ?: return null
    return try {
      val parsed = JSONObject(raw)
      val type = parsed.getString("type")
      Arguments.createMap().apply {
        putString("type", type)
        // The time type carries remaining and fade-out seconds. Every other type reads an index
        // instead.
        if (type == "time") {
          putDouble("remainingSeconds", parsed.getDouble("remainingSeconds"))
          putDouble("fadeOutSeconds", parsed.getDouble("fadeOutSeconds"))
        } else {
          putInt("index", parsed.getInt("index"))
        }
      }
    } catch (e: Exception) {
      // Malformed JSON or a missing field returns null rather than throwing to JavaScript.
      null
    }
  }

  @ReactMethod(isBlockingSynchronousMethod = true)
  override fun getVolume(): Double =
    sync { mc -> mc?.volume()?.toDouble() ?: 1.0 }

  override fun initialize() {
    super.initialize()
    PlayerConfig()
    // The config is loaded and the browse tree restored before the event dispatcher is attached on
    // its handler.
    PlayerConfig.load(context)
    BrowseTreeStore.restore(context)
    val context = this.context
    EventDispatcher.handler.post { EventDispatcher.attach(context) }
  }

  @ReactMethod
  override fun insertMediaItem(index: Double, map: ReadableMap) {
    val mediaItem = MediaHelpers.trackFromMap(map).toMediaItem(context)
    controller.enqueueCommand("insertMediaItem", true) { mc ->
      val isStopped = mc.itemCount() == 0
      // The index is truncated toward zero; for example, 2.9 becomes 2.
      mc.insertItem(index.toInt(), mediaItem)
      if (isStopped) mc.prepare()
    }
  }

  @ReactMethod
  override fun insertMediaItems(index: Double, data: ReadableArray) {
    val mediaItems = readableArrayToMediaItems(data)
    controller.enqueueCommand("insertMediaItems", true) { mc ->
      val isStopped = mc.itemCount() == 0 && mediaItems.size > 0
      mc.insertItems(mediaItems, index.toInt())
      if (isStopped) mc.prepare()
    }
  }

  override fun invalidate() {
    // Set first, so setupPlayer and setRemoteHandlers calls that arrive during teardown are
    // ignored.
    invalidated = true
    remoteCommands.detach(null)
    // Handlers are replaced with an empty registration and an empty set.
    remoteCommands.setHandlers("", emptySet())
    // The disconnect, the policy reset and the dispatcher detach all run inside withController.
    controller.withController { _ ->
      controller.disconnect()
      legacyPolicy = LegacyPolicy()
      val context = this.context
      EventDispatcher.handler.post { EventDispatcher.detach(context) }
    }
    super.invalidate()
  }

  @ReactMethod(isBlockingSynchronousMethod = true)
  override fun isPausedByUser(): Boolean =
    sync { mc -> mc != null && (!mc.playWhenReady() || mc.suppressionReason() != 0) }

  @ReactMethod(isBlockingSynchronousMethod = true)
  override fun isPlaying(): Boolean =
    sync { mc -> mc?.isPlaying() ?: false }

  @ReactMethod(isBlockingSynchronousMethod = true)
  override fun isShuffleEnabled(): Boolean =
    sync { mc -> mc?.shuffleEnabled() ?: false }

  @ReactMethod
  override fun moveMediaItem(fromIndex: Double, toIndex: Double) {
    // Both indexes are truncated to Int before the move.
    controller.enqueueCommand("moveMediaItem", true) { mc ->
      mc.moveItem(fromIndex.toInt(), toIndex.toInt())
    }
  }

  @ReactMethod
  override fun pause() {
    controller.enqueueCommand("pause", false) { mc ->
      mc.sendCustomCommand(CustomCommand("trackplayer.pause", Bundle.EMPTY), Bundle.EMPTY)
    }
  }

  @ReactMethod
  override fun performRemoteDefault(id: String) {
    val remoteCommands = this.remoteCommands
    val command = synchronized(remoteCommands.lock) {
      // Runs the default only for an accepted command whose registration and generation still
      // equal the current ones. Stale or unaccepted commands stay in the map.
      val pending = remoteCommands.pending[id] ?: return
      if (!pending.accepted || pending.registration != remoteCommands.registration ||
        pending.generation != remoteCommands.generation
      ) {
        return
      }
      remoteCommands.pending.remove(id)
    }
    if (command != null) {
      val action: () -> Unit = { remoteCommands.runDefault(command) }
      // Here the default runs through the controller queue, not on the RemoteCommands handler as
      // in a decline.
      controller.enqueueCommand("performRemoteDefault", false) { _ -> action() }
    }
  }

  @ReactMethod
  override fun play() {
    controller.enqueueCommand("play", false) { mc ->
      mc.sendCustomCommand(CustomCommand("trackplayer.play", Bundle.EMPTY), Bundle.EMPTY)
    }
  }

  /**
   * Preloads a media item into the cache without adding it to the queue.
   * Live items are skipped. `duration` is accepted for signature parity and unused.
   */
  @ReactMethod
  override fun preload(item: ReadableMap, duration: Double) {
    // A missing or null isLive counts as not live.
    if (item.hasKey("isLive") && !item.isNull("isLive") &&
      item.getBoolean("isLive")
    ) {
      Log.d("TrackPlayer", "Skipping preload for live item")
      return
    }
    val url = extractUrl(item) ?: return
    // Only the resolved uri is sent; the duration argument is not passed on.
    controller.enqueueCommand("preload", false) { mc ->
      val args = Bundle().apply { putString("uri", url) }
      mc.sendCustomCommand(CustomCommand("trackplayer.preload", Bundle.EMPTY), args)
    }
  }

  override fun removeListeners(count: Double) {
    // TurboModule bookkeeping — intentionally no-op.
  }

  @ReactMethod
  override fun removeMediaItem(index: Double) {
    controller.enqueueCommand("removeMediaItem", true) { mc -> mc.removeItem(index.toInt()) }
  }

  @ReactMethod
  override fun removeMediaItems(fromIndex: Double, toIndex: Double) {
    // The range bounds are truncated to Int and passed through unchanged.
    controller.enqueueCommand("removeMediaItems", true) { mc ->
      mc.removeItems(fromIndex.toInt(), toIndex.toInt())
    }
  }

  @ReactMethod
  override fun replaceMediaItem(index: Double, map: ReadableMap) {
    // The item is built on the calling thread before being enqueued.
    val mediaItem = MediaHelpers.trackFromMap(map).toMediaItem(context)
    controller.enqueueCommand("replaceMediaItem", true) { mc ->
      mc.replaceItem(index.toInt(), mediaItem)
    }
  }

  /** Prepares the player again after a playback error. */
  @ReactMethod
  override fun retry() {
    controller.enqueueCommand("retry", true) { mc ->
      mc.prepare()
    }
  }

  @ReactMethod
  override fun seekBy(offset: Double) {
    // The offset is sent in seconds, unconverted.
    controller.enqueueCommand("seekBy", false) { mc ->
      val args = Bundle().apply { putDouble("offsetSeconds", offset) }
      mc.sendCustomCommand(CustomCommand("trackplayer.seek_by", Bundle.EMPTY), args)
    }
  }

  @ReactMethod
  override fun seekTo(position: Double) {
    controller.enqueueCommand("seekTo", false) { mc ->
      val args = Bundle().apply { putLong("positionMs", (position * 1000.0).toLong()) }
      mc.sendCustomCommand(CustomCommand("trackplayer.seek_to", Bundle.EMPTY), args)
    }
  }

  @ReactMethod
  override fun seekToLiveEdge() {
    controller.enqueueCommand("seekToLiveEdge", false) { mc ->
      mc.sendCustomCommand(CustomCommand("trackplayer.seek_to_live_edge", Bundle.EMPTY), Bundle.EMPTY)
    }
  }

  @ReactMethod
  override fun setBrowseTree(categories: ReadableArray) {
    val parsed = ArrayList<BrowseCategory>()
    for (i in 0 until categories.size()) {
      // A category missing mediaId, title or items is skipped silently.
      val category = categories.getMap(i) ?: continue
      val mediaId = category.getString("mediaId") ?: continue
      val title = category.getString("title") ?: continue
      val items = category.getArray("items") ?: continue
      val parsedItems = BrowseItems.parse(items)
      // Optional `playback` options on the category.
      val playback = BrowsePlayback.fromMap(category)
      parsed.add(BrowseCategory(mediaId, title, parsedItems, playback))
    }
    // Full-batch replacement, written on the store's executor.
    val snapshot = BrowseTree(parsed)
    val applicationContext = context.applicationContext
    // The save runs on the store's executor with the application context, so the bridge call
    // returns before the write.
    BrowseTreeStore.ioExecutor.execute { BrowseTreeStore.save(applicationContext, snapshot) }
  }

  @ReactMethod
  override fun setCommands(commands: ReadableMap) {
    PlayerConfig.update(context) { current -> applyCommands(commands, current) }
    controller.withController { mc ->
      val legacyPolicy = this.legacyPolicy
      var handling = legacyPolicy.handling
      // An unrecognised value keeps the current handling mode.
      when (commands.getString("handling")) {
        "js" -> handling = HandlingMode.JS
        "native" -> handling = HandlingMode.NATIVE
        "hybrid" -> handling = HandlingMode.HYBRID
      }
      val perCommandHandling: Map<String, HandlingMode>
      // Overrides are rebuilt only for hybrid handling with the key present, and any value other
      // than js maps to NATIVE. Otherwise the existing overrides are kept, even when handling has
      // just changed.
      if (handling == HandlingMode.HYBRID && commands.hasKey("perCommandHandling")) {
        val overrides = LinkedHashMap<String, HandlingMode>()
        val perCommand = commands.getMap("perCommandHandling")
        if (perCommand != null) {
          val iterator = perCommand.keySetIterator()
          while (iterator.hasNextKey()) {
            val key = iterator.nextKey()
            overrides[key] = when (perCommand.getString(key)) {
              "native" -> HandlingMode.NATIVE
              "js" -> HandlingMode.JS
              else -> HandlingMode.NATIVE
            }
          }
        }
        perCommandHandling = overrides
      } else {
        perCommandHandling = legacyPolicy.perCommandHandling
      }
      this.legacyPolicy = LegacyPolicy(handling, perCommandHandling)
      // The policy is sent at once only when a controller is connected; otherwise the onConnected
      // callback in setupPlayer sends it after connecting.
      if (mc != null) {
        controller.enqueueCommand("setCommands", false) { connected -> updateCommands(connected) }
      }
    }
  }

  /** Replaces the queue with a single media item and starts preparing it. */
  @ReactMethod
  override fun setMediaItem(map: ReadableMap) {
    val trackData = MediaHelpers.trackFromMap(map)
    controller.enqueueCommand("setMediaItem", true) { mc ->
      mc.setItem(trackData.toMediaItem(context))
      // Prepare always follows, whatever the previous queue state.
      mc.prepare()
    }
  }

  @ReactMethod
  override fun setMediaItems(data: ReadableArray, startIndex: Double) {
    val mediaItems = readableArrayToMediaItems(data)
    controller.enqueueCommand("setMediaItems", true) { mc ->
      mc.setItems(startIndex.toInt(), 0L, mediaItems)
      mc.prepare()
    }
  }

  @ReactMethod
  override fun setPlaybackSpeed(speed: Double) {
    controller.enqueueCommand("setPlaybackSpeed", true) { mc -> mc.setSpeed(speed.toFloat()) }
  }

  @ReactMethod
  override fun setRemoteHandlers(registration: String, commands: ReadableArray) {
    if (invalidated) return
    val list = buildList(commands.size()) {
      for (i in 0 until commands.size()) {
        // Null entries are skipped, and toSet below collapses duplicates.
        val item = commands.getString(i) ?: continue
        add(item)
      }
    }
    remoteCommands.setHandlers(registration, list.toSet())
  }

  @ReactMethod
  override fun setRepeatMode(mode: String) {
    // Any string other than one or all turns repeat off.
    controller.enqueueCommand("setRepeatMode", true) { mc ->
      // 1 = repeat one, 2 = repeat all, 0 = off.
      mc.setRepeatMode(
        when (mode) {
          "one" -> 1
          "all" -> 2
          else -> 0
        },
      )
    }
  }

  @ReactMethod
  override fun setShuffleEnabled(enabled: Boolean) {
    controller.enqueueCommand("setShuffleEnabled", true) { mc -> mc.setShuffle(enabled) }
  }

  @ReactMethod
  override fun setVolume(volume: Double) {
    controller.enqueueCommand("setVolume", true) { mc ->
      mc.setVolume(volume.toFloat().coerceIn(0f, 1f))
    }
  }

  @ReactMethod
  override fun setupPlayer(map: ReadableMap) {
    if (invalidated) return
    val context: Context = this.context
    // The options are merged into the persisted config before any connection work.
    val config = PlayerConfig.update(context) { current -> current.withOptions(map) }

    // Diagnostic log of the command configuration applied at setup.
    var runId: String? = null
    // Reading the run id is best effort; a failure leaves it absent and the label becomes -.
    try {
      val preferences = context.getSharedPreferences(PLAYER_PREFS_NAME, Context.MODE_PRIVATE)
      if (preferences != null) {
        runId = preferences.getString("RNTPHarnessRunId", null)
      }
    } catch (e: RuntimeException) {
      // The run id is diagnostic only.
    }
    val runIdLabel = runId ?: "-"
    val summary = config.capabilities.joinToString(",") { it.name }
    // describe is given a fresh default LegacyPolicy, matching the reset inside the block below.
    val policy = CommandsDiagnostics.describe(config, LegacyPolicy())
    Log.d(
      "TrackPlayer",
      "[RNTP-COMMANDS] runId=$runIdLabel source=setup capabilities=$summary $policy",
    )

    controller.withController { _ ->
      if (invalidated) return@withController
      legacyPolicy = LegacyPolicy()
      val session = RemoteCommandSession(context, remoteCommands)
      val onConnected: (SessionController) -> ResultFuture = { mc -> updateCommands(mc) }
      val onReady: (SessionController) -> Unit = { _ -> session.isActive = true }
      // On disconnect the session detaches from RemoteCommands, goes inactive and is dropped from
      // the session registry.
      val onDisconnected: () -> Unit = {
        session.remoteCommands?.detach(session)
        session.isActive = false
        RemoteCommandSession.sessions.remove(session.id)
      }
      check(Looper.myLooper() == Looper.getMainLooper()) { "MediaController must be accessed from the main thread" }
      // The old controller is disconnected before the new PendingConnection is installed, so sync
      // then reads the new, not yet connected, connection.
      controller.disconnect()
      val connection = PendingConnection(onConnected, onReady, onDisconnected)
      controller.pendingConnection = connection
      // The manager's connectionTimeout runnable is scheduled 10 seconds out.
      controller.handler.postDelayed(controller.connectionTimeout, 10000L)
      try {
        val hints = Bundle()
        // The hint carries the session id for the service side of the connection.
        hints.putString("com.norrivo.trackplayer.controller", session.id)
        val future = connector(hints, ConnectionListener(controller, connection))
        connection.future = future
        // Connection completion is handled on the manager's main executor.
        future.addListener({ controller.onConnectionComplete(future, connection) }, controller.mainExecutor)
      } catch (e: Exception) {
        // A connector that throws is reported through fail instead of escaping the block.
        controller.fail("Controller connection failed", e)
      }
    }
  }

  @ReactMethod
  override fun skipToIndex(index: Double) {
    controller.enqueueCommand("skipToIndex", true) { mc ->
      val idx = index.toInt()
      // Out-of-range indexes are ignored. A valid one starts its item at position 0.
      if (idx >= 0 && idx < mc.itemCount()) {
        mc.seekTo(idx, 0L)
      }
    }
  }

  @ReactMethod
  override fun skipToNext() {
    controller.enqueueCommand("skipToNext", false) { mc ->
      mc.sendCustomCommand(CustomCommand("trackplayer.seek_to_next", Bundle.EMPTY), Bundle.EMPTY)
    }
  }

  @ReactMethod
  override fun skipToPrevious() {
    controller.enqueueCommand("skipToPrevious", false) { mc ->
      mc.sendCustomCommand(CustomCommand("trackplayer.seek_to_previous", Bundle.EMPTY), Bundle.EMPTY)
    }
  }

  @ReactMethod
  override fun sleepAfterMediaItemAtIndex(index: Double) {
    controller.enqueueCommand("sleepAfterMediaItemAtIndex", false) { mc ->
      val args = Bundle().apply { putInt("index", index.toInt()) }
      mc.sendCustomCommand(CustomCommand("trackplayer.sleep_after_media_item", Bundle.EMPTY), args)
    }
  }

  @ReactMethod
  override fun sleepAfterTime(seconds: Double, fadeOutSeconds: Double) {
    controller.enqueueCommand("sleepAfterTime", false) { mc ->
      val args = Bundle().apply {
        putDouble("seconds", seconds)
        putDouble("fadeOutSeconds", fadeOutSeconds)
      }
      mc.sendCustomCommand(CustomCommand("trackplayer.sleep_after_time", Bundle.EMPTY), args)
    }
  }

  @ReactMethod
  override fun stop() {
    controller.enqueueCommand("stop", false) { mc ->
      mc.sendCustomCommand(CustomCommand("trackplayer.stop", Bundle.EMPTY), Bundle.EMPTY)
    }
  }

  @ReactMethod
  override fun updateMetadata(index: Double, metadata: ReadableMap) {
    controller.enqueueCommand("updateMetadata", true) { mc ->
      val idx = index.toInt()
      // An out-of-range index does nothing.
      if (idx < 0 || idx >= mc.itemCount()) return@enqueueCommand

      val currentItem = mc.itemAt(idx)
      val existingMeta = currentItem.metadata
      // The builder starts from the existing metadata, so fields not named in the map are kept.
      val metaBuilder = MetadataBuilder().apply { populate(existingMeta) }

      // Only keys present in the map change a field; a key present with a null value clears it.
      if (metadata.hasKey("title")) {
        metaBuilder.title = metadata.getString("title")
      }
      if (metadata.hasKey("artist")) {
        metaBuilder.artist = metadata.getString("artist")
      }
      if (metadata.hasKey("albumTitle")) {
        metaBuilder.albumTitle = metadata.getString("albumTitle")
      }
      if (metadata.hasKey("artworkUrl")) {
        val artworkUrlString = metadata.getString("artworkUrl")
        // A null artworkUrl clears the artwork.
        metaBuilder.artworkUri = if (artworkUrlString != null) Uri.parse(artworkUrlString) else null
      }

      val itemBuilder = currentItem.buildUpon()
      itemBuilder.metadata = ItemMetadata(metaBuilder)
      // The edited metadata goes back into the queue by replacing the item at the same index.
      mc.replaceItem(idx, itemBuilder.build())
    }
  }

  /** Stores the HTTP headers used for progress sync and notifies the playback service. */
  @ReactMethod
  override fun updateProgressSyncHeaders(headers: ReadableMap) {
    val parsed = linkedMapOf<String, String>().also { out ->
      val iterator = headers.keySetIterator()
      while (iterator.hasNextKey()) {
        val key = iterator.nextKey()
        // Only entries with a non-null string value are kept, in the map's key order.
        headers.getString(key)?.let { v -> out[key] = v }
      }
    }
    PlayerConfig.update(context) { current -> current.copy(progressSyncHeaders = parsed) }
    // The command carries no arguments; the headers travel only through the PlayerConfig update
    // above.
    controller.enqueueCommand("updateProgressSyncHeaders", false) { mc ->
      mc.sendCustomCommand(CustomCommand("trackplayer.update_progress_sync_headers", Bundle.EMPTY), Bundle.EMPTY)
    }
  }

  // endregion

  public companion object {
    public const val NAME: String = "TrackPlayer"
    /**
     * Preferences file shared by getSleepTimer and the run id lookup in setupPlayer.
     */
    public const val PLAYER_PREFS_NAME: String = "TrackPlayerPrefs"

    /**
     * Upper bound, in milliseconds, on how long sync waits for the module queue to drain.
     */
    private const val SYNC_MAIN_WAIT_MS: Long = 100

    /** The module's deferred step (DispatchRunnable kind 8): clear the playback cache. */
    @JvmStatic
    public fun clearCacheOf(module: TrackPlayerModule): Unit = module.clearCache()

    /** The setCommands transform: capabilities and skip intervals from the commands map. */
    @JvmStatic
    public fun applyCommands(commands: ReadableMap, current: PlayerConfig): PlayerConfig {
      var capabilities = current.capabilities
      if (commands.hasKey("capabilities")) {
        // A present capabilities array replaces the stored list wholesale. Unknown names are
        // dropped, so an array of only unknown names gives an empty list.
        val raw = commands.getArray("capabilities")?.toArrayList()
        if (raw != null) {
          capabilities = raw.mapNotNull {
            when (it) {
              "seek" -> Capability.SEEK
              "playPause" -> Capability.PLAY_PAUSE
              "next" -> Capability.NEXT
              "previous" -> Capability.PREVIOUS
              "stop" -> Capability.STOP
              "skipForward" -> Capability.SKIP_FORWARD
              "skipBackward" -> Capability.SKIP_BACKWARD
              else -> null
            }
          }
        }
      }
      return current.copy(
        capabilities = capabilities,
        forwardInterval = if (commands.hasKey("forwardInterval")) {
          // Intervals are truncated to whole numbers; for example, 15.9 becomes 15.
          commands.getDouble("forwardInterval").toLong()
        } else {
          current.forwardInterval
        },
        backwardInterval = if (commands.hasKey("backwardInterval")) {
          commands.getDouble("backwardInterval").toLong()
        } else {
          current.backwardInterval
        },
      )
    }
  }
}
