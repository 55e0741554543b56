/* The app's recorded process exits, newest first, as the system keeps them (API 30+). */
package unnamed;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;

import java.util.List;

public final class ProcessExitInfoQuery {
    public static List<ApplicationExitInfo> getHistoricalExitInfo(ActivityManager manager, String packageName) {
        return manager.getHistoricalProcessExitReasons(packageName, 0, 0);
    }
}
