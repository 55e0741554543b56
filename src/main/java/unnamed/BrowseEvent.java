/* The event task's name for BrokerEvent; every event the broker takes is one. */
package unnamed;

public interface BrowseEvent extends PlaybackEvent {
}
