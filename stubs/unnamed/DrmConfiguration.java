/* Stand-in for media3's MediaItem.DrmConfiguration, built from its builder. */
package unnamed;

public class DrmConfiguration {
    public final java.util.UUID scheme;

    public DrmConfiguration(DrmConfigurationBuilder builder) {
        scheme = builder.scheme;
    }
}
