/*
 * The broker's two-argument callbacks, chosen by kind: 25 starts a headless JavaScript task on a task
 * context and gives its id, 26 acquires a wake lock for the given milliseconds.
 */
package unnamed;

import android.os.PowerManager;

import kotlin.Unit;

public class BiCallback {
    public final int kind;

    public BiCallback(int kind) {
        this.kind = kind;
    }

    public Object invoke(Object first, Object second) {
        if (kind == 25) {
            return ((b25) first).startTask((z15) second);
        }
        ((PowerManager.WakeLock) first).acquire(((Long) second).longValue());
        return Unit.INSTANCE;
    }
}
