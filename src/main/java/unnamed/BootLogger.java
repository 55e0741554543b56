/* The track player's diagnostic log of boots and of each event's way to JavaScript. */
package unnamed;

import android.content.Context;
import android.util.Log;

public final class BootLogger {
    public static void log(Context context, int attempt, String message, BootReason reason, Exception error) {
        Log.i("TrackPlayer", "boot attempt=" + attempt + " " + message + " reason=" + reason, error);
    }

    public static void log(Context context, int attempt, long sequence, String message, String detail, Long duration) {
        Log.i("TrackPlayer", "event seq=" + sequence + " " + message + " " + detail + (duration != null ? " ms=" + duration : ""));
    }
}
