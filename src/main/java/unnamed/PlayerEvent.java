/* An event the module sends by its JavaScript name with a message, e.g. controller-connection-failed. */
package unnamed;

import kotlin.Pair;

public final class PlayerEvent implements BrokerEvent {
    public final BrokerEventType type;
    public final String message;

    public PlayerEvent(String name, String message) {
        this.type = BrokerEventType.ofJsName(name);
        this.message = message;
    }

    @Override
    public BrokerEventType getType() {
        return type;
    }

    @Override
    public Pair[] toPairs() {
        return new Pair[] {new Pair("message", message)};
    }
}
