/* Stand-in for kotlin's collection helpers maxOrNull() and toList(). */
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
}
