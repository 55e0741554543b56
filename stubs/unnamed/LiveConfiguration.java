/* Stand-in for media3's MediaItem.LiveConfiguration, built from its builder. */
package unnamed;

public class LiveConfiguration {
    public LiveConfiguration(LiveConfigurationBuilder builder) {
    }
}
