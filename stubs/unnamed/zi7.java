/* Stand-in for media3's MediaItem.ClippingConfiguration: the clip window of an item, in microseconds. */
package unnamed;

public class zi7 {
    public final long start;
    public final long end;

    public zi7(yi7 builder) {
        start = builder.start;
        end = builder.end;
    }

    public zi7 a() {
        return this;
    }
}
