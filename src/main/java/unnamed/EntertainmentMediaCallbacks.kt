/*
 * The bodies and listeners of the EntertainmentMedia module: the function bodies its definition
 * registers (getHeadphones, getOutputLatencyMs, render), the start and stop observing callbacks, the
 * audio device listener that sends onHeadphonesChange, and the export listener that settles render.
 */
package unnamed

import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.galvator.entertainment.RenderInput
import java.io.File

class GetHeadphonesInvoker(private val kind: Int, private val module: EntertainmentMediaModule) : (Array<Any?>) -> Any? {
    override fun invoke(args: Array<Any?>): Any? = EntertainmentMediaModule.getHeadphoneType(module)
}

/** The output latency in ms: how long the device's smallest 48 kHz stereo output buffer plays. */
class OutputLatencyInvoker(private val kind: Int) : (Array<Any?>) -> Any? {
    override fun invoke(args: Array<Any?>): Any? {
        val bytes = AudioTrack.getMinBufferSize(48000, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT)
        return bytes / 4 * 1000.0 / 48000
    }
}

class RenderHandler(private val kind: Int, private val module: EntertainmentMediaModule) : (Array<Any?>, RejectablePromise) -> Unit {
    override fun invoke(args: Array<Any?>, promise: RejectablePromise) =
        EntertainmentMediaModule.renderMedia(module, args[0] as RenderInput, promise)
}

/** Kind 0 starts watching the audio outputs when JavaScript starts observing; kind 1 stops it. */
class RequestCallback(private val module: EntertainmentMediaModule, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val audioManager = module.getReactContext()!!.getSystemService(AudioManager::class.java)
        if (kind == 0 && module.appContextHolder == null) {
            val holder = AppContextHolder(module)
            audioManager.registerAudioDeviceCallback(holder, Handler(Looper.getMainLooper()))
            module.appContextHolder = holder
        } else if (kind == 1) {
            module.appContextHolder?.let { audioManager.unregisterAudioDeviceCallback(it) }
            module.appContextHolder = null
        }
    }
}

/** Sends onHeadphonesChange with the headphone type when an audio output is added or removed. */
class AppContextHolder(private val module: EntertainmentMediaModule) : AudioDeviceCallback() {
    override fun onAudioDevicesAdded(addedDevices: Array<out AudioDeviceInfo>) = changed()

    override fun onAudioDevicesRemoved(removedDevices: Array<out AudioDeviceInfo>) = changed()

    private fun changed() {
        module.sendEvent("onHeadphonesChange", mapOf("type" to EntertainmentMediaModule.getHeadphoneType(module)))
    }
}

/** Resolves render with the output file's uri, or removes the partial file and rejects. */
class TransformerListener(
    private val promise: RejectablePromise,
    private val file: File,
    private val input: RenderInput,
) : ExportListener {
    override fun onCompleted(composition: Any?, outputPath: String?) {
        promise.resolve(Uri.fromFile(file).toString())
    }

    override fun onError(composition: Any?, outputPath: String?, error: Exception) {
        file.delete()
        promise.reject("ERR_RENDER", error.message ?: error.toString(), error)
    }
}
