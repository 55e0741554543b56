/*
 * One event waiting in the broker: when it was made, its sequence, the React context it is bound to
 * (null for any) and what runs if it is dropped. tag and onDiscard are the drain's names for
 * sequence and onDrop.
 */
package unnamed;

import java.lang.ref.Reference;

public final class QueuedEvent {
    public final BrokerEvent event;
    public final long createdAt;
    public final long sequence;
    public final long tag;
    public final Reference contextRef;
    public final BrowseEventListener onDrop;
    public final BrowseEventListener onDiscard;

    public QueuedEvent(BrokerEvent event, long createdAt, long sequence, Reference contextRef, BrowseEventListener onDrop) {
        this.event = event;
        this.createdAt = createdAt;
        this.sequence = sequence;
        this.tag = sequence;
        this.contextRef = contextRef;
        this.onDrop = onDrop;
        this.onDiscard = onDrop;
    }
}
