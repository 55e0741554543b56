/*
 * Runs one of several unrelated tasks, chosen by the kind fixed at construction, all from the
 * single run method. Some kinds only touch framework classes: updating layout-bound flags on
 * registered AndroidComposeView instances, killing the process, calling
 * MLRNTransformRequestModule, or logging a React marker. Kinds 2 and 3 evaluate adaptive tuning
 * results and expire registry entries. Each of those reposts its own task on AdaptiveController's
 * handler, so they repeat every 2 and 10 seconds. Kind 6 drains the playback event queue into
 * React Native, choosing per event between direct emission and a headless task.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import androidx.compose.ui.platform.AndroidComposeView;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactMarker;
import com.facebook.react.bridge.ReactMarkerConstants;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.runtime.ReactHostImpl;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.hotupdater.HotUpdaterRestartActivity;

import java.lang.ref.Reference;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

import org.maplibre.reactnative.modules.MLRNTransformRequestModule;

public class MultiTaskRunnable implements Runnable {

    /**
     * Selects the branch in run; any value above 13 falls to the default log message.
     */
    public final int kind;

    public MultiTaskRunnable(int kind) {
        this.kind = kind;
    }

    private final void noop() {}

    @Override
    public final void run() {
        boolean showLayoutBounds;
        switch (this.kind) {
            case 0:
                // Only reads a static field; no other work is done.
                int receiverFlag = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
            case 1:
                MutableObjectList views = AndroidComposeView.Y1;
                // The view list is locked while it is walked, so its array and count stay
                // consistent during the loop.
                synchronized (views) {
                    // Below API 30 each view's flag is set from yx5.x(), and LayoutBoundsRefresh kind 2 is posted
                    // only when that changed the value; from API 30 every view gets LayoutBoundsRefresh kind 3
                    // posted unconditionally.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        Object[] items = views.content;
                        int count = views.size;
                        for (int index = 0; index < count; index++) {
                            AndroidComposeView androidComposeView = (AndroidComposeView) items[index];
                            showLayoutBounds = androidComposeView.getShowLayoutBounds();
                            Class cls = AndroidComposeView.V1;
                            androidComposeView.setShowLayoutBounds(yx5.x());
                            if (showLayoutBounds != androidComposeView.getShowLayoutBounds()) {
                                androidComposeView.post(new LayoutBoundsRefresh(androidComposeView, 2));
                            }
                        }
                    } else {
                        Object[] items = views.content;
                        int count = views.size;
                        for (int index = 0; index < count; index++) {
                            AndroidComposeView androidComposeView = (AndroidComposeView) items[index];
                            androidComposeView.post(new LayoutBoundsRefresh(androidComposeView, 3));
                        }
                    }
                }
                return;
            case 2:
                // Roll pending deltas back when slow or failed ratios are too high, commit them when nearly all succeeded
                ConcurrentHashMap deltas = AdaptiveController.pendingDeltas;
                // getAndSet(0) reads and resets each counter in one atomic step, so each window
                // counts only results since the previous run and none slip in between read and
                // reset.
                int successes = AdaptiveController.successCount.getAndSet(0);
                int slow = AdaptiveController.slowCount.getAndSet(0);
                int failures = AdaptiveController.failureCount.getAndSet(0);
                int total = successes + slow + failures;
                if (total > 0) {
                    // Worked: 30 successes, 8 slow and 2 failures give 40 in total, with slow 0.2
                    // and failed 0.05, so neither rollback nor commit runs, yet the deltas are
                    // still cleared.
                    float successRatio = ((float) successes) / ((float) total);
                    float slowRatio = ((float) slow) / ((float) total);
                    float failureRatio = ((float) failures) / ((float) total);
                    // Comparisons are strict: with no slow results, 10 failures in 100 (0.1) do
                    // not roll back, and 49 successes in 50 (0.98) do not commit.
                    if (slowRatio > 0.25f || failureRatio > 0.1f) {
                        for (Map.Entry entry : (Set<Map.Entry>) deltas.entrySet()) {
                            AdaptiveController.applyDelta((TuningTarget) entry.getKey(), -((Number) entry.getValue()).intValue());
                        }
                    } else if (successRatio > 0.98f) {
                        for (Map.Entry entry2 : (Set<Map.Entry>) deltas.entrySet()) {
                            AdaptiveController.applyDelta((TuningTarget) entry2.getKey(), ((Number) entry2.getValue()).intValue());
                        }
                    }
                    // Clearing happens only when some result arrived, so a window with no results
                    // keeps the pending deltas for the next run.
                    deltas.clear();
                }
                ((Handler) AdaptiveController.handler.getValue()).postDelayed(AdaptiveController.evaluateTask, 2000);
                return;
            case 3:
                {
                    // Release entries registered more than 10 seconds ago
                    long cutoff = System.currentTimeMillis() - 10000L;
                    ConcurrentHashMap entries = PendingRegistry.entries;
                    Date date = new Date(cutoff);
                    synchronized (entries) {
                        // Expired entries are gathered in one pass and disposed in a second, so
                        // the map is changed only after the scan ends.
                        LinkedHashMap expired = new LinkedHashMap<>();
                        for (Map.Entry entry : (Set<Map.Entry>) entries.entrySet()) {
                            // Only entries strictly older than the cutoff expire; one created
                            // exactly at it survives until the next pass.
                            if (((RegisteredEntry) entry.getValue()).createdAt.compareTo(date) < 0) {
                                expired.put(entry.getKey(), entry.getValue());
                            }
                        }
                        for (Map.Entry entry : (Set<Map.Entry>) expired.entrySet()) {
                            ((RegisteredEntry) entry.getValue()).handle.dispose();
                            PendingRegistry.entries.remove(entry.getKey());
                        }
                    }
                    ((Handler) AdaptiveController.handler.getValue()).postDelayed(AdaptiveController.cleanupTask, 10000L);
                    return;
                }
            case 4:
                throw null;
            case 5:
                return;
            case 6:
                PlaybackEventType browseRefresh = PlaybackEventType.BROWSE_REFRESH_REQUESTED;
                EventDeque eventQueue = PlaybackEventBroker.eventQueue;
                PlaybackEventBroker.mainHandler.removeCallbacks(PlaybackEventBroker.refreshRunnable);
                while (true) {
                    Context context = PlaybackEventBroker.appContext;
                    // The React context is looked up again on every pass, so a context that
                    // appears mid-drain is used for the rest of the queue.
                    ReactContext reactContext = context != null ? PlaybackEventBroker.findReactContext(context) : null;
                    if (reactContext != null) {
                        PlaybackEventBroker.dropExpired();
                        // Pending events are inserted at the front, ahead of anything already
                        // queued.
                        eventQueue.addAll(0, PlaybackEventBroker.pendingEvents);
                        PlaybackEventBroker.pendingEvents.clear();
                        QueuedEvent latest = PlaybackEventBroker.latestBrowseRefresh;
                        if (latest != null) {
                            boolean coalesced = false;
                            if (!eventQueue.isEmpty()) {
                                Iterator it = eventQueue.iterator();
                                while (it.hasNext()) {
                                    if (((QueuedEvent) it.next()).event.getType() == browseRefresh) {
                                        PlaybackEventBroker.dropEvent$default(latest, "drop-coalesced");
                                        coalesced = true;
                                        break;
                                    }
                                }
                            }
                            // A browse refresh already queued supersedes the latest one
                            if (!coalesced) {
                                eventQueue.addFirst(latest);
                            }
                        }
                        PlaybackEventBroker.latestBrowseRefresh = null;
                    }
                    // The loop ends only once the queue is empty.
                    // With no context the pending events are taken, and enqueue moves them into the backlog.
                    EventDeque source = reactContext != null ? eventQueue : PlaybackEventBroker.pendingEvents;
                    QueuedEvent queued = (QueuedEvent) (source.isEmpty() ? null : source.removeFirst());
                    if (queued == null) {
                        return;
                    }
                    Reference reference = queued.contextRef;
                    BrokerEvent event = queued.event;
                    // An event with no context reference always goes on to delivery. One with a
                    // reference goes on only when the reference names the current context and that
                    // context has an active instance; otherwise its onDiscard callback runs.
                    if (reference == null || (reference.get() == reactContext && reactContext != null && reactContext.hasActiveReactInstance())) {
                        if (reactContext == null) {
                            // With no context available, the event goes back through enqueue.
                            PlaybackEventBroker.enqueue(queued);
                        } else if (reactContext.getLifecycleState() != LifecycleState.RESUMED || event.getType() == browseRefresh || event.getType() == PlaybackEventType.REMOTE_COMMAND) {
                            PlaybackEventBroker.logEvent$default(queued, "headless", null, null, 12);
                            Pair[] taskArgs = new Pair[3];
                            String uuid = UUID.randomUUID().toString();
                            taskArgs[0] = new Pair("event", event.getType().jsName);
                            taskArgs[1] = new Pair("payload", PlaybackEventBroker.buildEventMap(queued));
                            taskArgs[2] = new Pair("rntpTaskToken", uuid);
                            WritableMap taskData = MapUtils.writableMapOf(taskArgs);
                            // Worked: a browse refresh gets 30000 ms, so with now() at t the wake
                            // lock is extended to t + 31000; any other event goes to t + 6000.
                            long timeout = event.getType() == browseRefresh ? 30000L : 5000L;
                            long deadline = PlaybackEventBroker.now() + timeout + 1000;
                            PlaybackEventBroker.refreshWakeLock(deadline);
                            try {
                                WeakHashMap taskContexts = b25.g;
                                b25 taskContext = lx0.C(reactContext);
                                WeakHashMap taskListeners = PlaybackEventBroker.activeSessions;
                                // One HeadlessTaskListener per task context is created, registered
                                // through taskContext.a and cached in the weak map, so later tasks
                                // on that context reuse it.
                                Object cachedListener = taskListeners.get(taskContext);
                                if (cachedListener == null) {
                                    HeadlessTaskListener listener = new HeadlessTaskListener();
                                    cachedListener = listener;
                                    taskContext.a(listener);
                                    taskListeners.put(taskContext, cachedListener);
                                }
                                HeadlessTaskListener taskListener = (HeadlessTaskListener) cachedListener;
                                int taskId = ((Number) PlaybackEventBroker.wakeLockAcquirer.invoke(taskContext, new z15("TrackPlayerServiceBridge", taskData, timeout, true, ee8.C0))).intValue();
                                // The deadline is recorded under the task id, and the token sent
                                // to JS is mapped to that id.
                                taskListener.deadlines.put(taskId, deadline);
                                taskListener.taskIds.put(uuid, taskId);
                                BootLogger.log(PlaybackEventBroker.appContext, RuntimeBootHelper.bootAttempt, queued.tag, "task-start", "taskId=" + taskId, Long.valueOf(timeout));
                            } catch (IllegalStateException unused) {
                                PlaybackEventBroker.enqueue(queued);
                                PlaybackEventBroker.updateWakeLock();
                                // The event stays in the backlog for the next drain.
                                return;
                            }
                        } else {
                            PlaybackEventBroker.logEvent$default(queued, "direct", null, null, 12);
                            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(event.getType().jsName, PlaybackEventBroker.buildEventMap(queued));
                        }
                    } else {
                        Function0 onDiscard = queued.onDiscard;
                        if (onDiscard != null) {
                            onDiscard.invoke();
                        }
                    }
                }
            case 7:
                int i6 = HotUpdaterRestartActivity.x;
                // Ends the current process.
                android.os.Process.killProcess(android.os.Process.myPid());
                return;
            case 8:
                MLRNTransformRequestModule.h();
                return;
            case 9:
                MLRNTransformRequestModule.d();
                return;
            case 10:
                MLRNTransformRequestModule.f();
                return;
            case 11:
                return;
            case 12:
                throw null;
            case 13:
                AtomicInteger atomicInteger = ReactHostImpl.x;
                ReactMarker.logMarker(ReactMarkerConstants.REACT_BRIDGELESS_LOADING_END, 1);
                return;
            default:
                CameraLogger.warn("Recorder", "The source didn't become non-streaming before timeout. Waited 1000ms");
                return;
        }
    }

    /**
     * The extra argument is not stored; only kind is kept.
     */
    public MultiTaskRunnable(int kind, Object extra) {
        this.kind = kind;
    }
}
