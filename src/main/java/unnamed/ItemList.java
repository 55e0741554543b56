/*
 * Holds a list of items. The List constructor stores the list as given; the ArrayList constructor
 * stores an unmodifiable view of it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemList {
    public final List items;

    public ItemList(List items) {
        this.items = items;
    }

    public ItemList(ArrayList mutableItems) {
        this.items = Collections.unmodifiableList(mutableItems);
    }

    public int size() {
        return items.size();
    }

    public Object get(int index) {
        return items.get(index);
    }
}
