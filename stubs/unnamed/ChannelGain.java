/* Stand-in for media3's ChannelMixingMatrix: input (a) and output (b) channel counts, scaled by c. */
package unnamed;

public class ChannelGain {
    public final int a;
    public final int b;
    public final float c;

    private ChannelGain(int in, int out, float scale) {
        a = in;
        b = out;
        c = scale;
    }

    public static ChannelGain a(int in, int out) {
        return new ChannelGain(in, out, 1f);
    }

    public ChannelGain b(float scale) {
        return new ChannelGain(a, b, c * scale);
    }
}
