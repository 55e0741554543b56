/* Stand-in for media3's MediaItem.ClippingProperties: the clip start (a) and end (b) in microseconds. */
package unnamed;

public class aj7 {
    public final long a;
    public final long b;

    public aj7(zi7 clipping) {
        a = clipping.start;
        b = clipping.end;
    }
}
