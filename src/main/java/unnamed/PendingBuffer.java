/* Commands held for a session, guarded by lock. */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class PendingBuffer {
    public final Object lock = new Object();
    public final List entries = new ArrayList();
}
