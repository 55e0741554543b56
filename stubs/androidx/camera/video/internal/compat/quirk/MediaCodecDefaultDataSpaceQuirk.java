/* Stand-in for CameraX's device quirk: the codec's default data space is wrong. */
package androidx.camera.video.internal.compat.quirk;

public class MediaCodecDefaultDataSpaceQuirk {
}
