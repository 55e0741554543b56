/*
 * Keeps the listener and lifecycle bookkeeping for media sources. Every prepared listener hears
 * timeline updates through refreshSourceInfo, and a separate enabled set drives onEnabled and
 * onDisabled. Subclasses supply the period, preparation and release hooks. The two
 * CopyOnWriteArrayList-backed dispatchers hold media and DRM event listeners.
 */
package unnamed;

import android.os.Looper;
import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseMediaSource {
    public c29 sourceInfoListener;
    public eh0 allocator;
    public final ArrayList eventListeners = new ArrayList(1);
    public final HashSet enabledListeners = new HashSet(1);
    public final so4 eventDispatchers = new so4(new CopyOnWriteArrayList(), 0, null);
    public final ze3 drmEventDispatchers = new ze3(new CopyOnWriteArrayList(), 0, null);
    /**
     * A null looper means the source is not prepared. The first prepareSource binds the calling
     * thread's looper, and the last releaseSource clears it.
     */
    public Looper looper = null;
    public acc timeline = null;

    public acc getTimeline() {
        return null;
    }

    public boolean isCompatible() {
        return true;
    }

    public boolean supportsMediaItem(jj7 mediaItem) {
        return false;
    }

    public final void removeDrmEventListener(af3 listener) {
        Iterator it = this.drmEventDispatchers.c.iterator();
        while (it.hasNext()) {
            ye3 entry = (ye3) it.next();
            // Listeners are compared by identity. Removing while iterating is allowed because a
            // CopyOnWriteArrayList iterator walks a snapshot.
            if (entry.b == listener) {
                this.drmEventDispatchers.c.remove(entry);
            }
        }
    }

    public void onSourceInfoRefreshed(acc timeline) {
        refreshSourceInfo(timeline);
    }

    public final void prepareSource(mr7 listener, c29 sourceInfoListener, eh0 allocator) {
        Looper currentLooper = Looper.myLooper();
        Looper looper = this.looper;
        // The condition passed to Preconditions.checkArgument requires every prepare to run on
        // the bound looper's thread, unless no looper is bound yet.
        Preconditions.checkArgument(looper == null || looper == currentLooper);
        this.sourceInfoListener = sourceInfoListener;
        this.allocator = allocator;
        acc timeline = this.timeline;
        this.eventListeners.add(listener);
        // Only the first listener triggers prepareSourceInternal. A later listener is enabled and
        // given the timeline at once if one exists; otherwise it waits for refreshSourceInfo
        // without being enabled.
        if (this.looper == null) {
            this.looper = currentLooper;
            this.enabledListeners.add(listener);
            prepareSourceInternal(allocator.b());
        } else if (timeline != null) {
            addEventListener(listener);
            listener.a(this, timeline);
        }
    }

    public final void refreshSourceInfo(acc timeline) {
        this.timeline = timeline;
        Iterator it = this.eventListeners.iterator();
        while (it.hasNext()) {
            ((mr7) it.next()).a(this, timeline);
        }
    }

    public final void releaseSource(mr7 listener) {
        ArrayList listeners = this.eventListeners;
        listeners.remove(listener);
        // While other listeners remain, only this one is disabled. The last release resets all
        // state before releaseSourceInternal.
        if (!listeners.isEmpty()) {
            removeEventListener(listener);
            return;
        }
        this.looper = null;
        this.timeline = null;
        this.sourceInfoListener = null;
        this.enabledListeners.clear();
        releaseSourceInternal();
    }

    public final void removeEventListener(mr7 listener) {
        HashSet enabled = this.enabledListeners;
        boolean wasEmpty = enabled.isEmpty();
        enabled.remove(listener);
        // onDisabled runs only on the change from some enabled listeners to none.
        if (!wasEmpty && enabled.isEmpty()) {
            onDisabled();
        }
    }

    public final void removeMediaEventListener(qr7 listener) {
        CopyOnWriteArrayList dispatchers = (CopyOnWriteArrayList) this.eventDispatchers.Y;
        Iterator it = dispatchers.iterator();
        while (it.hasNext()) {
            pr7 entry = (pr7) it.next();
            if (entry.b == listener) {
                dispatchers.remove(entry);
            }
        }
    }

    public void onItemUpdated(jj7 mediaItem) {
    }

    public final void addEventListener(mr7 listener) {
        // Throws NullPointerException while no looper is bound, that is, before prepareSource.
        this.looper.getClass();
        HashSet enabled = this.enabledListeners;
        boolean wasEmpty = enabled.isEmpty();
        enabled.add(listener);
        if (wasEmpty) {
            onEnabled();
        }
    }

    public void onEnabled() {
    }

    public void onDisabled() {
    }

    public final so4 createEventDispatcher(lr7 periodId) {
        // The new so4 shares the same listener list, so it sees listeners added or removed later.
        return new so4((CopyOnWriteArrayList) this.eventDispatchers.Y, 0, periodId);
    }

    public abstract ul7 createPeriod(lr7 periodId, ce context, long startPosition);

    public abstract jj7 getMediaItem();

    public abstract void checkSourceError();

    public abstract void prepareSourceInternal(op2 transferListener);

    public abstract void releasePeriod(ul7 period);

    public abstract void releaseSourceInternal();
}
