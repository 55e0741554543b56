/* Stand-in for kotlin's collection helpers under the name the code uses. */
package unnamed;

import java.util.Collection;

public class CollectionUtils {
    public static <T> boolean addAll(Collection<? super T> target, Iterable<? extends T> source) {
        boolean changed = false;
        for (T item : source) {
            changed |= target.add(item);
        }
        return changed;
    }

    public static int sizeOrDefault(Iterable items, int fallback) {
        return items instanceof Collection ? ((Collection) items).size() : fallback;
    }
}
