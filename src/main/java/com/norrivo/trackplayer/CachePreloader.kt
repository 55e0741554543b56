/*
 * Fills the playback service's cache (TrackPlayerPlaybackService.cache, keyed by the uri): one
 * background job per uri, started for a preload and for each item the player loads; cancel stops
 * a uri's job. A loaded item's request headers go with it; a preload has none. Without a cache
 * nothing is written.
 */
package com.norrivo.trackplayer

import android.content.Context
import android.net.Uri
import android.util.Log
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import unnamed.CacheWriter

class CachePreloader(private val context: Context) {
  private val jobs = ConcurrentHashMap<String, CacheWriter>()
  private val executor = Executors.newFixedThreadPool(2) { Thread(it, "trackplayer-preload").apply { isDaemon = true } }

  fun preload(uri: String, headers: Map<String, String> = emptyMap()) {
    val cache = TrackPlayerPlaybackService.cache ?: return
    val writer = CacheWriter(context, cache, Uri.parse(uri), uri, headers)
    if (jobs.putIfAbsent(uri, writer) != null) return
    executor.execute {
      try {
        writer.cache()
      } catch (e: Exception) {
        Log.w("TrackPlayer", "Unable to cache $uri", e)
      } finally {
        jobs.remove(uri, writer)
      }
    }
  }

  fun cancel(uri: String) {
    jobs.remove(uri)?.cancel()
  }

  fun release() {
    jobs.values.forEach { it.cancel() }
    executor.shutdown()
  }
}
