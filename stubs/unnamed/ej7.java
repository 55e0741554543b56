/* Stand-in for media3's MediaItem.LiveConfiguration, built from its builder. */
package unnamed;

public class ej7 {
    public ej7(dj7 builder) {
    }
}
