/* Stand-in for kotlin's removeAll(predicate) on a mutable collection, under two names. */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

public final class CollectionOps {
    public static boolean removeMatching(Collection items, UnaryCallback predicate) {
        boolean removed = false;
        for (Iterator it = items.iterator(); it.hasNext(); ) {
            if (Boolean.TRUE.equals(predicate.invoke(it.next()))) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }

    /**
     * A null predicate passes on empty input, unlike Java's removeIf.
     */
    public static boolean removeIf(Collection items, UnaryCallback predicate) {
        return removeMatching(items, predicate);
    }
}
