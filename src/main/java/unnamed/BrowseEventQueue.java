/* The event task's name for PlaybackEventBroker, with the member names it reads. */
package unnamed;

import android.os.Handler;

public final class BrowseEventQueue extends PlaybackEventBroker {
    public static final BrowseEventQueue INSTANCE = new BrowseEventQueue();
    /**
     * These aliases copy the broker's static references once, at class initialization; if the
     * broker later assigns new objects to those fields, the aliases still hold the old ones.
     */
    public static final EventDeque pending = dispatchQueue;
    public static final Handler handler = mainHandler;
    public static final Runnable drainTask = indexedCallback;

    /**
     * Forwards to the broker's now(), so queue timestamps share the broker's time base.
     */
    public static long currentTime() {
        return now();
    }

    public static void trace(QueuedEvent cmd, String message, String typeName, Long duration, int mask) {
        logEvent$default(cmd, message, typeName, duration, mask);
    }
}
