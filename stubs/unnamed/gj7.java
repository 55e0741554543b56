/* Stand-in for media3's MediaItem.RequestMetadata.EMPTY. */
package unnamed;

public class gj7 {
    public static final gj7 d = new gj7();
}
