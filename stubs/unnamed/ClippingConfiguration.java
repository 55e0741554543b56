/* Stand-in for media3's MediaItem.ClippingConfiguration: the clip window of an item, in microseconds. */
package unnamed;

public class ClippingConfiguration {
    public final long start;
    public final long end;

    public ClippingConfiguration(ClippingConfigurationBuilder builder) {
        start = builder.start;
        end = builder.end;
    }

    public ClippingConfiguration build() {
        return this;
    }
}
