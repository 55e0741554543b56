/* The service's player listener: player callbacks become events that reach JavaScript through the broker. */
package unnamed

import android.os.Looper
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.JavaScriptRuntime
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.runtime.ReactHostImpl
import com.galvator.app.Launcher
import com.galvator.app.MainActivity
import com.galvator.app.MainApplication
import com.norrivo.trackplayer.TrackPlayerPlaybackService
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlaybackEventListenerTest {
    private val app = RuntimeEnvironment.getApplication() as MainApplication
    private val events = ArrayList<JSONObject>()

    private fun host(): ReactHostImpl {
        // Keeps only lines carrying an "event" key, so other runtime output does not enter the
        // list.
        JavaScriptRuntime.output = { line -> JSONObject(line).let { if (it.has("event")) events.add(it) } }
        // Services are bound before the activity is set up, and the host is then read from the
        // application.
        Launcher.bindDeclaredServices()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        return app.lazyHost as ReactHostImpl
    }

    private fun ReactHostImpl.call(method: String, args: String = "[]") {
        // Results are ignored, since the promise has no callbacks. Draining the main looper after
        // each call lets that call's events go out before the next one.
        callModule("TrackPlayer", method, Arguments.fromJson(JSONArray(args)), PromiseImpl(null, null))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Payloads of one event name, in the order they were emitted.
     */
    private fun data(name: String) = events.filter { it.getString("event") == name }.map { it.getJSONObject("data") }

    @After
    fun restore() {
        JavaScriptRuntime.output = { println(it) }
    }

    @Test
    fun stateActiveItemAndPlayingEventsReachJavaScript() {
        val host = host()
        host.call("setupPlayer", "[{}]")
        host.call("addMediaItems", """[[{"url":"file:///a.mp3","title":"A"},{"url":"file:///b.mp3","title":"B"}]]""")
        host.call("play")
        host.call("skipToNext")
        host.call("pause")
        // Reduces the three event kinds under test to short strings and drops all others.
        val seen = events.mapNotNull { e ->
            val d = e.getJSONObject("data")
            when (e.getString("event")) {
                "playback-state" -> d.getString("state")
                "playback-play-when-ready-changed" -> "playing ${d.getBoolean("playing")}"
                "playback-active-item-changed" -> "${d.getInt("index")} ${d.getString("reason")} ${d.getJSONObject("track").getString("title")}"
                else -> null
            }
        }
        // The item change for index 0 comes before ready. skipToNext is reported with reason seek
        // and its new track, and pause only as playing false.
        assertEquals(listOf("0 playlistChanged A", "ready", "playing true", "1 seek B", "playing false"), seen)
        // One metadata event for each track made active, in order.
        assertEquals(listOf("A", "B"), data("metadata-changed").map { it.getString("title") })
    }

    @Test
    fun errorsGetCategoriesAndStreamMetadataIsRepairedSplitSentOnceAndWrittenBack() {
        host()
        // The service is created directly, and its player is given a single entry, live, which the
        // repaired metadata is written back to.
        val service = Robolectric.buildService(TrackPlayerPlaybackService::class.java).create().get()
        val player = service.player
        player.addItems(0, listOf(MediaEntry.Builder("live").build()))
        val listener = PlaybackEventListener(service, player)
        listener.B(b09("lost", 2001))
        listener.B(b09(null, 4003))
        listener.B(b09("odd", 1001))
        val icy = rw7(arrayOf(ii5("Band - Don\u0092t Stop", "https://x.test/art.png")))
        listener.n(icy)
        // The same value is given twice, yet only one stream-metadata event is expected.
        listener.n(icy)
        shadowOf(Looper.getMainLooper()).idle()

        val errors = data("playback-error").map { it.getString("code") + " " + it.getString("message") }
        // 2001 falls under network, 4003 under renderer and 1001 under unknown; the missing
        // message becomes "Unknown playback error".
        assertEquals(listOf("network lost", "renderer Unknown playback error", "unknown odd"), errors)
        val stream = data("stream-metadata").single()
        assertEquals("Don\u2019t Stop", stream.getString("title"))
        assertEquals("Band", stream.getString("artist"))
        assertEquals("https://x.test/art.png", stream.getString("artwork"))
        // The repaired title and artist are also written into the current item's metadata.
        assertEquals("Don\u2019t Stop", player.current!!.metadata.title)
        assertEquals("Band", player.current!!.metadata.artist)
    }
}
