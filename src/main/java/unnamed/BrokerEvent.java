/* An event of the track player on its way to JavaScript: its type and the pairs of its payload. */
package unnamed;

import kotlin.Pair;

public interface BrokerEvent {
    BrokerEventType getType();

    Pair[] toPairs();
}
