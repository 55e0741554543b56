/* Stand-in for media3's MediaItem.ClippingConfiguration.Builder: clip start and end in microseconds. */
package unnamed;

public class ClippingConfigurationBuilder {
    public long start;
    public long end = Long.MIN_VALUE;

    public ClippingConfigurationBuilder setStartPositionUs(long startUs) {
        start = startUs;
        return this;
    }

    public ClippingConfigurationBuilder setEndPositionUs(long endUs) {
        end = endUs;
        return this;
    }
}
