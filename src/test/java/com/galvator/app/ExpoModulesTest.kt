/* The app's Expo modules as its React host builds them: GalvatorPower and EntertainmentMedia. */
package com.galvator.app

import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.net.Uri
import android.os.PowerManager
import android.provider.MediaStore
import com.android.providers.media.MediaProvider
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.runtime.ReactHostImpl
import android.media.AudioDeviceInfo
import android.media.AudioManager
import com.facebook.react.bridge.JavaScriptRuntime
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.robolectric.shadows.AudioDeviceInfoBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExpoModulesTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own set-up activity,
     * application and host.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val app = activity.application as MainApplication
    /**
     * The cast is needed for callModule, which the tests use in place of JavaScript.
     */
    private val host = app.lazyHost as ReactHostImpl

    /** Calls Module.method as JavaScript would; answers the return value, or what the promise settled with. */
    private fun call(method: String, vararg args: Any?): Any? {
        val settled = LinkedBlockingQueue<Any>()
        // LinkedBlockingQueue rejects null, so a resolve with no value or null is queued as Unit
        // and turned back into null below; a rejection is queued as the JSON of its first
        // argument.
        val promise = PromiseImpl({ settled.put(it.firstOrNull() ?: Unit) }, { settled.put(Arguments.toJson(it.first())) })
        // "GalvatorPower.downloadExists" splits into module "GalvatorPower" and method
        // "downloadExists"; only the first two parts are taken.
        val (module, name) = method.split('.')
        // The arguments travel as a JSONArray, so each must be something JSON can hold, such as
        // the JSONObject the render test passes.
        return host.callModule(module, name, Arguments.fromJson(org.json.JSONArray(args.toList())), promise)
            ?: settled.poll(5, TimeUnit.SECONDS).takeUnless { it == Unit }
    }

    /**
     * Writes a 44-byte PCM header for 16-bit samples at 8000 Hz; 16000 mono samples give 32000
     * data bytes, a RIFF size of 32036 and two seconds of sound.
     */
    private fun wav(samples: List<Int>, channels: Int = 1) = File.createTempFile("track", ".wav").apply {
        val data = ByteBuffer.allocate(44 + samples.size * 2).order(ByteOrder.LITTLE_ENDIAN)
        data.put("RIFF".toByteArray()).putInt(36 + samples.size * 2).put("WAVEfmt ".toByteArray()).putInt(16)
            .putShort(1).putShort(channels.toShort()).putInt(8000).putInt(8000 * 2 * channels)
            .putShort((2 * channels).toShort()).putShort(16).put("data".toByteArray()).putInt(samples.size * 2)
        // toShort keeps only the low 16 bits, so samples must stay within -32768..32767; the tests
        // use at most ±3000.
        samples.forEach { data.putShort(it.toShort()) }
        writeBytes(data.array())
    }

    @Test
    fun apkIsSavedToDownloadsFoundAndDeleted() {
        // Registers the media provider so MediaStore writes under Downloads have somewhere to go.
        Robolectric.buildContentProvider(MediaProvider::class.java).create(MediaStore.AUTHORITY)
        val apk = File.createTempFile("app", ".apk").apply { writeText("apk bytes") }
        val saved = Arguments.toJson(call("GalvatorPower.saveApkToDownloads", "file://" + apk.path, "a.apk", "")) as org.json.JSONObject
        assertTrue(saved.getBoolean("success"))
        val uri = Uri.parse(saved.getString("path"))
        assertEquals("apk bytes", app.contentResolver.openInputStream(uri)!!.use { it.reader().readText() })
        assertEquals(true, call("GalvatorPower.downloadExists", "a.apk"))
        assertEquals(true, call("GalvatorPower.deleteDownload", "a.apk"))
        assertEquals(false, call("GalvatorPower.downloadExists", "a.apk"))
        // Once the file is gone, a second delete answers false rather than failing.
        assertEquals(false, call("GalvatorPower.deleteDownload", "a.apk"))

        // A missing source answers the error and leaves no row behind.
        val failed = Arguments.toJson(call("GalvatorPower.saveApkToDownloads", "/no/such.apk", "b.apk", "application/vnd.android.package-archive")) as org.json.JSONObject
        assertFalse(failed.getBoolean("success"))
        assertTrue(failed.getString("error").contains("such.apk"))
        assertEquals(false, call("GalvatorPower.downloadExists", "b.apk"))
    }

    @Test
    fun powerExitAndInstallerAnswerFromTheDevice() {
        assertEquals(false, call("GalvatorPower.isIgnoringBatteryOptimizations"))
        // The shadow flag flips the answer without any settings screen.
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        assertEquals(true, call("GalvatorPower.isIgnoringBatteryOptimizations"))

        shadowOf(app.getSystemService(ActivityManager::class.java))
            .addApplicationExitInfo(app.packageName, 77, ApplicationExitInfo.REASON_ANR, 3)
        val reason = (call("GalvatorPower.getExitReasons") as List<*>).single() as Map<*, *>
        // The exit reason comes back both as the name "ANR" and as its numeric code, beside pid 77
        // and status 3.
        assertEquals(listOf("ANR", ApplicationExitInfo.REASON_ANR, 77, 3), listOf(reason["exitReason"], reason["reason"], reason["pid"], reason["status"]))

        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, "com.android.vending", "com.android.vending")
        assertEquals("com.android.vending", call("GalvatorPower.getInstallerPackage"))
    }

    @Test
    fun downloadsAndPowerSettingsScreensAreStarted() {
        assertEquals(true, call("GalvatorPower.openDownloads"))
        assertEquals("android.intent.action.VIEW_DOWNLOADS", shadowOf(activity).nextStartedActivity.action)
        // openPowerSettings answers nothing, so call gives null, yet it still starts the request
        // screen for this package.
        assertNull(call("GalvatorPower.openPowerSettings"))
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", settings.action)
        assertEquals("package:com.galvator.app", settings.dataString)
    }

    @Test
    fun headphonesAreReportedAndTheirChangesSentWhileObserved() {
        val events = ArrayList<String>()
        // Events sent to JavaScript are captured as JSON strings; the finally block puts printing
        // back for later tests.
        JavaScriptRuntime.output = { events.add(it) }
        val audio = shadowOf(app.getSystemService(AudioManager::class.java))
        val wired = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_WIRED_HEADSET).build()
        val a2dp = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BLUETOOTH_A2DP).build()
        try {
            assertEquals("none", call("EntertainmentMedia.getHeadphones"))
            audio.addOutputDevice(a2dp, true)
            assertEquals("bluetooth", call("EntertainmentMedia.getHeadphones"))
            call("EntertainmentMedia.startObserving", "onHeadphonesChange")
            // Drops anything sent while observation began, so only later changes count.
            events.clear()
            audio.addOutputDevice(wired, true)
            // The device callback runs on the main looper, which must be idled before the event is
            // sent.
            shadowOf(android.os.Looper.getMainLooper()).idle()
            // With bluetooth and wired both present the answer is "wired".
            assertEquals("wired", call("EntertainmentMedia.getHeadphones"))
            call("EntertainmentMedia.stopObserving", "onHeadphonesChange")
            audio.removeOutputDevice(wired, true)
            shadowOf(android.os.Looper.getMainLooper()).idle()
            // The removal after stopObserving sends nothing, so exactly one event, the wired one,
            // is expected.
            assertEquals(listOf("""{"event":"onHeadphonesChange","data":{"type":"wired"}}"""), events)
        } finally {
            JavaScriptRuntime.output = { println(it) }
        }
    }

    @Test
    fun renderMixesTheClippedTracksWithTheirGains() {
        // A sawtooth from -1000 to 999 repeating every 2000 samples, two seconds long.
        val music = wav(List(16000) { it % 2000 - 1000 })
        // A square wave of ±3000 that flips every 40 samples.
        val voice = wav(List(16000) { if (it / 40 % 2 == 0) 3000 else -3000 })
        val out = File(music.parent, "mix.wav")
        // musicStartSec 0.5 skips 4000 music samples; voiceGain 0.5 halves the voice to ±1500;
        // durationSec 1.0 gives 8000 frames.
        val input = JSONObject().put("musicPath", music.path).put("voicePath", "file://" + voice.path)
            .put("musicStartSec", 0.5).put("musicGain", 1.0).put("voiceGain", 0.5).put("durationSec", 1.0).put("outPath", out.path)
        assertEquals("file://" + out.path, call("EntertainmentMedia.render", input))
        val mix = ByteBuffer.wrap(out.readBytes()).order(ByteOrder.LITTLE_ENDIAN)
        // Offset 22 is the channel count, so the mix is stereo; offset 40 holds 8000 frames of 4
        // bytes each.
        assertEquals(2, mix.getShort(22).toInt())
        assertEquals(8000 * 4, mix.getInt(40))
        for (frame in listOf(0, 1, 39, 40, 1999, 7999)) {
            // Frame 0 gives 4000 % 2000 - 1000 + 1500 = 500; frame 40 gives 40 - 1000 - 1500 =
            // -2460, the voice having flipped.
            val expected = (4000 + frame) % 2000 - 1000 + (if (frame / 40 % 2 == 0) 1500 else -1500)
            assertEquals(expected, mix.getShort(44 + frame * 4).toInt())
            assertEquals(expected, mix.getShort(46 + frame * 4).toInt())
        }
        assertTrue(call("EntertainmentMedia.getOutputLatencyMs") is Number)

        // No duration, or a missing input, rejects and leaves no output.
        val rejected = call("EntertainmentMedia.render", input.put("durationSec", 0)) as JSONObject
        assertEquals("durationSec must be > 0", rejected.getString("message"))
        val missing = call("EntertainmentMedia.render", input.put("durationSec", 1).put("voicePath", "/no/voice.wav")) as JSONObject
        assertEquals("/no/voice.wav", missing.getString("message"))
        // The first render wrote this file, yet after the rejected calls nothing may remain at
        // outPath.
        assertFalse(out.exists())
    }
}
