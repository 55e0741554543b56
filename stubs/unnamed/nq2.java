/* Stand-in for media3's EditedMediaItemSequence.Builder: the items (y) and the track types (X, -2 when automatic). */
package unnamed;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

public class nq2 {
    public final Object y = ImmutableList.builder();
    public Object X;

    public nq2(ImmutableSet<Integer> trackTypes) {
        X = trackTypes;
    }

    public nq2(java.util.List<?> items) {
        ((ImmutableList.Builder<Object>) y).addAll(items);
        X = ImmutableSet.of(-2);
    }
}
