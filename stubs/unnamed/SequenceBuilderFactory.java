/* Stand-in for media3's Composition.Builder (its sequences b, settings c, effects d) and Composition. */
package unnamed;

public class SequenceBuilderFactory {
    public java.util.List<Object> b;
    public Object c;
    public EffectsHolder d;
    public Object e;
    public Object f;

    public Composition a() {
        return new Composition(this);
    }

    public static class Composition {
        public final java.util.List<Object> b;
        public final Object c;
        public final EffectsHolder d;
        public final Object e;
        public final Object f;

        Composition(SequenceBuilderFactory builder) {
            // Shares b without copying or checking it; media3 stores an immutable, non-empty copy
            // of the sequences.
            b = builder.b;
            c = builder.c;
            d = builder.d;
            e = builder.e;
            f = builder.f;
        }
    }
}
