/* Stand-in for Compose's MutableObjectList: items content[0..size). */
package unnamed;

import java.util.Arrays;

public class MutableObjectList {
    public Object[] content = new Object[4];
    public int size;

    /**
     * Returns nothing here; Compose's add returns true.
     */
    public void add(Object item) {
        if (size == content.length) {
            content = Arrays.copyOf(content, size * 2);
        }
        content[size++] = item;
    }
}
