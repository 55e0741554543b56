/* A first-in first-out list of queued items. */
package unnamed;

import java.util.ArrayList;

public class CommandQueue extends ArrayList<Object> {
    public Object firstOrNull() {
        return isEmpty() ? null : get(0);
    }

    public Object removeFirst() {
        return remove(0);
    }
}
