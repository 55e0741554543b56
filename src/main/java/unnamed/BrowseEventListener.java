/* The event task's name for the Loader a queued event runs when it is dropped or discarded. */
package unnamed;

public interface BrowseEventListener extends Loader {
}
