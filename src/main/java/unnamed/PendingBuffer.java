/* Commands held for a session by id, guarded by lock (RemoteCommands is the module's). */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class PendingBuffer {
    public final Object lock = new Object();
    public final Map entries = new LinkedHashMap();
}
