/* Stand-in for a library's error reporter: logs the error. */
package unnamed;

import android.util.Log;

public final class Logger4 {
    public static void report(Throwable error) {
        Log.e("Logger4", "error", error);
    }
}
