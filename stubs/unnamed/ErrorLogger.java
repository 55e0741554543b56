/* Stand-in for a library's error reporter: logs the error. */
package unnamed;

import android.util.Log;

public final class ErrorLogger {
    public static void report(Throwable error) {
        Log.e("ErrorLogger", "error", error);
    }
}
