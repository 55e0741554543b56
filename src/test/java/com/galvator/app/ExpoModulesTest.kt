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
import java.io.File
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
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val app = activity.application as MainApplication
    private val host = app.lazyHost as ReactHostImpl

    /** Calls Module.method as JavaScript would; answers the return value, or what the promise settled with. */
    private fun call(method: String, vararg args: Any?): Any? {
        var settled: Any? = null
        val promise = PromiseImpl({ settled = it.firstOrNull() }, { settled = it.firstOrNull() })
        val (module, name) = method.split('.')
        return host.callModule(module, name, Arguments.fromJson(org.json.JSONArray(args.toList())), promise) ?: settled
    }

    @Test
    fun apkIsSavedToDownloadsFoundAndDeleted() {
        Robolectric.buildContentProvider(MediaProvider::class.java).create(MediaStore.AUTHORITY)
        val apk = File.createTempFile("app", ".apk").apply { writeText("apk bytes") }
        val saved = Arguments.toJson(call("GalvatorPower.saveApkToDownloads", "file://" + apk.path, "a.apk", "")) as org.json.JSONObject
        assertTrue(saved.getBoolean("success"))
        val uri = Uri.parse(saved.getString("path"))
        assertEquals("apk bytes", app.contentResolver.openInputStream(uri)!!.use { it.reader().readText() })
        assertEquals(true, call("GalvatorPower.downloadExists", "a.apk"))
        assertEquals(true, call("GalvatorPower.deleteDownload", "a.apk"))
        assertEquals(false, call("GalvatorPower.downloadExists", "a.apk"))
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
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        assertEquals(true, call("GalvatorPower.isIgnoringBatteryOptimizations"))

        shadowOf(app.getSystemService(ActivityManager::class.java))
            .addApplicationExitInfo(app.packageName, 77, ApplicationExitInfo.REASON_ANR, 3)
        val reason = (call("GalvatorPower.getExitReasons") as List<*>).single() as Map<*, *>
        assertEquals(listOf("ANR", ApplicationExitInfo.REASON_ANR, 77, 3), listOf(reason["exitReason"], reason["reason"], reason["pid"], reason["status"]))

        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, "com.android.vending", "com.android.vending")
        assertEquals("com.android.vending", call("GalvatorPower.getInstallerPackage"))
    }

    @Test
    fun downloadsAndPowerSettingsScreensAreStarted() {
        assertEquals(true, call("GalvatorPower.openDownloads"))
        assertEquals("android.intent.action.VIEW_DOWNLOADS", shadowOf(activity).nextStartedActivity.action)
        assertNull(call("GalvatorPower.openPowerSettings"))
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", settings.action)
        assertEquals("package:com.galvator.app", settings.dataString)
    }
}
