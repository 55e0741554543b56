/* Stand-in for kotlin's collection helpers maxOrNull(), toList(), toFloatArray(), contains(), first() and sortedWith(). */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ListHelper {
    public static Comparable maxOrNull(Iterable items) {
        Comparable max = null;
        for (Object item : items) {
            if (max == null || max.compareTo(item) < 0) {
                max = (Comparable) item;
            }
        }
        return max;
    }

    public static List toList(Iterable items) {
        ArrayList list = new ArrayList();
        for (Object item : items) {
            list.add(item);
        }
        return list;
    }

    public static float[] toFloatArray(java.util.Collection items) {
        float[] out = new float[items.size()];
        int i = 0;
        for (Object item : items) {
            out[i++] = ((Number) item).floatValue();
        }
        return out;
    }

    public static boolean contains(Iterable items, Object item) {
        for (Object each : items) {
            if (java.util.Objects.equals(each, item)) {
                return true;
            }
        }
        return false;
    }

    public static Object first(List items) {
        if (items.isEmpty()) {
            throw new java.util.NoSuchElementException("List is empty.");
        }
        return items.get(0);
    }

    public static List sortedWith(Iterable items, java.util.Comparator comparator) {
        List sorted = toList(items);
        sorted.sort(comparator);
        return sorted;
    }
}
