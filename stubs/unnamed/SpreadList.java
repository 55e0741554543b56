/* Stand-in for kotlin's SpreadBuilder: gathers spread and single elements into one list. */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;

public final class SpreadList {
    public final ArrayList items;

    public SpreadList(int size) {
        this.items = new ArrayList(size);
    }

    public void addAll(Object[] elements) {
        Collections.addAll(items, elements);
    }

    public void add(Object element) {
        items.add(element);
    }
}
