/* Stand-in for media3's MediaItem.DrmConfiguration.Builder: the DRM scheme and licence uri, unset by default. */
package unnamed;

public class bj7 {
    public java.util.UUID d;
    public android.net.Uri e;
}
