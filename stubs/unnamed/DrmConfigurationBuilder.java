/* Stand-in for media3's MediaItem.DrmConfiguration.Builder: the DRM scheme and licence uri, unset by default. */
package unnamed;

public class DrmConfigurationBuilder {
    public java.util.UUID scheme;
    public android.net.Uri licenseUri;
}
