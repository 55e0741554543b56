/* Registry of the pending live-source switch of each player, keyed by switch id. */
package unnamed;

import java.util.Map;
import java.util.WeakHashMap;

public final class LiveSwitchCache {
    static final Map<b19, Long> pending = new WeakHashMap<>();

    public static synchronized boolean isSwitchCurrent(b19 owner, long switchId) {
        Long current = pending.get(owner);
        return current != null && current == switchId;
    }

    public static synchronized void cancelSwitch(b19 owner, long switchId) {
        pending.remove(owner, switchId);
    }
}
