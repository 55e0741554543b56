/* Stand-in for media3's EditedMediaItemSequence: its items (a) and track types (b). */
package unnamed;

public class qi3 {
    public static final Object e = java.util.Collections.emptyList();
    public final java.util.List<Object> a;
    public final wp5 b;
    public final boolean c;
    public final boolean d;

    public qi3(nq2 builder) {
        a = new java.util.ArrayList<>(((ep5) builder.y).items);
        b = (wp5) builder.X;
        c = b.contains(1);
        d = b.contains(2);
    }
}
