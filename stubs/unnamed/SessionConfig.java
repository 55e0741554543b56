/* Stand-in: session-replay options (logger, masking flags) as TaskRunnable kind 23 reads them. */
package unnamed;

import android.util.Log;

public class SessionConfig {
    public final ReplayLogger logger = new ReplayLogger();
    public Flags flags = new Flags();

    public static class ReplayLogger {
        public void warn(String message) {
            Log.w("PostHog", message);
        }
    }
}
