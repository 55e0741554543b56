/*
 * Relays memory pressure levels to the React host. Each call builds an IndexedRunnable from the
 * weak host reference, the level and the number 10, and passes it to execute on the strong host's
 * field c, so handling is not done inline in the caller.
 */
package unnamed;

import com.facebook.react.bridge.MemoryPressureListener;
import com.facebook.react.runtime.ReactHostImpl;

import java.lang.ref.WeakReference;

public final class WeakMemoryPressureListener implements MemoryPressureListener
{
    public final ReactHostImpl host;
    public final WeakReference hostRef;
    
    public WeakMemoryPressureListener(final ReactHostImpl host, final WeakReference hostRef) {
        this.host = host;
        this.hostRef = hostRef;
    }
    
    @Override
    public final void handleMemoryPressure(final int level) {
        this.host.c.execute(new IndexedRunnable(this.hostRef, level, 10));
    }
}
