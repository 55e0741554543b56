/*
 * The playback service's sleep timer. A "time" timer counts down on the main looper, lowers the
 * player's volume over its last fadeOutSeconds, and at zero fires (b) and ends, restoring the
 * volume; it saves its remaining seconds through persist as it goes. A "mediaItem" timer fires when
 * playback moves off item g (index), having been on it (h, the last index seen): the player listener
 * (PlaybackEventListener.q) checks that on each item transition. Fields d/g/h/b/a
 * are the names the player listener uses, type/index/remaining/fade those SleepTimerCallback
 * saves.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

class SleepTimerSettings(
  @JvmField val type: String,
  @JvmField var remainingSeconds: Double?,
  @JvmField val fadeOutSeconds: Double?,
  @JvmField val index: Int?,
  private val player: DevicePlayer,
  private val persist: Loader,
  private val onEnd: (SleepTimerSettings) -> Unit,
) {
  @JvmField val d: String = type
  @JvmField val g: Int? = index
  @JvmField var h: Int? = player.index
  @JvmField var b: ((Any?) -> Any?)? = null
  private val handler = Handler(Looper.getMainLooper())
  private val endAt = SystemClock.elapsedRealtime() + ((remainingSeconds ?: 0.0) * 1000).toLong()
  private val volume = player.volume
  private val tick = Runnable { step() }

  /** Starts a "time" timer's countdown. */
  fun start() {
    if (type == "time") step()
  }

  private fun step() {
    val left = endAt - SystemClock.elapsedRealtime()
    remainingSeconds = maxOf(0L, left) / 1000.0
    if (left <= 0) {
      b?.invoke(type)
      a(true)
      return
    }
    val fadeMs = ((fadeOutSeconds ?: 0.0) * 1000).toLong()
    if (left < fadeMs) player.volume = volume * left / fadeMs
    persist.invoke()
    handler.postDelayed(tick, if (left <= fadeMs) minOf(FADE_STEP_MS, left) else minOf(1000L, left - fadeMs))
  }

  /** Ends the timer; restoreVolume puts back the volume a fade lowered. */
  fun a(restoreVolume: Boolean) {
    handler.removeCallbacks(tick)
    if (restoreVolume && type == "time") player.volume = volume
    onEnd(this)
  }

  companion object {
    const val FADE_STEP_MS = 100L
  }
}
