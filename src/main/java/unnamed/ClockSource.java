/* The track player's clock: milliseconds since boot, so ages and deadlines share one time base. */
package unnamed;

import android.os.SystemClock;

public class ClockSource {
    public static final ClockSource INSTANCE = new ClockSource();

    public Object invoke() {
        return SystemClock.elapsedRealtime();
    }
}
