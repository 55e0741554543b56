/* The TrackPlayer module as the app's React host builds it: setup, queue, transport and state. */
package com.norrivo.trackplayer

import android.content.Context
import android.os.Looper
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.JavaScriptRuntime
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.runtime.ReactHostImpl
import com.galvator.app.Launcher
import com.galvator.app.MainActivity
import com.galvator.app.MainApplication
import java.time.Duration
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ResultFuture

@RunWith(RobolectricTestRunner::class)
class TrackPlayerTest {
  private val app = RuntimeEnvironment.getApplication() as MainApplication
  /**
   * A is 180 seconds long; B gives its url as an object with headers, lasts 3 seconds and has
   * extras; C is live and has no duration.
   */
  private val tracks = """[{"url":"file:///a.mp3","title":"A","duration":180},
    {"url":{"uri":"https://x.test/b.mp3","headers":{"h":"v"}},"title":"B","artist":"X","duration":3,"extras":{"k":1}},
    {"url":"file:///c.mp3","title":"C","isLive":true}]"""

  /**
   * Passing false leaves the playback service unbound, so the controller connection cannot
   * succeed.
   */
  private fun host(bindServices: Boolean = true): ReactHostImpl {
    if (bindServices) Launcher.bindDeclaredServices()
    Robolectric.buildActivity(MainActivity::class.java).setup()
    return app.lazyHost as ReactHostImpl
  }

  private fun ReactHostImpl.call(method: String, args: String = "[]"): Any? {
    val result = callModule("TrackPlayer", method, Arguments.fromJson(JSONArray(args)), PromiseImpl(null, null))
    idle(0)
    return result
  }

  private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

  private fun ReactHostImpl.titles() = (call("getQueue") as ReadableArray).toArrayList().map { (it as Map<*, *>)["title"] }
  private fun ReactHostImpl.progress() = call("getProgress") as ReadableMap
  private fun ReactHostImpl.index() = call("getActiveMediaItemIndex")

  @Test
  fun readsGiveTheDisconnectedDefaultsBeforeSetupAndAfterDestroy() {
    val host = host()
    assertTrue("TrackPlayer" in host.moduleNames())
    // Two rounds, so the defaults are checked both before the first setup and after a destroy.
    for (round in 0..1) {
      assertEquals("idle", host.call("getPlaybackState"))
      assertEquals(false, host.call("isPlaying"))
      assertEquals(false, host.call("isPausedByUser"))
      assertEquals(false, host.call("isShuffleEnabled"))
      assertNull(host.index())
      assertNull(host.call("getActiveMediaItem"))
      assertEquals(emptyList<Any?>(), host.titles())
      assertEquals(0.0, host.progress().getDouble("position"), 0.0)
      assertEquals(1.0, host.call("getVolume"))
      assertEquals(1.0, host.call("getPlaybackSpeed"))
      assertEquals("off", host.call("getRepeatMode"))
      host.call("setupPlayer", "[{}]")
      // The second argument is the start index, so B becomes active.
      host.call("setMediaItems", "[$tracks, 1]")
      assertEquals(listOf("A", "B", "C"), host.titles())
      assertEquals(1.0, host.index())
      host.call("destroy")
    }
    // Once React Native invalidates the module, setupPlayer is ignored.
    val module = host.start().modules.filterIsInstance<TrackPlayerModule>().single()
    // Destroying the host invalidates the module that start returned, and the direct call to it
    // below must leave the queue empty.
    host.destroy()
    module.setupPlayer(Arguments.createMap())
    idle(0)
    assertEquals(0, module.getQueue().size())
  }

  @Test
  fun setupMergesOptionsIntoTheStoredConfigKeepingCommandsAndIntervals() {
    val host = host()
    // Commands set before setup must survive the merge below.
    host.call("setCommands", """[{"capabilities":["seek","next"],"forwardInterval":30}]""")
    host.call("setupPlayer", """[{"android":{"wakeMode":"network"},"cache":{}}]""")
    val stored = JSONObject(app.getSharedPreferences("TrackPlayerPrefs", Context.MODE_PRIVATE).getString("player_config", null)!!)
    // The wake mode is stored in upper case.
    assertEquals("NETWORK", stored.getString("wakeMode"))
    // The default cache limit: 500 × 1024 × 1024 = 524,288,000 bytes.
    assertEquals(524288000L, stored.getLong("cacheMaxSizeBytes"))
    // The capabilities are kept in upper case and in the order given.
    assertEquals("[\"SEEK\",\"NEXT\"]", stored.getJSONArray("availableCommands").toString())
    assertEquals(30L, stored.getLong("forwardInterval"))
  }

  @Test
  fun queueEditsShowInTheReads() {
    val host = host()
    host.call("setupPlayer", "[{}]")
    host.call("addMediaItems", "[$tracks]")
    val b = (host.call("getQueue") as ReadableArray).getMap(1)!!
    // For B, the url is the uri taken from the object form.
    assertEquals("https://x.test/b.mp3", b.getString("url"))
    assertEquals("X", b.getString("artist"))
    assertEquals(1.0, b.getMap("extras")!!.getDouble("k"), 0.0)
    assertEquals(true, (host.call("getQueue") as ReadableArray).getMap(2)!!.getBoolean("isLive"))
    // A,B,C → insert D at 1: A,D,B,C → remove 0: D,B,C → move 0 to 2: B,C,D → replace 0 with E:
    // E,C,D.
    host.call("insertMediaItem", """[1, {"url":"file:///d.mp3","title":"D"}]""")
    host.call("removeMediaItem", "[0]")
    host.call("moveMediaItem", "[0, 2]")
    host.call("replaceMediaItem", """[0, {"url":"file:///e.mp3","title":"E"}]""")
    assertEquals(listOf("E", "C", "D"), host.titles())
    host.call("skipToIndex", "[1]")
    // Index 7 is out of range, so this skip leaves index 1 active.
    host.call("skipToIndex", "[7]")
    assertEquals(1.0, host.index())
    assertEquals("C", (host.call("getActiveMediaItem") as ReadableMap).getString("title"))
    // C has no known duration.
    assertEquals(0.0, host.progress().getDouble("duration"), 0.0)
    host.call("clear")
    assertEquals(emptyList<Any?>(), host.titles())
  }

  @Test
  fun transportRunsThroughTheServiceAndThePositionFollowsTheClock() {
    val host = host()
    host.call("setupPlayer", "[{}]")
    host.call("addMediaItems", "[$tracks]")
    host.call("play")
    idle(2000)
    // Two seconds of clock give position 2.0, within 0.05.
    assertEquals(2.0, host.progress().getDouble("position"), 0.05)
    assertEquals("ready", host.call("getPlaybackState"))
    assertEquals(true, host.call("isPlaying"))
    host.call("skipToNext")
    assertEquals(1.0, host.index())
    // B lasts 3 seconds, so after 3100 ms playback has moved on to C at index 2.
    idle(3100)
    assertEquals(2.0, host.index())
    host.call("skipToPrevious")
    host.call("pause")
    assertEquals(true, host.call("isPausedByUser"))
    host.call("seekTo", "[1.5]")
    host.call("seekBy", "[10]")
    // 1.5 plus 10 would be 11.5; the 3.0 read matches B's 3-second length, so the seek stops at
    // the item's end.
    assertEquals(3.0, host.progress().getDouble("position"), 0.0)
    host.call("setRepeatMode", "[\"one\"]")
    host.call("setVolume", "[1.7]")
    host.call("setPlaybackSpeed", "[2]")
    host.call("setShuffleEnabled", "[true]")
    assertEquals("one", host.call("getRepeatMode"))
    // The 1.7 set above is held at 1.0.
    assertEquals(1.0, host.call("getVolume"))
    assertEquals(2.0, host.call("getPlaybackSpeed"))
    assertEquals(true, host.call("isShuffleEnabled"))
    host.call("stop")
    assertEquals("idle", host.call("getPlaybackState"))
    // retry brings the stopped player back to ready.
    host.call("retry")
    assertEquals("ready", host.call("getPlaybackState"))
  }

  @Test
  fun aControllerTheServiceCannotAcceptIsReportedToJavaScript() {
    val events = ArrayList<String>()
    JavaScriptRuntime.output = { events.add(it) }
    val host = host(bindServices = false)
    host.call("setupPlayer", "[{}]")
    host.call("addMediaItems", "[$tracks]")
    // Exactly one event, carrying both the event name and the message.
    assertTrue(events.single(), events.single().contains("controller-connection-failed"))
    assertTrue(events.single().contains("Controller connection failed"))
    // After the failed connection, reads stay at the disconnected defaults.
    assertEquals(emptyList<Any?>(), host.titles())
    assertFalse(host.call("isPlaying") as Boolean)
  }

  @Test
  fun aConnectionStillPendingAfterTenSecondsIsReportedAndDropped() {
    val events = ArrayList<String>()
    JavaScriptRuntime.output = { events.add(it) }
    // The connector returns a new ResultFuture, and nothing in the test completes it, so the
    // connection stays pending.
    val module = TrackPlayerModule(ReactApplicationContext(app)) { _, _ -> ResultFuture() }
    module.setupPlayer(Arguments.createMap())
    // At 9900 ms nothing has been reported; by 10,100 ms the timeout has fired once.
    idle(9_900)
    assertTrue(events.isEmpty())
    idle(200)
    assertTrue(events.single(), events.single().contains("Controller connection timed out"))
    // The dropped connection leaves the state idle.
    assertEquals("idle", module.getPlaybackState())
  }
}
