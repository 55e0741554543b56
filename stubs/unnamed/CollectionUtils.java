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

    // kotlin's collectionToArray: copies by iterating, so a collection may call it from its own toArray.
    public static Object[] toArray(Collection<?> c) {
        Object[] out = new Object[c.size()];
        int i = 0;
        for (Object e : c) {
            out[i++] = e;
        }
        return out;
    }

    public static Object[] toArray(Collection<?> c, Object[] into) {
        Object[] all = toArray(c);
        if (into.length < all.length) {
            into = (Object[]) java.lang.reflect.Array.newInstance(into.getClass().getComponentType(), all.length);
        }
        System.arraycopy(all, 0, into, 0, all.length);
        if (into.length > all.length) {
            into[all.length] = null;
        }
        return into;
    }

    public static int capacity(Iterable items, int fallback) {
        return sizeOrDefault(items, fallback);
    }

    public static int sizeOrDefault(Iterable items, int fallback) {
        return items instanceof Collection ? ((Collection) items).size() : fallback;
    }
}
