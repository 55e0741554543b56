/* Stand-in for media3's EditedMediaItemSequence.Builder: the items (y) and the track types (X, -2 when automatic). */
package unnamed;

public class nq2 {
    public final Object y = new ep5();
    public Object X;

    public nq2(wp5 trackTypes) {
        X = trackTypes;
    }

    public nq2(java.util.List<?> items) {
        ((ep5) y).d(items);
        X = new c9b(-2);
    }
}
