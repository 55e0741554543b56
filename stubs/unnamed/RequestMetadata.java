/* Stand-in for media3's MediaItem.RequestMetadata (EMPTY). */
package unnamed;

public class RequestMetadata {
    public static final RequestMetadata EMPTY = new RequestMetadata();
}
