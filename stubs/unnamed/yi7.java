/* Stand-in for media3's MediaItem.ClippingConfiguration.Builder: clip start and end in microseconds. */
package unnamed;

public class yi7 {
    public long start;
    public long end = Long.MIN_VALUE;

    public yi7 b(long startUs) {
        start = startUs;
        return this;
    }

    public yi7 a(long endUs) {
        end = endUs;
        return this;
    }
}
