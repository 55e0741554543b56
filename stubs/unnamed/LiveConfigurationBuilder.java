/* Stand-in for media3's MediaItem.LiveConfiguration.Builder (no settings used). */
package unnamed;

public class LiveConfigurationBuilder {
}
