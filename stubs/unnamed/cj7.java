/* Stand-in for media3's MediaItem.DrmConfiguration, built from its builder. */
package unnamed;

public class cj7 {
    public final java.util.UUID a;

    public cj7(bj7 builder) {
        a = builder.d;
    }
}
