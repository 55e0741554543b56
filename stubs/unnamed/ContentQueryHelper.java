/* Stand-in for CameraX's Logger: debug and warning lines to the Android log. */
package unnamed;

import android.util.Log;

public final class ContentQueryHelper {
    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void warn(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
