/* Stand-in for media3's MediaItem.ClippingProperties: the clip start and end in microseconds. */
package unnamed;

public class ClippingProperties {
    public final long startPositionUs;
    public final long endPositionUs;

    public ClippingProperties(ClippingConfiguration clipping) {
        startPositionUs = clipping.start;
        endPositionUs = clipping.end;
    }
}
