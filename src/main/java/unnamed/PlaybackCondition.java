/* A remote-command session bound to a React context, with the buffer of commands it holds for it. */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PlaybackCondition {
    public static final Map instances = new ConcurrentHashMap();
    public WeakReference contextRef;
    public PendingBuffer buffer;
}
