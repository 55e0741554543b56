/* The event task's name for BrokerEventType. */
package unnamed;

public interface BrowseEventType extends PlaybackEventType {
}
