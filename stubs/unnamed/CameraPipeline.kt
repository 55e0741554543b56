/*
 * Stand-ins for CameraX (camera-pipe) pieces that CaptureRequestProcessor and CameraUtils use: the
 * capture-pipeline interface (CaptureRequestControl), the controller that takes torch mode and capture requests, the
 * camera's torch state, the device-quirk registry (CameraQuirks), request and input specs,
 * and the camera handle. The camera device is a host: requests complete as soon as they are sent.
 */
package unnamed

import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.params.InputConfiguration
import android.hardware.camera2.params.MultiResolutionStreamInfo
import android.os.Build
import com.margelo.nitro.camera.CameraOrientation
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

interface CaptureRequestControl {
    fun setTorchMode(mode: Int)
    fun createRequest(requestType: Int, requestFlags: Int): Any
    suspend fun processRequests(list: List<CaptureRequestConfig>, captureMode: Int, options: ProcessOptions, flashMode: Int, flashType: Int, requestFlags: Int): List<*>
}

open class CameraContext(@JvmField var torchEnabled: Boolean) { fun isTorchEnabled() = torchEnabled }

class AppScope(val scope: CoroutineScope)

open class CameraInfoProvider {
    val torchState = MutableStateFlow(0)
    open suspend fun enableTorch() { torchState.value = 1 }
}

class PipelineRequest(@JvmField val controller: TorchController, @JvmField val type: Int, @JvmField val flags: Int)

class CaptureRequestConfig(val templateType: Int)

class ProcessOptions

open class TorchController {
    var torchMode = 0

    /** Sends the requests to the camera; each gives a Job that completes with its capture. */
    open suspend fun processRequests(list: List<CaptureRequestConfig>, captureMode: Int, options: ProcessOptions, flashMode: Int, flashType: Int, requestFlags: Int): List<*> =
        list.map { CompletableDeferred(it) }

    /** The suspend collect that CollectContinuation re-enters: it finishes with the value it was resumed with. */
    open fun collect(source: Any?, index: Long, count: Int, collector: Any?, frame: CollectContinuation): Any? {
        (frame.result as? Result<*>)?.getOrThrow()
        return frame.result
    }
}

/** The device's quirks; the host adds those its camera has. */
class CameraQuirks(@JvmField val quirks: MutableList<Any> = ArrayList()) {
    fun get(type: Class<*>): Any? = quirks.firstOrNull { type.isInstance(it) }
    fun findQuirk(type: Class<*>): Any? = get(type)

    companion object {
        private val device = CameraQuirks()
        @JvmStatic fun all() = device
    }
}

class RequestTemplate(@JvmField val type: Int)

class CaptureRequestSpec(@JvmField val template: RequestTemplate?, @JvmField val parameters: Map<CaptureRequest.Key<*>, Any?>)

class InputConfigData(@JvmField val width: Int, @JvmField val height: Int, @JvmField val format: Int)

object InputConfigCompat {
    @JvmStatic fun ensureAvailable() = check(Build.VERSION.SDK_INT >= 31) { "Multi-resolution input needs API 31" }
    @JvmStatic fun streamInfo(width: Int, height: Int, cameraId: String): Any = MultiResolutionStreamInfo(width, height, cameraId)
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun inputConfiguration(format: Int, infos: ArrayList<*>) = InputConfiguration(infos as Collection<MultiResolutionStreamInfo>, format)
}

class SensorInfo(@JvmField val orientation: Int) { fun orientationValue() = orientation }

class CameraHandle(private val info: SensorInfo) { fun info() = info }

object OrientationMapping {
    /** Degrees (0, 90, 180, 270) to the orientation. */
    @JvmStatic fun fromValue(companion: CameraOrientation.Companion, degrees: Int) = when ((degrees % 360 + 360) % 360) {
        0 -> CameraOrientation.UP
        90 -> CameraOrientation.RIGHT
        180 -> CameraOrientation.DOWN
        270 -> CameraOrientation.LEFT
        else -> throw IllegalArgumentException("Invalid orientation: $degrees")
    }
}

enum class QualityLevel { SD, HD, FHD, UHD }
