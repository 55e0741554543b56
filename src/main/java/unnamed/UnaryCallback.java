/*
 * The broker's one-argument callbacks, chosen by kind: 22 and 24 test a queued event's type (browse
 * refresh, progress update), 23 releases a wake lock.
 */
package unnamed;

import android.os.PowerManager;

import kotlin.Unit;

public class UnaryCallback {
    public final int kind;

    public UnaryCallback(int kind) {
        this.kind = kind;
    }

    public Object invoke(Object value) {
        switch (kind) {
            case 22:
                return ((QueuedEvent) value).event.getType() == BrokerEventType.BROWSE_REFRESH_REQUESTED;
            case 23:
                ((PowerManager.WakeLock) value).release();
                return Unit.INSTANCE;
            default:
                return ((QueuedEvent) value).event.getType() == BrokerEventType.PLAYBACK_PROGRESS_UPDATED;
        }
    }
}
