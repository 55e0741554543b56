/* Stand-in for Compose's read of the "debug.layout" system property, and (f) DpSize packing of two dp values. */
package unnamed;

public final class yx5 {
    public static boolean x() {
        return Boolean.getBoolean("debug.layout");
    }

    public static long f(float width, float height) {
        return ((long) Float.floatToRawIntBits(width) << 32) | (Float.floatToRawIntBits(height) & 0xFFFFFFFFL);
    }
}
