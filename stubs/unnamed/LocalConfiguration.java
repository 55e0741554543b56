/* Stand-in for media3's MediaItem.LocalConfiguration: where an item's media is (uri) and its MIME type. */
package unnamed;

public class LocalConfiguration {
    public final android.net.Uri uri;
    public final String mimeType;

    public LocalConfiguration(android.net.Uri uri, String mimeType, DrmConfiguration drm, Object ads, java.util.List<?> streamKeys,
            String customCacheKey, Object subtitles, long imageDurationMs) {
        this.uri = uri;
        this.mimeType = mimeType;
    }
}
