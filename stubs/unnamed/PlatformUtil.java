/* Stand-in for media3's Util: the SDK level, and running a task on a handler's thread. */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

public final class PlatformUtil {
    public static final int sdkLevel = Build.VERSION.SDK_INT;

    public static boolean postOrRun(Handler handler, Runnable task) {
        if (handler.getLooper() == Looper.myLooper()) {
            task.run();
            return true;
        }
        return handler.post(task);
    }
}
