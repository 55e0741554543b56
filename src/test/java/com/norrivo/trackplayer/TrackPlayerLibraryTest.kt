/* The TrackPlayer module as the app's host builds it: browse tree, cache and preload, metadata, progress sync. */
package com.norrivo.trackplayer

import android.content.Context
import android.os.Bundle
import android.os.Looper
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.runtime.ReactHostImpl
import com.galvator.app.Launcher
import com.galvator.app.MainActivity
import com.galvator.app.MainApplication
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.BrowseTreeStore
import unnamed.ControllerInfo
import unnamed.ItemMetadata
import unnamed.MetadataBuilder
import unnamed.PlayerItem

@RunWith(RobolectricTestRunner::class)
class TrackPlayerLibraryTest {
  private val app = RuntimeEnvironment.getApplication() as MainApplication
  /**
   * Three categories: news holds a nested folder plus n1, and n2 with its own repeat mode; music
   * sets a start position for its items; the third has no mediaId.
   */
  private val tree = """[{"mediaId":"news","title":"News","items":[
      {"mediaId":"folder","title":"Folder","children":[{"mediaId":"deep","url":"file:///deep.mp3","title":"Deep"}]},
      {"mediaId":"n1","url":"file:///n1.mp3","title":"N1"},{"mediaId":"n2","url":"file:///n2.mp3","title":"N2","playback":{"repeatMode":"all"}}]},
    {"mediaId":"music","title":"Music","playback":{"startPosition":5},"items":[{"mediaId":"m1","url":"file:///m1.mp3","title":"M1"}]},
    {"title":"No id","items":[]}]"""

  /**
   * Runs before each test because BrowseTreeStore's fields outlive Robolectric's per-test
   * application within the same JVM.
   */
  @Before
  fun forgetTheProcessState() = dropBrowseTreeMemory()

  /** What a new process starts with: no browse tree in memory. */
  private fun dropBrowseTreeMemory() {
    // Drains the I/O executor the same way call does before the fields are cleared.
    BrowseTreeStore.ioExecutor.submit {}.get()
    // The reset happens under the store's lock so no reader sees it half done.
    synchronized(BrowseTreeStore.lock) {
      // With the tree and state null and migrationDone false, the next read goes back to storage
      // and runs the legacy move again, as a new process would.
      BrowseTreeStore.cachedTree = null
      BrowseTreeStore.cachedState = null
      BrowseTreeStore.migrationDone = false
    }
  }

  private fun host(): ReactHostImpl {
    Launcher.bindDeclaredServices()
    Robolectric.buildActivity(MainActivity::class.java).setup()
    return app.lazyHost as ReactHostImpl
  }

  private fun ReactHostImpl.call(method: String, args: String = "[]"): Any? {
    val result = callModule("TrackPlayer", method, Arguments.fromJson(JSONArray(args)), PromiseImpl(null, null))
    // Setting or reading the tree also queues work on the I/O executor, so each call waits for
    // that too.
    BrowseTreeStore.ioExecutor.submit {}.get()
    idle(0)
    return result
  }

  private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

  /**
   * Polls in real time for up to 5 seconds, because caching runs on threads the main-looper clock
   * does not drive; idle(0) each round runs the tasks those threads post to the main looper.
   */
  private fun waitFor(what: String, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!condition()) {
      assertTrue("timed out: $what", System.currentTimeMillis() < end)
      Thread.sleep(10)
      idle(0)
    }
  }

  /**
   * toHashMap gives numbers as Double, which is why revisions read as 1.0 and 2.0.
   */
  private fun ReactHostImpl.info() = (call("getBrowseTreeInfo") as ReadableMap).toHashMap()
  private fun List<PlayerItem>.ids() = map { it.mediaId }
  /**
   * An item carrying only an id, as a browser's pick; play has to resolve it against the stored
   * tree.
   */
  private fun picked(mediaId: String) = PlayerItem(mediaId, null, ItemMetadata(MetadataBuilder()))

  @Test
  fun theBrowseTreeIsStoredServedToBrowsersAndKeptAcrossStarts() {
    val host = host()
    host.call("setBrowseTree", "[$tree]")
    // The first tree stored gets revision 1.
    assertEquals(mapOf("isEmpty" to false, "revision" to 1.0), host.info())
    host.call("setupPlayer", "[{}]")
    val changes = ArrayList<String>()
    // The lambda records each children-changed notice as id:count.
    val browser = BrowseLibrary.session!!.Browser(ControllerInfo("com.car", Bundle.EMPTY)) { id, count -> changes.add("$id:$count") }
    val root = browser.getLibraryRoot().item!!.mediaId
    // The category without a mediaId is not served.
    assertEquals(listOf("news", "music"), browser.getChildren(root, 0, 100).items.ids())
    assertEquals(listOf("folder", "n1", "n2"), browser.getChildren("news", 0, 100).items.ids())
    // Page 1 with page size 2 covers positions 2 and 3, and only n2 is there.
    assertEquals(listOf("n2"), browser.getChildren("news", 1, 2).items.ids())
    assertEquals(listOf("deep"), browser.getChildren("folder", 0, 100).items.ids())
    assertEquals("Deep", browser.getItem("deep").item!!.metadata.title)
    assertNull(browser.getItem("nothing").item)
    // A picked item plays with the playable items of its level and its own or its category's options.
    browser.play(listOf(picked("n2")), 0, 0L)
    // The queue holds only the playable items of n2's level, so the folder is left out, and n2
    // becomes the active item at index 1.
    assertEquals(listOf("N1", "N2"), (host.call("getQueue") as ReadableArray).toArrayList().map { (it as Map<*, *>)["title"] })
    assertEquals(1.0, host.call("getActiveMediaItemIndex"))
    // The repeat mode comes from n2's own playback options.
    assertEquals("all", host.call("getRepeatMode"))
    browser.play(listOf(picked("m1")), 0, 0L)
    // m1 has no options of its own, so its category's startPosition of 5 applies.
    assertEquals(5.0, (host.call("getProgress") as ReadableMap).getDouble("position"), 0.0)
    host.call("setBrowseTree", """[[{"mediaId":"talk","title":"Talk","items":[]}]]""")
    // Each tree stored raises the revision by one.
    assertEquals(mapOf("isEmpty" to false, "revision" to 2.0), host.info())
    // One notice for the root, whose child count is now 1, the single category talk.
    assertEquals(listOf("/:1"), changes)
    // The app starts again in a new process; the stored tree is read back.
    host.destroy()
    // Clearing the memory after destroy stands for a restart; both reads below must come back from
    // storage.
    dropBrowseTreeMemory()
    assertEquals(mapOf("isEmpty" to false, "revision" to 2.0), host.info())
    assertEquals(listOf("talk"), browser.getChildren(root, 0, 100).items.ids())
  }

  @Test
  fun aTreeLeftInTheLegacyPreferencesIsMovedOnInitialize() {
    val legacy = app.getSharedPreferences("TrackPlayerPrefs", Context.MODE_PRIVATE)
    val stored = JSONObject().put("items", JSONArray().put(JSONObject().put("mediaId", "old").put("title", "Old").put("items", JSONArray())))
    // A tree written with revision 4 into the legacy preferences file.
    legacy.edit().putString("browse_tree", stored.toString()).putLong("browse_tree_revision", 4).commit()
    host().start()
    // The move runs on the I/O executor, so the test waits for it before checking the files.
    BrowseTreeStore.ioExecutor.submit {}.get()
    assertFalse(legacy.contains("browse_tree"))
    assertEquals(stored.toString(), app.getSharedPreferences("rntp_browse_tree", Context.MODE_PRIVATE).getString("browse_tree", null))
    // The revision is carried over unchanged.
    assertEquals(mapOf("isEmpty" to false, "revision" to 4.0), host().info())
  }

  @Test
  fun preloadFillsTheCacheWithoutQueueingAndClearCacheEmptiesIt() {
    // 300,000 bytes, enough to show in the checks below whether the whole file was cached.
    val file = File(app.cacheDir, "song.mp3").apply { writeBytes(ByteArray(300_000) { it.toByte() }) }
    val uri = "file://${file.path}"
    val live = "file://" + File(app.cacheDir, "live.mp3").apply { writeBytes(ByteArray(10)) }.path
    val host = host()
    // An empty cache object turns caching on with its defaults.
    host.call("setupPlayer", """[{"cache":{}}]""")
    // A live item is not cached; the check below finds no spans for it.
    host.call("preload", """[{"url":"$live","isLive":true}, 0]""")
    host.call("preload", """[{"url":"$uri"}, 0]""")
    val cache = TrackPlayerPlaybackService.cache!!
    // Waits until all 300,000 bytes sit in the cache under the uri as key.
    waitFor("preload") { cache.getCachedBytes(0L, uri, Long.MAX_VALUE) == 300_000L }
    // Preloading fills the cache without adding anything to the queue.
    assertEquals(0, (host.call("getQueue") as ReadableArray).size())
    assertTrue(cache.getSpans(live).isEmpty())
    host.call("addMediaItems", """[[{"url":"$uri","duration":60}]]""")
    host.call("play")
    idle(1000)
    // A fully cached item reports its whole 60-second duration as cached.
    assertEquals(60.0, (host.call("getProgress") as ReadableMap).getDouble("cached"), 0.0)
    host.call("clearCache")
    // clearCache finishes in the background, hence the wait.
    waitFor("clearCache") { (host.call("getProgress") as ReadableMap).getDouble("cached") == 0.0 }
  }

  @Test
  fun cancelPreloadStopsTheItemsCaching() {
    val resume = CountDownLatch(1)
    val served = CountDownLatch(1)
    val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    // The handler sends 10,000 bytes of the 300,000 announced, then holds the rest until the test
    // releases it.
    server.createContext("/slow.mp3") { exchange ->
      exchange.sendResponseHeaders(200, 300_000)
      exchange.responseBody.use { out ->
        out.write(ByteArray(10_000)); out.flush()
        resume.await(5, TimeUnit.SECONDS)
        // runCatching because the write can fail once the player has dropped the connection after
        // the cancel.
        runCatching { out.write(ByteArray(290_000)) }
      }
      served.countDown()
    }
    server.start()
    try {
      val uri = "http://127.0.0.1:${server.address.port}/slow.mp3"
      val host = host()
      host.call("setupPlayer", """[{"cache":{}}]""")
      // The url here is an object with a uri, the same form the tracks in TrackPlayerTest use.
      host.call("preload", """[{"url":{"uri":"$uri"}}, 0]""")
      val cache = TrackPlayerPlaybackService.cache!!
      // Caching has started, but only the first part of the file can have arrived.
      waitFor("first bytes") { cache.getCachedBytes(0L, uri, Long.MAX_VALUE) > 0L }
      host.call("cancelPreload", """[{"url":"$uri"}]""")
      resume.countDown()
      served.await(5, TimeUnit.SECONDS)
      // Gives any late bytes time to reach the cache before the check.
      Thread.sleep(200)
      // Fewer than all 300,000 bytes cached shows the preload stopped.
      assertTrue(cache.getCachedBytes(0L, uri, Long.MAX_VALUE) < 300_000L)
    } finally {
      server.stop(0)
    }
  }

  @Test
  fun updateMetadataChangesTheNamedFieldsOfTheItem() {
    val host = host()
    host.call("setupPlayer", "[{}]")
    host.call("addMediaItems", """[[{"url":"file:///a.mp3","title":"A","artist":"X","albumTitle":"L","artworkUrl":"https://x.test/a.png"}]]""")
    // A null artworkUrl clears that field; fields not named keep their values.
    host.call("updateMetadata", """[0, {"title":"A2","artworkUrl":null}]""")
    // Index 3 is past the one-item queue, and the item below still reads A2 rather than none.
    host.call("updateMetadata", """[3, {"title":"none"}]""")
    val item = (host.call("getQueue") as ReadableArray).getMap(0)!!.toHashMap()
    assertEquals(listOf("A2", "X", "L", null), listOf(item["title"], item["artist"], item["albumTitle"], item["artworkUrl"]))
  }

  @Test
  fun progressSyncSendsThePositionWithTheHeadersWhilePlaying() {
    val received = LinkedBlockingQueue<String>()
    val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    server.createContext("/progress") { exchange ->
      val body = JSONObject(exchange.requestBody.readBytes().decodeToString())
      received.add("${exchange.requestHeaders.getFirst("X-Token")} ${body.getString("mediaId")} ${body.getDouble("position")}")
      // 204 with a length of -1 sends no body.
      exchange.sendResponseHeaders(204, -1)
      exchange.close()
    }
    server.start()
    try {
      val host = host()
      val url = "http://127.0.0.1:${server.address.port}/progress"
      // A report every two seconds, each sent with the given headers.
      host.call("setupPlayer", """[{"progressSync":{"intervalSeconds":2,"http":{"url":"$url","headers":{"X-Token":"a"}}}}]""")
      host.call("addMediaItems", """[[{"url":"file:///a.mp3","mediaId":"a"}]]""")
      host.call("play")
      idle(2000)
      // The first report at 2000 ms carries token a and position 2.0.
      assertEquals("a a 2.0", received.poll(5, TimeUnit.SECONDS))
      host.call("updateProgressSyncHeaders", """[{"X-Token":"b"}]""")
      idle(2000)
      // The new headers apply from the next report, sent at position 4.0.
      assertEquals("b a 4.0", received.poll(5, TimeUnit.SECONDS))
      host.call("pause")
      idle(4000)
      // While paused, nothing is sent during four seconds.
      assertNull(received.poll(300, TimeUnit.MILLISECONDS))
    } finally {
      server.stop(0)
    }
  }
}
