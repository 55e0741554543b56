/* The TrackPlayer module as the app's host builds it: sleep timers, command handling and remote commands. */
package com.norrivo.trackplayer

import android.os.Looper
import android.view.KeyEvent
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.JavaScriptRuntime
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.runtime.ReactHostImpl
import com.galvator.app.Launcher
import com.galvator.app.MainActivity
import com.galvator.app.MainApplication
import java.time.Duration
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SleepAndRemoteTest {
  /**
   * Collects each string the JavaScript runtime outputs, in order, for the remote-command checks.
   */
  private val events = ArrayList<String>()
  /**
   * Built lazily on the first call in each test, with the output hook set before the activity
   * starts the runtime so no early event is missed.
   */
  private val host: ReactHostImpl by lazy {
    JavaScriptRuntime.output = { events.add(it) }
    // Binding the declared services before the activity lets the controller reach the playback
    // service; TrackPlayerTest shows that without it the connection fails.
    Launcher.bindDeclaredServices()
    Robolectric.buildActivity(MainActivity::class.java).setup()
    (RuntimeEnvironment.getApplication() as MainApplication).lazyHost as ReactHostImpl
  }

  private fun call(method: String, args: String = "[]"): Any? {
    // The promise has no callbacks, so the result is read from callModule's return value; args is
    // a JSON array that becomes the argument list.
    val result = host.callModule("TrackPlayer", method, Arguments.fromJson(JSONArray(args)), PromiseImpl(null, null))
    // Runs the main-looper tasks the call posted, so the next call sees its effect.
    idle(0)
    return result
  }

  /**
   * idleFor advances Robolectric's main-looper clock and runs every task due within ms; the timers
   * in these tests move only as far as this advances them.
   */
  private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

  /**
   * The first item's length is given in seconds, the second is 60 seconds long and the third has
   * no duration.
   */
  private fun playThreeItems(firstSeconds: Int = 3) {
    call("setupPlayer", "[{}]")
    call("addMediaItems", """[[{"url":"file:///a.mp3","duration":$firstSeconds},{"url":"file:///b.mp3","duration":60},{"url":"file:///c.mp3"}]]""")
    call("play")
  }

  private fun position() = (call("getProgress") as ReadableMap).getDouble("position")

  @Test
  fun sleepAfterTimePausesWhenTheTimeIsUpFadingTheVolumeOut() {
    playThreeItems(firstSeconds = 60)
    // Two seconds with no fade.
    call("sleepAfterTime", "[2, 0]")
    val timer = call("getSleepTimer") as ReadableMap
    assertEquals("time", timer.getString("type"))
    // Exactly 2, since no clock time has passed yet.
    assertEquals(2.0, timer.getDouble("remainingSeconds"), 0.0)
    // At 1990 ms it is still playing; the next 10 ms reach 2000 ms, when the pause lands and the
    // timer is cleared.
    idle(1990)
    assertEquals(true, call("isPlaying"))
    idle(10)
    assertEquals(false, call("isPlaying"))
    assertNull(call("getSleepTimer"))
    // Over the last two of four seconds the volume falls, and comes back once paused.
    call("play")
    // Four seconds with the fade over the last two: at 3000 ms the fade is one second into its
    // two, so the volume is halfway, 0.5, within 0.06.
    call("sleepAfterTime", "[4, 2]")
    idle(3000)
    assertEquals(0.5, call("getVolume") as Double, 0.06)
    idle(1000)
    assertEquals(false, call("isPlaying"))
    assertEquals(1.0, call("getVolume"))
  }

  @Test
  fun sleepAfterAnItemPausesWhenItEndsAndCancellingLeavesPlaybackRunning() {
    playThreeItems()
    // The first item is 3 seconds long, so it ends after 3000 ms.
    call("sleepAfterMediaItemAtIndex", "[0]")
    assertEquals(0, (call("getSleepTimer") as ReadableMap).getInt("index"))
    idle(3000)
    assertEquals(false, call("isPlaying"))
    // The player has moved on to index 1 and paused there; numbers come back across the bridge as
    // doubles.
    assertEquals(1.0, call("getActiveMediaItemIndex"))
    assertNull(call("getSleepTimer"))
    call("play")
    call("sleepAfterMediaItemAtIndex", "[1]")
    // A time timer set after an item timer; the cancel below must leave neither of them running.
    call("sleepAfterTime", "[1, 0]")
    call("cancelSleepTimer")
    assertNull(call("getSleepTimer"))
    // 60 seconds covers both the one-second timer and the end of item 1, so still playing shows
    // neither fired.
    idle(60_000)
    assertEquals(true, call("isPlaying"))
  }

  @Test
  fun setCommandsChangesWhatTheSessionOffersAndHowFarItSkips() {
    playThreeItems(firstSeconds = 60)
    call("pause")
    // Before setCommands, these buttons leave both the item and the position unchanged.
    Launcher.mediaButton(KeyEvent.KEYCODE_MEDIA_NEXT)
    Launcher.mediaButton(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD)
    assertEquals(0.0, call("getActiveMediaItemIndex"))
    assertEquals(0.0, position(), 0.0)
    // Only next and skipForward are listed, and a forward step is 20 seconds.
    call("setCommands", """[{"capabilities":["next","skipForward"],"forwardInterval":20}]""")
    Launcher.mediaButton(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD)
    // From 0 one forward step gives 20 seconds, well inside the 60-second first item.
    assertEquals(20.0, position(), 0.0)
    Launcher.mediaButton(KeyEvent.KEYCODE_MEDIA_NEXT)
    assertEquals(1.0, call("getActiveMediaItemIndex"))
    // Play is no longer offered.
    Launcher.mediaButton(KeyEvent.KEYCODE_MEDIA_PLAY)
    assertEquals(false, call("isPlaying"))
  }

  @Test
  fun remoteCommandsHandledInJavaScriptAreClaimedOnceAndOtherwiseRunNatively() {
    playThreeItems()
    call("pause")
    // JavaScript handling, with registration r1 taking only the play command.
    call("setCommands", """[{"handling":"js"}]""")
    call("setRemoteHandlers", """["r1", ["play"]]""")
    Launcher.mediaButton(KeyEvent.KEYCODE_MEDIA_PLAY)
    // The broker hands remote commands to a headless JavaScript task.
    assertTrue(events.toString(), events.single { it.contains("remote-command") }.contains(""""event":"remote-command","payload":{"id":"1","registration":"r1","command":"play"}"""))
    // Only the registration named in the event can claim it, and only once: r2 fails, r1 succeeds,
    // and a repeat by r1 fails.
    assertEquals(false, call("acceptRemoteCommand", """["1", "r2", true]"""))
    assertEquals(true, call("acceptRemoteCommand", """["1", "r1", true]"""))
    assertEquals(false, call("acceptRemoteCommand", """["1", "r1", true]"""))
    // Even after 10 seconds the claimed play does not run natively.
    idle(10_000)
    assertEquals(false, call("isPlaying"))
    // Declined, or left past its deadline, a command runs natively.
    Launcher.mediaButton(KeyEvent.KEYCODE_MEDIA_PLAY)
    // A declined command returns false here and plays natively at once.
    assertEquals(false, call("acceptRemoteCommand", """["2", "r1", false]"""))
    assertEquals(true, call("isPlaying"))
    call("pause")
    Launcher.mediaButton(KeyEvent.KEYCODE_MEDIA_PLAY)
    // Left unanswered, the command is still waiting at 4900 ms and has run by 5000 ms, so the
    // deadline falls between the two.
    idle(4_900)
    assertEquals(false, call("isPlaying"))
    idle(100)
    assertEquals(true, call("isPlaying"))
    // A command JavaScript has no handler for runs natively at once.
    Launcher.mediaButton(KeyEvent.KEYCODE_MEDIA_PAUSE)
    assertEquals(false, call("isPlaying"))
    // Three events, one for each play; the pause raised none.
    assertEquals(3, events.count { it.contains(""""event":"remote-command"""") })
  }

  @Test
  fun destroyDisconnectsTheControllerAndTheServiceStopsWithTheLastOne() {
    call("setupPlayer", "[{}]")
    // Launcher.running returns the service instance that setupPlayer's binding started.
    val service = Launcher.running(TrackPlayerPlaybackService::class.java) as TrackPlayerPlaybackService
    // setupPlayer connects exactly one controller.
    assertEquals(1, service.activeControllers.size)
    assertTrue(service.currentPair != null)
    call("destroy")
    assertNull(service.currentPair)
    assertTrue(service.activeControllers.isEmpty())
    // Once destroy drops the last controller, the service stops itself.
    assertTrue(shadowOf(service).isStoppedBySelf)
  }
}
