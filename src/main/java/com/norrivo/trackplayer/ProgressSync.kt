/*
 * The playback service's progress sync: every progressSync interval of the PlayerConfig, while the
 * player plays, the current item's media id and position (seconds) are POSTed as JSON to the
 * progressSync http url with the configured headers. The config is read at each tick, so new
 * headers (updateProgressSyncHeaders) apply to the next send.
 */
package com.norrivo.trackplayer

import android.os.Handler
import android.os.Looper
import android.util.Log
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors
import org.json.JSONObject
import unnamed.DevicePlayer
import unnamed.PlayerConfig

class ProgressSync(private val player: DevicePlayer, private val config: () -> PlayerConfig) {
  private val handler = Handler(Looper.getMainLooper())
  private val sender = Executors.newSingleThreadExecutor { Thread(it, "trackplayer-progress-sync").apply { isDaemon = true } }
  private val tick = object : Runnable {
    override fun run() {
      val current = config()
      val url = current.progressSyncHttpUrl ?: return
      if (current.progressSyncIntervalSeconds <= 0.0) return
      if (player.isPlaying) {
        val body = JSONObject().put("mediaId", player.current?.mediaId).put("position", player.position / 1000.0).toString()
        @Suppress("UNCHECKED_CAST")
        val headers = (current.progressSyncHttpHeaders as Map<String, String>?).orEmpty()
        sender.execute { send(url, headers, body) }
      }
      handler.postDelayed(this, (current.progressSyncIntervalSeconds * 1000).toLong())
    }
  }

  /** (Re)starts the ticks from the current config. */
  fun start() {
    handler.removeCallbacks(tick)
    val current = config()
    if (current.progressSyncHttpUrl != null && current.progressSyncIntervalSeconds > 0.0) {
      handler.postDelayed(tick, (current.progressSyncIntervalSeconds * 1000).toLong())
    }
  }

  fun stop() {
    handler.removeCallbacks(tick)
    sender.shutdown()
  }

  private fun send(url: String, headers: Map<String, String>, body: String) {
    try {
      val connection = URL(url).openConnection() as HttpURLConnection
      connection.requestMethod = "POST"
      connection.doOutput = true
      connection.setRequestProperty("Content-Type", "application/json")
      headers.forEach { (name, value) -> connection.setRequestProperty(name, value) }
      connection.outputStream.use { it.write(body.toByteArray()) }
      val code = connection.responseCode
      if (code !in 200..299) Log.w("TrackPlayer", "Progress sync got HTTP $code")
      connection.disconnect()
    } catch (e: Exception) {
      Log.w("TrackPlayer", "Progress sync failed", e)
    }
  }
}
