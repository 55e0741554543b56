/*
 * The TrackPlayer module's spec: the methods JavaScript calls on the "TrackPlayer" native module,
 * which TrackPlayerModule implements.
 */
package com.norrivo.trackplayer

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.TurboModule
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap

/**
 * Declares the module surface as abstract members only, so a subclass supplies every body;
 * indexes, counts and positions are Double because JavaScript numbers reach the bridge as doubles.
 */
abstract class TrackPlayerSpec(context: ReactApplicationContext) : ReactContextBaseJavaModule(context), TurboModule {
  /**
   * The id and registration are the values a REMOTE_COMMAND event (RemoteCommandEvent) carries to
   * JavaScript, so a reply can be matched to the pending command it answers.
   */
  abstract fun acceptRemoteCommand(id: String, registration: String, accept: Boolean): Boolean
  abstract fun addListener(eventType: String?)
  abstract fun addMediaItem(map: ReadableMap)
  abstract fun addMediaItems(data: ReadableArray)
  abstract fun cancelPreload(item: ReadableMap)
  abstract fun cancelSleepTimer()
  abstract fun clear()
  abstract fun clearCache()
  abstract fun completeHeadlessTask(token: String)
  abstract fun consumeRemoteCommand(id: String)
  abstract fun destroy()
  abstract fun getActiveMediaItem(): WritableMap?
  abstract fun getActiveMediaItemIndex(): Double?
  abstract fun getBrowseTreeInfo(): WritableMap
  abstract fun getPlaybackSpeed(): Double
  abstract fun getPlaybackState(): String
  abstract fun getProgress(): WritableMap
  abstract fun getQueue(): WritableArray
  abstract fun getRepeatMode(): String
  abstract fun getSleepTimer(): WritableMap?
  abstract fun getVolume(): Double
  abstract fun insertMediaItem(index: Double, map: ReadableMap)
  abstract fun insertMediaItems(index: Double, data: ReadableArray)
  abstract fun isPausedByUser(): Boolean
  abstract fun isPlaying(): Boolean
  abstract fun isShuffleEnabled(): Boolean
  abstract fun moveMediaItem(fromIndex: Double, toIndex: Double)
  abstract fun pause()
  abstract fun performRemoteDefault(id: String)
  abstract fun play()
  abstract fun preload(item: ReadableMap, duration: Double)
  abstract fun removeListeners(count: Double)
  abstract fun removeMediaItem(index: Double)
  abstract fun removeMediaItems(fromIndex: Double, toIndex: Double)
  abstract fun replaceMediaItem(index: Double, map: ReadableMap)
  abstract fun retry()
  /**
   * For comparison, the service's trackplayer.seek_by adds offsetSeconds to the position, then
   * clamps the result to 0 and, when the duration is known, to the duration; for example, at 5 s
   * an offset of -10 lands at 0.
   */
  abstract fun seekBy(offset: Double)
  abstract fun seekTo(position: Double)
  abstract fun seekToLiveEdge()
  /**
   * BrowseLibrary reads the stored tree on each request, so the categories given here become the
   * children of the root id "/".
   */
  abstract fun setBrowseTree(categories: ReadableArray)
  abstract fun setCommands(commands: ReadableMap)
  abstract fun setMediaItem(map: ReadableMap)
  abstract fun setMediaItems(data: ReadableArray, startIndex: Double)
  abstract fun setPlaybackSpeed(speed: Double)
  abstract fun setRemoteHandlers(registration: String, commands: ReadableArray)
  abstract fun setRepeatMode(mode: String)
  abstract fun setShuffleEnabled(enabled: Boolean)
  abstract fun setVolume(volume: Double)
  abstract fun setupPlayer(map: ReadableMap)
  abstract fun skipToIndex(index: Double)
  abstract fun skipToNext()
  abstract fun skipToPrevious()
  abstract fun sleepAfterMediaItemAtIndex(index: Double)
  /**
   * The service's trackplayer.sleep_after_time command reads doubles named seconds and
   * fadeOutSeconds, and starting a timer ends any running one first.
   */
  abstract fun sleepAfterTime(seconds: Double, fadeOutSeconds: Double)
  abstract fun stop()
  abstract fun updateMetadata(index: Double, metadata: ReadableMap)
  /**
   * ProgressSync reads the config at each tick, and the service reloads the config on
   * trackplayer.update_progress_sync_headers before restarting the ticks.
   */
  abstract fun updateProgressSyncHeaders(headers: ReadableMap)
}
