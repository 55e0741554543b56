/*
 * Buffers player events on the main thread until a live React context can take them, and keeps a
 * partial wake lock held while any session still has pending deadlines. enqueue filters and
 * coalesces events into a capped backlog that expires by age. It also registers a listener on the
 * app's React host and schedules delivery on the main thread. attachContext records the context
 * and clears buffers owned by other contexts. The timer and wake-lock methods share
 * activeSessions, the lazily created wakeLock and the clock.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.runtime.ReactHostImpl;
import com.galvator.app.MainApplication;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.WeakHashMap;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SpreadBuilder;

public class PlaybackEventBroker {
    public static final PlaybackEventBroker INSTANCE;
    public static final Handler mainHandler;
    public static final IndexedCallback indexedCallback;
    /**
     * Weak keys, so a session held nowhere else leaves the map without being removed explicitly.
     */
    public static final WeakHashMap activeSessions;
    public static Context appContext;
    public static final CommandQueue dispatchQueue;
    public static final CommandQueue eventQueue;
    public static long sequence;
    public static final ClockSource clock;
    /**
     * Kept apart from eventQueue, so at most one browse refresh waits at a time and it never
     * counts toward the cap.
     */
    public static QueuedEvent latestBrowseRefresh;
    public static ReactHostHandle reactHost;
    public static HostAttachListener reactHostListener;
    /**
     * Weak, so the broker never keeps a torn-down React context alive; findReactContext uses it
     * only when the host has no active context.
     */
    public static WeakReference reactContextRef;
    public static PowerManager.WakeLock wakeLock;
    public static final BiCallback wakeLockAcquire;
    public static final BiCallback wakeLockAcquirer;
    public static final UnaryCallback wakeLockRelease;

    /**
     * Holds the wake lock until the latest deadline across all sessions or the given time,
     * whichever is later. For example, a latest deadline of 10000 with l = 12000 and now = 9000
     * gives 3000 ms. If no deadline lies in the future, the lock is released.
     */
    public static final void refreshWakeLock(Long l) {
        Collection collectionValues = activeSessions.values();
        collectionValues.getClass();
        ArrayList arrayList = new ArrayList();
        for (SessionTimers session : (Iterable<SessionTimers>) collectionValues) {
            Long latest = (Long) CollectionsKt.maxOrNull(session.deadlines.values());
            if (latest != null) {
                arrayList.add(latest);
            }
        }
        Long latestDeadline = (Long) CollectionsKt.maxOrNull((Iterable<Long>) arrayList);
        // A null argument and an empty deadline set both count as 0, which is always in the past,
        // so the result is then negative.
        long jMax = Math.max(latestDeadline != null ? latestDeadline.longValue() : 0L, l != null ? l.longValue() : 0L) - now();
        if (jMax <= 0) {
            releaseWakeLock();
            return;
        }
        Context context = appContext;
        if (context != null) {
            PowerManager.WakeLock wakeLock2 = wakeLock;
            if (wakeLock2 == null) {
                Object systemService = context.getSystemService("power");
                systemService.getClass();
                PowerManager.WakeLock wakeLockNewWakeLock = ((PowerManager) systemService).newWakeLock(1, "trackplayer:EventBroker");
                // Not reference counted, so repeated acquires on each refresh do not stack and a
                // single release frees the lock.
                wakeLockNewWakeLock.setReferenceCounted(false);
                wakeLock = wakeLockNewWakeLock;
                wakeLock2 = wakeLockNewWakeLock;
            }
            wakeLockAcquire.invoke(wakeLock2, Long.valueOf(jMax));
            logEvent$default(null, "wakelock-acquire", null, Long.valueOf(jMax), 4);
        }
    }

    /**
     * Drops buffered entries of PlaybackCondition instances bound to a different context than the
     * current live one. The host listener is removed afterwards because a context is now attached.
     */
    public static final void attachContext(ReactApplicationContext reactApplicationContext) {
        reactContextRef = new WeakReference(reactApplicationContext);
        appContext = reactApplicationContext.getApplicationContext();
        Context context = appContext;
        ReactApplicationContext reactContext = context != null ? findReactContext(context) : null;
        if (reactContext != null) {
            // Clear buffered work that belongs to any other React context.
            Collection collectionValues = PlaybackCondition.instances.values();
            ArrayList arrayList = new ArrayList();
            for (Object obj : collectionValues) {
                if (((PlaybackCondition) obj).contextRef.get() != reactContext) {
                    arrayList.add(obj);
                }
            }
            for (PlaybackCondition condition : (ArrayList<PlaybackCondition>) arrayList) {
                PendingBuffer buffer = condition.buffer;
                if (buffer != null) {
                    // Cleared under the buffer's own lock so it cannot race with writers adding
                    // entries.
                    synchronized (buffer.lock) {
                        buffer.entries.clear();
                    }
                }
            }
        }
        ReactHostHandle reactHost2 = reactHost;
        HostAttachListener listener = reactHostListener;
        if (reactHost2 != null && listener != null) {
            unregisterListener(reactHost2, listener);
        }
    }

    /**
     * Posted to the main handler because findReactContext only runs on the main looper.
     */
    public static final void dispatchEvent(Context context, BrokerEvent event) {
        context.getClass();
        event.getClass();
        TaskRunnable runnable = new TaskRunnable(context, event, null, null, 3);
        Handler handler = mainHandler;
        handler.post(runnable);
    }

    /**
     * Prefers the host's current context when it has an active instance, then the weakly held
     * context, else null. Off the main thread it reaches ErrorHelper.fail instead of looking
     * anything up.
     */
    public static final ReactApplicationContext findReactContext(Context context) {
        context.getClass();
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            ReactContext currentContext = null;
            MainApplication mainApplication = context instanceof MainApplication ? (MainApplication) context : null;
            ReactHostHandle reactHostInstance;
            if (mainApplication != null) {
                try {
                    reactHostInstance = mainApplication.getReactHost();
                } catch (RuntimeException e) {
                    reactHostInstance = null;
                }
            } else {
                reactHostInstance = null;
            }
            if (reactHostInstance != null) {
                currentContext = ((ReactHostImpl) reactHostInstance).g();
            }
            ReactApplicationContext reactApplicationContext = currentContext instanceof ReactApplicationContext ? (ReactApplicationContext) currentContext : null;
            if (reactApplicationContext != null && !reactApplicationContext.hasActiveReactInstance()) {
                reactApplicationContext = null;
            }
            if (reactApplicationContext != null) {
                return reactApplicationContext;
            }
            WeakReference weakReference = reactContextRef;
            if (weakReference != null) {
                ReactApplicationContext reactApplicationContext2 = (ReactApplicationContext) weakReference.get();
                if (reactApplicationContext2 != null && reactApplicationContext2.hasActiveReactInstance()) {
                    return reactApplicationContext2;
                }
            }
            return null;
        }
        ErrorHelper.fail("Check failed.");
        return null;
    }

    /**
     * When a harness run id is stored in preferences, the run id and the command's sequence are
     * appended to the event's pairs. Otherwise, or if that map comes back null, only the event's
     * own pairs are sent. Errors while reading preferences are ignored.
     */
    public static WritableMap buildEventMap(QueuedEvent cmd) {
        BrokerEvent event = cmd.event;
        Context context = appContext;
        String strString = null;
        if (context != null) {
            try {
                SharedPreferences sharedPreferences = context.getSharedPreferences("TrackPlayerPrefs", 0);
                if (sharedPreferences != null) {
                    strString = sharedPreferences.getString("RNTPHarnessRunId", null);
                }
            } catch (RuntimeException e) {
            }
        }
        String str = strString;
        if (str != null) {
            SpreadBuilder spread = new SpreadBuilder(3);
            spread.addSpread(event.toPairs());
            spread.add(new Pair("__rntpHarnessRunId", str));
            spread.add(new Pair("__rntpHarnessSequence", Long.valueOf(cmd.sequence)));
            WritableMap writableMap = ReactMaps.writableMapOf((Pair[]) spread.toArray(new Pair[spread.size()]));
            if (writableMap != null) {
                return writableMap;
            }
        }
        Pair[] pairs = event.toPairs();
        return ReactMaps.writableMapOf((Pair[]) Arrays.copyOf(pairs, pairs.length));
    }

    /**
     * The scan stops at the first entry whose createdAt is not older than the cutoff, so later
     * entries are not checked. With now = 1000000 the cutoff is 700000: an entry made at 650000 is
     * dropped, and one made at 720000 ends the loop.
     */
    public static void dropExpired() {
        // Events older than five minutes are dropped.
        long jNow = now() - 300000;
        while (true) {
            CommandQueue commandQueue = eventQueue;
            QueuedEvent queued = (QueuedEvent) commandQueue.peekFirst();
            if (queued == null || queued.createdAt >= jNow) {
                break;
            } else {
                dropEvent$default((QueuedEvent) commandQueue.removeFirst(), "drop-ttl");
            }
        }
        QueuedEvent browseRefresh = latestBrowseRefresh;
        if (browseRefresh != null) {
            if (!(browseRefresh.createdAt < jNow)) {
                browseRefresh = null;
            }
            if (browseRefresh != null) {
                dropEvent$default(browseRefresh, "drop-ttl");
                latestBrowseRefresh = null;
            }
        }
    }

    /**
     * Remote-command events are never queued: their onDrop callback runs and they are logged as
     * dropped. Other events pass through expiry, coalescing and the size cap. Then a host listener
     * is registered if the host changed, and boot work is scheduled on the main thread.
     */
    public static void enqueue(QueuedEvent cmd) {
        BrokerEvent event = cmd.event;
        if (ZeroArgHelper.startsWith(event.getType().key, "event.remote-", false)) {
            Loader loader = cmd.onDrop;
            if (loader != null) {
                loader.invoke();
            }
            dropEvent$default(cmd, "drop-remote");
            Log.w("TrackPlayer", "Dropping " + event.getType().key + ": no React context; stale remote commands are never replayed.");
            return;
        }
        // Expiry runs first so stale entries do not use up cap slots before the new event arrives.
        dropExpired();
        if (event.getType() == BrokerEventType.BROWSE_REFRESH_REQUESTED) {
            QueuedEvent previous = latestBrowseRefresh;
            if (previous != null) {
                dropEvent$default(previous, "drop-coalesced");
            }
            latestBrowseRefresh = cmd;
        } else {
            BrokerEventType type = event.getType();
            BrokerEventType progressType = BrokerEventType.PLAYBACK_PROGRESS_UPDATED;
            CommandQueue commandQueue = eventQueue;
            if (type == progressType) {
                // Before a progress update is appended, queued entries matched by
                // UnaryCallback(24) are removed.
                CollectionOps.removeMatching(commandQueue, new UnaryCallback(24));
            }
            commandQueue.addLast(cmd);
            // The cap is 64; adding a 65th entry drops the oldest one with reason "drop-cap".
            while (commandQueue.count > 64) {
                dropEvent$default((QueuedEvent) commandQueue.removeFirst(), "drop-cap");
            }
        }
        ReactApplicationContext reactApplicationContext = null;
        logEvent$default(cmd, "backlog", null, null, 12);
        Context context2 = appContext;
        if (context2 != null) {
            MainApplication mainApplication = context2 instanceof MainApplication ? (MainApplication) context2 : null;
            ReactHostHandle reactHostInstance;
            if (mainApplication != null) {
                try {
                    reactHostInstance = mainApplication.getReactHost();
                } catch (RuntimeException e) {
                    reactHostInstance = null;
                }
            } else {
                reactHostInstance = null;
            }
            // Registers only when the host differs from the one already tracked, so repeated
            // enqueues add one listener per host.
            if (reactHostInstance != null && reactHost != reactHostInstance) {
                reactHost = reactHostInstance;
                HostAttachListener listener = new HostAttachListener(0, reactHostInstance);
                reactHostListener = listener;
                ((ReactHostImpl) reactHostInstance).q.add(listener);
                Context context3 = appContext;
                if (context3 != null) {
                    reactApplicationContext = findReactContext(context3);
                }
                // If a context is already live, the listener is removed at once and delivery is
                // posted directly, rather than waiting for an attach callback.
                if (reactApplicationContext != null) {
                    unregisterListener(reactHostInstance, listener);
                    mainHandler.post(new ReactContextTask(reactApplicationContext, 2));
                }
            }
        }
        Context context4 = appContext;
        if (context4 != null) {
            BootState bootState = RuntimeBootHelper.bootState;
            Context applicationContext = context4.getApplicationContext();
            RuntimeBootHelper.runOnMainThread(new AppContextTask(applicationContext, 4));
        }
    }

    /**
     * Every timestamp and deadline here comes from this one clock, so age checks and wake-lock
     * durations share a time base.
     */
    public static long now() {
        return ((Number) clock.invoke()).longValue();
    }

    /**
     * Runs inline when already on the main looper; otherwise posts, so the loader then runs later
     * and asynchronously.
     */
    public static final void runOnMainThread(Loader loader) {
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            loader.invoke();
            return;
        }
        Handler handler = mainHandler;
        MainThreadRunnable runnable = new MainThreadRunnable(loader, 7);
        handler.post(runnable);
    }

    public static final void releaseWakeLock() {
        PowerManager.WakeLock wakeLock2 = wakeLock;
        // Does nothing unless the lock exists and is held, so calling it repeatedly is harmless.
        if (wakeLock2 == null || !wakeLock2.isHeld()) {
            return;
        }
        wakeLockRelease.invoke(wakeLock2);
        logEvent$default(null, "wakelock-release", null, null, 12);
    }

    /**
     * The stored host and listener are cleared only when both match, so removing an older pair
     * never erases a newer registration.
     */
    public static final void unregisterListener(ReactHostHandle host, InstanceEventListener listener) {
        ReactHostImpl reactHostImpl = (ReactHostImpl) host;
        reactHostImpl.getClass();
        reactHostImpl.q.remove(listener);
        if (reactHost == host && reactHostListener == listener) {
            reactHost = null;
            reactHostListener = null;
        }
    }

    /**
     * Takes the refresh path as soon as one session has any deadline. refreshWakeLock may still
     * release the lock if every deadline has passed.
     */
    public static final void updateWakeLock() {
        Collection collectionValues = activeSessions.values();
        collectionValues.getClass();
        Iterable collection = (Iterable) collectionValues;
        if (!((Collection) collection).isEmpty()) {
            for (SessionTimers session : (Iterable<SessionTimers>) collection) {
                if (!session.deadlines.isEmpty()) {
                    refreshWakeLock(null);
                    return;
                }
            }
        }
        releaseWakeLock();
    }

    static {
        PlaybackEventBroker bVar = new PlaybackEventBroker();
        INSTANCE = bVar;
        // Bound to the main looper, so every post from this class runs on the UI thread.
        mainHandler = new Handler(Looper.getMainLooper());
        indexedCallback = new IndexedCallback(6);
        dispatchQueue = new CommandQueue();
        eventQueue = new CommandQueue();
        // Sequences start at 1; logEvent$default logs 0 for log lines that have no command.
        sequence = 1L;
        clock = ClockSource.INSTANCE;
        activeSessions = new WeakHashMap();
        wakeLockAcquirer = new BiCallback(25);
        wakeLockAcquire = new BiCallback(26);
        wakeLockRelease = new UnaryCallback(23);
    }

    // Bit 4 of the mask derives the type name from the event; bit 8 omits the duration.
    public static void logEvent$default(QueuedEvent cmd, String str, String str2, Long l, int i) {
        String typeName;
        if ((i & 4) != 0) {
            typeName = "-";
            if (cmd != null) {
                BrokerEvent event = cmd.event;
                if (event != null) {
                    BrokerEventType type = event.getType();
                    if (type != null) {
                        typeName = type.key;
                    }
                }
            }
        } else {
            typeName = str2;
        }
        BootLogger.log(appContext, RuntimeBootHelper.bootAttempt, cmd != null ? cmd.sequence : 0L, str, typeName, (i & 8) != 0 ? null : l);
    }

    public static void dropEvent$default(QueuedEvent queued, String str) {
        logEvent$default(queued, str, null, null, 12);
    }

    // The drain's names for the pending queue and for the drain itself.
    public static final CommandQueue pendingEvents = dispatchQueue;
    public static final Runnable refreshRunnable = indexedCallback;

    /**
     * True when events wait in the backlog for a React context once expired ones are dropped.
     */
    public static boolean hasFreshBacklog() {
        dropExpired();
        return eventQueue.count > 0 || latestBrowseRefresh != null;
    }

    /**
     * A React context is live (module start, host start or boot): attach it and drain.
     */
    public static void onBootRuntimeReady(ReactApplicationContext reactApplicationContext) {
        attachContext(reactApplicationContext);
        mainHandler.post(refreshRunnable);
    }

    /**
     * The module is going away: its context is no longer the one to fall back on.
     */
    public static void detach(ReactApplicationContext reactApplicationContext) {
        if (reactContextRef != null && reactContextRef.get() == reactApplicationContext) {
            reactContextRef = null;
        }
    }

    /**
     * JavaScript finished the headless task it was handed with this token.
     */
    public static void completeHeadlessTask(String token, Context context) {
        b25 taskContext = lx0.C((ReactContext) context);
        SessionTimers timers = (SessionTimers) activeSessions.get(taskContext);
        Integer taskId = timers != null ? timers.taskIds.remove(token) : null;
        if (taskId != null) {
            taskContext.finishTask(taskId);
        }
    }
}
