/* The drain's name for BrokerEventType; it reads the types it needs through it. */
package unnamed;

public interface PlaybackEventType {
    BrokerEventType BROWSE_REFRESH_REQUESTED = BrokerEventType.BROWSE_REFRESH_REQUESTED;
    BrokerEventType REMOTE_COMMAND = BrokerEventType.REMOTE_COMMAND;
}
