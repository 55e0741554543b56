/* Stand-in for media3's Effects: audio processors (a) and video effects (b). */
package unnamed;

public class EffectsHolder {
    public static final EffectsHolder c = new EffectsHolder(java.util.Collections.emptyList(), java.util.Collections.emptyList());
    public final java.util.List<?> a;
    public final java.util.List<?> b;

    public EffectsHolder(java.util.List<?> audioProcessors, java.util.List<?> videoEffects) {
        a = audioProcessors;
        b = videoEffects;
    }
}
