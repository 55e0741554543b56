/* Reports a GalvatorPower failure to the log; the caller then answers null. */
package unnamed;

import android.util.Log;

public final class ErrorUtil {
    public static void report(String message) {
        Log.w("GalvatorPower", message);
    }
}
