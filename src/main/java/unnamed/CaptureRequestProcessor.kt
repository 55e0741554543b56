/*
 * Forwards torch mode and capture requests to a TorchController, which is fetched from an injected
 * Provider through kotlin's lazy. Before handing off a batch, it checks whether any request resolves
 * to template 2 while the camera's torch state is 1. In that case, once every Job the controller
 * returns has finished, it launches a coroutine in the app scope that turns the torch back on
 * through cameraInfoProvider. The torch check and the controller both go through lazy
 * wrappers built in the constructor.
 */
package unnamed

import androidx.camera.camera2.compat.quirk.TorchIsClosedAfterImageCapturingQuirk

import javax.inject.Provider

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CaptureRequestProcessor(
    cameraContext: CameraContext,
    val provider: Provider<*>,
    val appScope: AppScope,
    val cameraInfoProvider: CameraInfoProvider,
) : CaptureRequestControl {
    val torchEnabledLazy = lazy {
        cameraContext.isTorchEnabled()
    }
    val controllerLazy = lazy {
        // This cast is unchecked; if the provider yields anything other than a TorchController, it
        // throws ClassCastException on first use.
        provider.get() as TorchController
    }

    override fun setTorchMode(mode: Int) {
        controllerLazy.value.torchMode = mode
    }

    override fun createRequest(requestType: Int, requestFlags: Int) =
        PipelineRequest(controllerLazy.value, requestType, requestFlags)

    override suspend fun processRequests(
        list: List<CaptureRequestConfig>,
        captureMode: Int,
        options: ProcessOptions,
        flashMode: Int,
        flashType: Int,
        requestFlags: Int,
    ): List<*> {
        // a request resolving to template 2 while the torch state is 1 needs the torch restored afterwards
        val torchOn = list.any {
            val torchEnabled = torchEnabledLazy.value
            val templateType = it.templateType
            // Capture mode 3 with the torch disabled resolves to 4, which does not count.
            // Otherwise a template of -1 or 5 resolves to 2 and counts. Any other template is kept
            // as is, so a raw 2 counts.
            val correctedTemplate = if (captureMode == 3 && !torchEnabled) {
                4
            } else if (templateType == -1 || templateType == 5) {
                2
            } else {
                -1
            }

            (if (correctedTemplate != -1) correctedTemplate else templateType) == 2
        } && cameraInfoProvider.torchState.value == 1

        // torchOn is computed before the requests are handed off, so it reflects the torch state
        // as it was before this capture.
        val result = controllerLazy.value.processRequests(
            list,
            captureMode,
            options,
            flashMode,
            flashType,
            requestFlags,
        )

        if (torchOn) {
            // The restore runs in the app scope so that returning result does not wait for the
            // captures; only elements that are Jobs are awaited.
            appScope.scope.launch {
                // the torch is closed after image capturing, turn it back on once the captures are done
                result.forEach { (it as? Job)?.join() }
                cameraInfoProvider.enableTorch()
            }
        }

        return result
    }

    companion object {
        /**
         * Computed once, when the companion object is initialized: true when the device has
         * TorchIsClosedAfterImageCapturingQuirk.
         */
        val hasTorchQuirk = CameraQuirks.all()
            .findQuirk(TorchIsClosedAfterImageCapturingQuirk::class.java) != null
    }
}
