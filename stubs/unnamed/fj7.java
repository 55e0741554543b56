/* Stand-in for media3's MediaItem.LocalConfiguration: where an item's media is (a) and its MIME type (b). */
package unnamed;

public class fj7 {
    public final android.net.Uri a;
    public final String b;

    public fj7(android.net.Uri uri, String mimeType, cj7 drm, Object ads, java.util.List<?> streamKeys,
            String customCacheKey, Object subtitles, long imageDurationMs) {
        a = uri;
        b = mimeType;
    }
}
