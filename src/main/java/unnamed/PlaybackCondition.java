/*
 * A remote-command session bound to a React context, with the buffer of commands it holds for it,
 * and whether JavaScript is ready to take its commands (isMet).
 */
package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class PlaybackCondition {
    public static final Map instances = new ConcurrentHashMap();
    public WeakReference contextRef;
    public PendingBuffer buffer;
    public ConditionListener listener;

    public abstract boolean isMet(Context context);
}
