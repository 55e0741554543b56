/* Stand-ins for CameraX camera2 device quirks that CaptureRequestProcessor and CameraUtils look up (markers only). */
package androidx.camera.camera2.compat.quirk

class TorchIsClosedAfterImageCapturingQuirk

class StillCaptureFlashStopRepeatingQuirk
