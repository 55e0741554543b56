/* Stand-in for media3's Util: the current looper, time units, and running a task on a handler's thread. */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class PlatformUtil {
    // No device here needs the longer release timeouts.
    public static boolean useExtendedTimeouts() {
        return false;
    }

    public static Looper getCurrentLooper() {
        Looper looper = Looper.myLooper();
        return looper != null ? looper : Looper.getMainLooper();
    }

    public static long toInternalTime(long ms) {
        return ms * 1000;
    }

    public static boolean postOrRun(Handler handler, Runnable task) {
        if (handler.getLooper() == Looper.myLooper()) {
            task.run();
            return true;
        }
        return handler.post(task);
    }
}
