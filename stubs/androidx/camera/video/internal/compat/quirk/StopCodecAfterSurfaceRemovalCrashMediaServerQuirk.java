/* Stand-in for CameraX's device quirk: stopping the codec after the surface goes crashes the media server. */
package androidx.camera.video.internal.compat.quirk;

public class StopCodecAfterSurfaceRemovalCrashMediaServerQuirk {
}
