/* Stand-in for media3's EditedMediaItemSequence: its items (a) and track types (b). */
package unnamed;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

public class qi3 {
    public static final Object e = java.util.Collections.emptyList();
    public final java.util.List<Object> a;
    public final ImmutableSet<Integer> b;
    public final boolean c;
    public final boolean d;

    public qi3(nq2 builder) {
        a = new java.util.ArrayList<>(((ImmutableList.Builder<Object>) builder.y).build());
        b = (ImmutableSet<Integer>) builder.X;
        c = b.contains(1);
        d = b.contains(2);
    }
}
