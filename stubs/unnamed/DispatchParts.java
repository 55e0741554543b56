/*
 * Stand-ins for library pieces TaskDispatchRunnable reaches: result delivery, the floating action
 * mode, media3 audio analytics, audio track release and DRM session events, component state posts,
 * Firebase transport scheduling, fragment transition listeners, the emoji font loader, and Firebase
 * messaging's intent handling and token deletion tasks.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Logger;

class ResultDispatcher {
    ResultDispatcherCallback callback;
}

interface ResultDispatcherCallback {
    void onError(Throwable error);

    void onResult(List list);
}

class ActionModeHost {
    ActionMode actionMode;
    View view;
}

class ActionModeDelegate {
    final List<MenuItem> clicked = new ArrayList<>();
}

class ActionModeCallbackWrapper extends ActionMode.Callback2 {
    final ActionModeDelegate delegate;

    ActionModeCallbackWrapper(ActionModeDelegate delegate) {
        this.delegate = delegate;
    }

    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return true;
    }

    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        delegate.clicked.add(item);
        return true;
    }

    public void onDestroyActionMode(ActionMode mode) {
    }
}

class ActionModeSession {
    boolean closed;

    void close() {
        closed = true;
    }
}

class AudioEventDispatcher {
    AudioEventListener listener;
}

class AudioEventListener {
    AnalyticsPlayer player = new AnalyticsPlayer();
}

class AnalyticsPlayer {
    AnalyticsCollector analytics = new AnalyticsCollector();
}

class AnalyticsCollector {
    final List<Object[]> sent = new ArrayList<>();

    EventStamp currentEventStamp() {
        // Media3 takes an event time's realtimeMs from its clock's elapsed realtime, but this stub
        // stamps wall-clock time from System.currentTimeMillis.
        return new EventStamp(System.currentTimeMillis());
    }

    void sendEvent(EventStamp stamp, int eventId, Object listenerEvent) {
        sent.add(new Object[] {stamp, eventId, listenerEvent});
    }
}

class EventStamp {
    final long realtimeMs;

    EventStamp(long realtimeMs) {
        this.realtimeMs = realtimeMs;
    }
}

class AnalyticsEventLambda {
    final EventStamp stamp;
    final TrackFormat format;
    final DecoderReuseInfo reuse;

    AnalyticsEventLambda(EventStamp stamp, TrackFormat format, DecoderReuseInfo reuse, int kind) {
        this.stamp = stamp;
        this.format = format;
        this.reuse = reuse;
    }
}

class DecoderReuseInfo {
}

interface AudioSinkListener {
    void onReleased();
}

class ListenerLambda implements Runnable {
    final AudioSinkListener listener;

    ListenerLambda(int kind, AudioSinkListener listener) {
        this.listener = listener;
    }

    public void run() {
        listener.onReleased();
    }
}

final class AudioTrackReleaser {
    static final Object releaseLock = new Object();
    static int pendingReleaseCount;
    static ExecutorService releaseExecutor;
}

class StateOwner {
    final List<StateUpdate> applied = new ArrayList<>();
}

class StateUpdate {
}

class PlaybackComponent {
    Handler handler;
}

class CallbackLambda implements Runnable {
    final StateOwner owner;
    final StateUpdate update;

    CallbackLambda(StateOwner owner, StateUpdate update, int kind) {
        this.owner = owner;
        this.update = update;
    }

    public void run() {
        owner.applied.add(update);
    }
}

class EventScheduler {
    static final Logger logger = Logger.getLogger("DefaultScheduler");
    final BackendRegistry scheduler = new BackendRegistry();
    Executor fallbackTaskRunner = MoreExecutors.directExecutor();
    final List<TransportEvent> scheduled = new ArrayList<>();
}

class BackendRegistry {
    final Map<String, TransportBackend> backends = new HashMap<>();

    TransportBackend get(String name) {
        return backends.get(name);
    }
}

class TransportTarget {
    String backendName;
}

class TransportEvent {
    final Map<String, String> metadata = new HashMap<>();
}

class TransportBackend {
}

class BackendImpl extends TransportBackend {
    TransportEvent decorate(TransportEvent event) {
        event.metadata.put("backend", getClass().getSimpleName());
        return event;
    }
}

class SchedulerLambda implements Runnable {
    final EventScheduler scheduler;
    final TransportTarget target;
    final TransportEvent event;

    SchedulerLambda(EventScheduler scheduler, TransportTarget target, TransportEvent event, int kind) {
        this.scheduler = scheduler;
        this.target = target;
        this.event = event;
    }

    /**
     * This stub only records the event; the Firebase transport's DefaultScheduler looks up the
     * target's backend, fails the callback when no backend is registered, and stores the decorated
     * event for upload.
     */
    public void run() {
        scheduler.scheduled.add(event);
    }
}

interface ScheduleCallback {
    void onSchedule(Exception error);
}

interface OperationListener {
    void onOperationDone(TransitionOperation operation);
}

class MediaPeriodRef {
    int windowIndex;
    PeriodId periodId;
}

class PeriodId {
}

interface SessionEventListener {
    void onSessionError(int windowIndex, PeriodId periodId, Exception error);

    void onSessionAcquiredLegacy();

    void onSessionAcquired(int windowIndex, PeriodId periodId, SessionState state);
}

class EmojiLoaderTask {
    Context context;
}

final class FontProviders {
    static final Map<Context, FontProviderConfig> configs = new HashMap<>();

    static FontProviderConfig create(Context context) {
        return configs.get(context);
    }
}

class FontProviderConfig {
    Object metadataLoader;
}

class MetadataLoader {
    void load(ExecutorLoadCallback callback) {
        // This always fails here; the androidx font request loader fetches the emoji font through
        // its provider and reports success once the font loads.
        callback.callback.onFailed(new IllegalStateException("No font metadata"));
    }
}

class FontMetadataLoader extends MetadataLoader {
    final Object lock = new Object();
    ThreadPoolExecutor executor;

    void load(ExecutorLoadCallback callback) {
        executor.execute(() -> super.load(callback));
    }
}

class ExecutorLoadCallback {
    final LoadResultCallback callback;
    final ThreadPoolExecutor executor;

    ExecutorLoadCallback(LoadResultCallback callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }
}

interface LoadResultCallback {
    void onFailed(Throwable error);
}

class IntentHandlerService {
    final List<Intent> handled = new ArrayList<>();

    void handleIntent(Intent intent) {
        handled.add(intent);
    }
}

class TaskSource extends FutureBase {
    void setResult(Object value) {
        complete(value);
    }
}

class MessagingMetadata {
    int versionCode;

    int getVersionCode() {
        return versionCode;
    }

    static String senderIdOf(AppHandle app) {
        return app.senderId;
    }
}

class CloudMessagingApi {
}

class CloudMessagingClient extends CloudMessagingApi {
    PendingTask requestDeletion() {
        return PendingTask.done(Boolean.TRUE);
    }
}

class PendingTask extends FutureBase {
    static PendingTask done(Object value) {
        PendingTask task = new PendingTask();
        task.complete(value);
        return task;
    }

    PendingTask thenTask(Executor executor, Object step) {
        return then(executor, step);
    }

    PendingTask then(Executor executor, Object step) {
        PendingTask next = new PendingTask();
        addListener(() -> {
            try {
                next.set(((java.util.function.Function) step).apply(get()));
            } catch (java.util.concurrent.ExecutionException e) {
                next.setException(e.getCause());
            } catch (Exception e) {
                next.setException(e);
            }
        }, executor);
        return next;
    }
}

class DeletionStep implements java.util.function.Function {
    final RpcClient rpc;

    DeletionStep(RpcClient rpc, ExecutorService executor, int kind) {
        this.rpc = rpc;
    }

    public Object apply(Object value) {
        return value;
    }
}

class DeletionResult implements java.util.function.Function {
    DeletionResult(RpcClient rpc, int kind) {
    }

    public Object apply(Object value) {
        return null;
    }
}

final class ExecutorFactory {
    static ExecutorService create() {
        return Executors.newSingleThreadExecutor();
    }
}

class LegacyRpc {
    Object app = new AppHandle();
    final List<Bundle> sent = new ArrayList<>();

    PendingTask send(String senderId, Bundle data, boolean viaGms) {
        data.putString("sender", senderId);
        sent.add(data);
        return PendingTask.done(data);
    }
}

class ResponseLambda implements java.util.function.Function {
    ResponseLambda(int kind, LegacyRpc rpc) {
    }

    public Object apply(Object response) {
        return response;
    }
}

final class TaskAwaiter {
    /**
     * This blocks on any thread here, while Tasks.await throws IllegalStateException when called
     * on the main thread.
     */
    static Object await(PendingTask task) throws Exception {
        return task.get();
    }
}

class TokenHolder {
    Object token;
}
