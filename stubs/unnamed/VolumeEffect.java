/* Stand-in for media3's ChannelMixingAudioProcessor: a mixing matrix per input channel count (i). */
package unnamed;

public class VolumeEffect {
    public final java.util.Map<Integer, ChannelGain> i = new java.util.HashMap<>();
}
