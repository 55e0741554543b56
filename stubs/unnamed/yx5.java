/* Stand-in for Compose's read of the "debug.layout" system property. */
package unnamed;

public final class yx5 {
    public static boolean x() {
        return Boolean.getBoolean("debug.layout");
    }
}
