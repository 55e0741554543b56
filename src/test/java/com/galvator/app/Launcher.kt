/*
 * The app's start command: starts MainApplication and MainActivity under Robolectric as Android
 * does, prints the window's view tree and the modules the React host built, then stands in for the
 * app's JavaScript: each line of standard input is `Module.method <JSON arguments>`, `wait MS`,
 * `pause` / `resume` (the app goes to the background and back), or a device action (`plug`/`unplug`
 * an audio output, `media KEY` a media button),
 * called through the React Native bridge stand-in, with the answers printed as JSON lines.
 */
package com.galvator.app

import android.app.QueuedWork
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Binder
import android.app.ActivityManager
import android.app.Application
import android.app.ApplicationExitInfo
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Looper
import android.os.PowerManager
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.JavaScriptRuntime
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.ReadableArray
import com.android.providers.media.MediaProvider
import com.facebook.react.runtime.ReactHostImpl
import java.io.File
import java.time.Duration
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.AudioDeviceInfoBuilder
import org.robolectric.shadows.ShadowAudioTrack
import unnamed.BrowseTreeStore

@RunWith(RobolectricTestRunner::class)
class Launcher {
    private lateinit var app: Application
    private val outputs = HashMap<String, AudioDeviceInfo>()
    private lateinit var controller: ActivityController<MainActivity>

    @Test
    fun run() {
        // The device's storage: with APP_DATA set, the app's data directory is kept there between starts.
        val keep = System.getenv("APP_DATA")?.let { File(it) }
        val dataDir = RuntimeEnvironment.getApplication().dataDir
        keep?.takeIf { it.isDirectory }?.copyRecursively(dataDir, overwrite = true)
        bindDeclaredServices()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        println("window of ${activity.javaClass.name}:")
        printTree(activity.window.decorView, "  ")
        hostState(activity)
        val host = (activity.application as MainApplication).lazyHost as ReactHostImpl
        println(JSONObject().put("modules", JSONArray(host.moduleNames())))
        val input = System.`in`.bufferedReader()
        while (true) {
            val line = input.readLine()?.trim() ?: break
            if (line.isEmpty() || line.startsWith("#")) continue
            try {
                handle(host, line)
            } catch (e: Exception) {
                println(JSONObject().put("error", line).put("data", e.toString()))
            }
        }
        // Pending writes finish first, as a device keeps what the app wrote: the browse tree's executor, then queued prefs.
        BrowseTreeStore.executor.run { shutdown(); awaitTermination(1, TimeUnit.MINUTES) }
        QueuedWork.waitToFinish()
        idleMain()
        if (keep != null) dataDir.copyRecursively(keep.apply { deleteRecursively() }, overwrite = true)
    }

    private fun handle(host: ReactHostImpl, line: String) {
        val space = line.indexOf(' ')
        val head = if (space < 0) line else line.substring(0, space)
        val rest = if (space < 0) "" else line.substring(space + 1).trim()
        if (head == "pause" || head == "resume") {
            // The app goes to the background or comes back, so its React context is not or is resumed.
            if (head == "pause") controller.pause() else controller.resume()
            idleMain()
            println(JSONObject().put("lifecycle", head))
            return
        }
        if (head == "wait") {
            val ms = rest.toLong()
            var left = ms
            while (left > 0) {
                val step = minOf(left, 10L)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
                Thread.sleep(1)
                left -= step
            }
            println(JSONObject().put("waited", ms))
            return
        }
        if (head == "plug" || head == "unplug") {
            // An audio output of the device plugged in or out: plug wired|bluetooth.
            val audio = shadowOf(app.getSystemService(AudioManager::class.java))
            val device = outputs.getOrPut(rest) {
                val type = if (rest == "wired") AudioDeviceInfo.TYPE_WIRED_HEADSET else AudioDeviceInfo.TYPE_BLUETOOTH_A2DP
                AudioDeviceInfoBuilder.newBuilder().setType(type).build()
            }
            if (head == "plug") audio.addOutputDevice(device, true) else audio.removeOutputDevice(device, true)
            idleMain()
            return
        }
        if (head == "media") {
            // A media button pressed, as on a headset: media play|pause|playpause|next|previous|forward|rewind|stop.
            mediaButton(KeyEvent.keyCodeFromString("KEYCODE_MEDIA_" + rest.uppercase().replace("PLAYPAUSE", "PLAY_PAUSE").replace("FORWARD", "FAST_FORWARD")))
            return
        }
        val dot = head.lastIndexOf('.')
        require(dot > 0) { "Expected Module.method, plug/unplug OUTPUT, media KEY or wait MS" }
        val call = head
        val args = parseArgs(rest)
        val promise = PromiseImpl(
            { JavaScriptRuntime.send("resolve", call, it.firstOrNull()) },
            { JavaScriptRuntime.send("reject", call, it.firstOrNull()) },
        )
        // Native module methods run on the modules thread, as in React Native, while the main
        // looper keeps running what they post.
        val result: Future<Any?> = callThread.submit(Callable {
            host.callModule(head.substring(0, dot), head.substring(dot + 1), args, promise)
        })
        while (!result.isDone) {
            idleMain()
            Thread.sleep(1)
        }
        val value = try {
            result.get()
        } catch (e: java.util.concurrent.ExecutionException) {
            throw (e.cause as? Exception ?: e)
        }
        // A method that returns a value answers null too; a void method answers nothing.
        val returnType = host.start().modules.firstOrNull { it.getName() == head.substring(0, dot) }
            ?.javaClass?.methods?.firstOrNull { it.name == head.substring(dot + 1) }?.returnType
        if (value != null || (returnType != null && returnType != Void.TYPE)) JavaScriptRuntime.send("return", call, value)
        idleMain()
        while (true) {
            val started = shadowOf(app).nextStartedActivity ?: break
            println(JSONObject().put("startedActivity", started.action).put("data", started.dataString))
        }
    }

    /** The device the app runs on: its media provider, installer, battery exemption, one past exit, audio buffer. */
    private fun hostState(activity: MainActivity) {
        app = activity.application
        Robolectric.buildContentProvider(MediaProvider::class.java).create(MediaStore.AUTHORITY)
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, "com.android.vending", "com.android.vending")
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        shadowOf(app.getSystemService(ActivityManager::class.java))
            .addApplicationExitInfo(app.packageName, 4242, ApplicationExitInfo.REASON_USER_REQUESTED, 0)
        ShadowAudioTrack.setMinBufferSize(3840)
    }

    private fun parseArgs(text: String): ReadableArray {
        if (text.isEmpty()) return Arguments.createArray()
        val value = JSONTokener(text).nextValue()
        return Arguments.fromJson(if (value is JSONArray) value else JSONArray().put(value))
    }

    private fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

    private fun printTree(view: View, indent: String) {
        val id = if (view.id != View.NO_ID) {
            try { " id=" + view.resources.getResourceEntryName(view.id) } catch (e: Exception) { " id=${view.id}" }
        } else ""
        val tag = view.tag?.let { " tag=$it" } ?: ""
        println("$indent${view.javaClass.simpleName}$id$tag ${view.width}x${view.height}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTree(view.getChildAt(i), "$indent  ")
    }

    /** A declared service's binder: Robolectric creates the service when a client first uses it, as the host would on bind. */
    private class ServiceOnBind(private val type: Class<out Service>) : Binder() {
        private val binder by lazy { running(type).onBind(Intent()) }
        override fun queryLocalInterface(descriptor: String) = binder?.queryLocalInterface(descriptor)
    }

    companion object {
        private val services = HashMap<Class<out Service>, Service>()

        /** The app's running service of that class, created as the host would when first bound or started. */
        @JvmStatic
        fun running(type: Class<out Service>): Service = services.getOrPut(type) { Robolectric.buildService(type).create().get() }

        /** Sends a media button's key down to the services that take ACTION_MEDIA_BUTTON, as the system does. */
        @JvmStatic
        fun mediaButton(keyCode: Int) {
            require(keyCode != KeyEvent.KEYCODE_UNKNOWN) { "Unknown media key" }
            val app = RuntimeEnvironment.getApplication()
            val intent = Intent(Intent.ACTION_MEDIA_BUTTON).setPackage(app.packageName)
            for (info in app.packageManager.queryIntentServices(intent, 0)) {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(info.serviceInfo.name) as Class<out Service>
                val key = Intent(intent).putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
                running(type).onStartCommand(key, 0, 1)
            }
            shadowOf(Looper.getMainLooper()).idle()
        }

        /** Makes each service the manifest declares bindable: it is created when bound. */
        @JvmStatic
        fun bindDeclaredServices() {
            services.clear()
            val app = RuntimeEnvironment.getApplication()
            val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_SERVICES)
            info.services?.forEach {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(it.name) as Class<out Service>
                val name = ComponentName(app, type)
                shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(Intent().setComponent(name), name, ServiceOnBind(type))
            }
        }

        private val callThread = Executors.newSingleThreadExecutor { Thread(it, "js-calls").apply { isDaemon = true } }

        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(Launcher::class.java)
            result.failures.forEach { System.err.println(it.trace) }
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
