/* Player event: the queue changed, with the player's timeline-change reason. */
package unnamed;

import kotlin.Pair;

public final class QueueChangedEvent implements BrokerEvent {
    public final int reason;

    public QueueChangedEvent(int reason) {
        this.reason = reason;
    }

    @Override
    public BrokerEventType getType() {
        return BrokerEventType.QUEUE_CHANGED;
    }

    @Override
    public Pair[] toPairs() {
        return new Pair[] {new Pair("reason", reason)};
    }
}
