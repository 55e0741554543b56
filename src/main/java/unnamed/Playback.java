/* A fresh playback record for the service once the current controller has left. */
package unnamed;

public final class Playback {
}
