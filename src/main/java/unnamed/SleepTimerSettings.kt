/*
 * The playback service's sleep timer. A "time" timer counts down on the main looper, lowers the
 * player's volume over its last fadeOutSeconds, and at zero fires (onFire) and ends, restoring the
 * volume; it saves its remaining seconds through persist as it goes. A "mediaItem" timer fires when
 * playback moves off item index, having been on it (lastIndex, the last index seen): the player listener
 * (PlaybackEventListener.q) checks that on each item transition. SleepTimerCallback saves
 * type, index, remainingSeconds and fadeOutSeconds.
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
  @JvmField var lastIndex: Int? = player.index
  @JvmField var onFire: ((Any?) -> Any?)? = null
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
      onFire?.invoke(type)
      end(true)
      return
    }
    val fadeMs = ((fadeOutSeconds ?: 0.0) * 1000).toLong()
    if (left < fadeMs) player.volume = volume * left / fadeMs
    persist.invoke()
    handler.postDelayed(tick, if (left <= fadeMs) minOf(FADE_STEP_MS, left) else minOf(1000L, left - fadeMs))
  }

  /** Ends the timer; restoreVolume puts back the volume a fade lowered. */
  fun end(restoreVolume: Boolean) {
    handler.removeCallbacks(tick)
    if (restoreVolume && type == "time") player.volume = volume
    onEnd(this)
  }

  companion object {
    const val FADE_STEP_MS = 100L
  }
}
