/* The drain's name for BrokerEvent. */
package unnamed;

public interface PlaybackEvent extends BrokerEvent {
}
