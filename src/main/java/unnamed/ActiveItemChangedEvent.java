/* Player event: another item became the active one, with its index, the reason and the item. */
package unnamed;

import com.facebook.react.bridge.WritableMap;

import kotlin.Pair;

public final class ActiveItemChangedEvent implements BrokerEvent {
    public final int index;
    public final String reason;
    public final WritableMap track;

    public ActiveItemChangedEvent(int index, String reason, WritableMap track) {
        this.index = index;
        this.reason = reason;
        this.track = track;
    }

    @Override
    public BrokerEventType getType() {
        return BrokerEventType.ACTIVE_ITEM_CHANGED;
    }

    @Override
    public Pair[] toPairs() {
        return new Pair[] {new Pair("index", index), new Pair("reason", reason), new Pair("track", track)};
    }
}
