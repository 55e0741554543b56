/* Stand-in for Guava/media3's float clamp (x). */
package unnamed;

public class ChannelMixer {
    public static float x(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
