/*
 * Stand-ins for media3 session internals that TaskRunnable kinds 6-21 reach: the session host and
 * its controller registry, controller infos and their payloads, tasks and notices queued for
 * controllers, the connector, the legacy browser item helpers and their futures plumbing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/**
 * Keeps controller records in plain maps and lists and passes handed-off work straight on.
 * ControllerRegistry.apply parks each info's token in pending until flush copies the batch into
 * the controllers map and empties pending. The Runnable and Executor classes forward a value, task
 * or failure: ErrorHandler runs each task on the calling thread, and ListenerBridge drops the
 * tuple's cache entry when its future fails. The future helpers unwrap an ExecutionException to
 * its cause before failing a target. FutureHelpers.await keeps calling get through interruptions
 * and sets the thread's interrupt flag again once a result or failure arrives.
 */
class ControllerKey {
}

interface SessionTarget {
    void apply(ControllerInfo info, Session session, Token token);
}

class ControllerRegistry implements SessionTarget {
    final Map<ControllerKey, ControllerInfo> infos = new HashMap<>();
    final Map<ControllerInfo, Set<Integer>> permissions = new HashMap<>();
    final Map<ControllerInfo, Entry> pending = new HashMap<>();
    Object controllers = new ControllerMap();

    ControllerInfo findInfo(ControllerKey key) {
        return infos.get(key);
    }

    boolean hasPermission(ControllerInfo info, int command) {
        Set<Integer> granted = permissions.get(info);
        return granted != null && granted.contains(command);
    }

    boolean isRegistered(ControllerInfo info) {
        return infos.containsValue(info);
    }

    public void apply(ControllerInfo info, Session session, Token token) {
        Entry entry = new Entry();
        entry.token = token;
        pending.put(info, entry);
    }

    void flush() {
        ((ControllerMap) controllers).putAll(pending);
        pending.clear();
    }
}

class ControllerMap extends HashMap<Object, Object> {
}

class SessionData extends PayloadBase {
    final Object lock = new Object();
    final List pendingTasks = new ArrayList();
}

class CommandTask {
    final int command;
    final String query;
    final Bundle extras;
    final ResultFuture result;

    CommandTask(int command, String query, Bundle extras, ResultFuture result) {
        this.command = command;
        this.query = query;
        this.extras = extras;
        this.result = result;
    }
}

class ControllerTask implements Runnable {
    final SessionController controller;
    final String command;
    final int limit;
    final ControllerCallback callback;

    ControllerTask(SessionController controller, String command, int limit, ControllerCallback callback) {
        this.controller = controller;
        this.command = command;
        this.limit = limit;
        this.callback = callback;
    }

    public void run() {
        callback.onResult(command);
    }
}

interface ControllerCallback {
    void onResult(Object result);
}

class ControllerNotice {
    final Session session;
    final Token token;

    ControllerNotice(Session session, Token token) {
        this.session = session;
        this.token = token;
    }
}

class Token {
}

class ResultWrapper {
    int code;
}

class ListHandler {
    Object sessionHandler = new SessionHandler();
}

class ItemDescription {
    final MediaEntry entry;
    final Bitmap icon;

    ItemDescription(MediaEntry entry, Bitmap icon) {
        this.entry = entry;
        this.icon = icon;
    }
}

class QueueEntry {
    final Object item;
    final ItemDescription description;
    final long id;

    QueueEntry(Object item, ItemDescription description, long id) {
        this.item = item;
        this.description = description;
        this.id = id;
    }
}

class ResultConsumer {
    final List<PendingResult> accepted = new ArrayList<>();

    void accept(PendingResult result) {
        accepted.add(result);
    }
}

final class MediaUtils {
    static Bundle applyBundle(Context context, Bundle bundle) {
        return bundle == null ? null : new Bundle(bundle);
    }

    static Object createItem(MediaEntry entry, Bitmap bitmap) {
        return new ItemDescription(entry, bitmap);
    }

    static ItemDescription createItemInfo(MediaEntry entry, Bitmap bitmap) {
        return new ItemDescription(entry, bitmap);
    }
}

final class FutureUtils {
    static DeferredCompleter wrapFuture(ListenableFuture<Object> source, ControllerMapper mapper) {
        DeferredCompleter mapped = new DeferredCompleter();
        source.addListener(() -> {
            try {
                mapped.complete(mapper.apply(source.get()));
            } catch (ExecutionException e) {
                mapped.fail(e.getCause());
            } catch (Exception e) {
                mapped.fail(e);
            }
        }, MoreExecutors.directExecutor());
        return mapped;
    }
}

final class FutureHelpers {
    static Object await(PendingResult result) throws ExecutionException {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return result.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}

class ControllerFailure implements Executor {
    final SessionController controller;

    ControllerFailure(SessionController controller, int kind) {
        this.controller = controller;
    }

    public void execute(Runnable task) {
        controller.executor.execute(task);
    }
}

class ControllerMapper {
    final MediaSessionHost host;

    ControllerMapper(MediaSessionHost host, int kind) {
        this.host = host;
    }

    Object apply(Object item) {
        return item instanceof MediaEntry ? MediaUtils.createItem((MediaEntry) item, null) : item;
    }
}

class ResultForwarder implements Runnable {
    final DeferredCompleter source;
    final ResultFuture target;

    ResultForwarder(DeferredCompleter source, ResultFuture target, int kind) {
        this.source = source;
        this.target = target;
    }

    public void run() {
        try {
            target.complete(source.get());
        } catch (ExecutionException e) {
            target.fail(e.getCause());
        } catch (Exception e) {
            target.fail(e);
        }
    }
}

class Connector {
    Executor executor = MoreExecutors.directExecutor();
    ConnectorHandler handler = new ConnectorHandler();
    final Set<Request> active = new HashSet<>();
    final Map<String, ControllerHandle> connected = new HashMap<>();

    boolean isActive(Request request) {
        return active.contains(request);
    }
}

class ConnectorHandler {
    final List<Request> failed = new ArrayList<>();

    void fail(Request request) {
        failed.add(request);
    }
}

class Request {
}

class ControllerHandle {
    final List<ResultHolder> attached = new ArrayList<>();
    Bundle hints;

    void attach(ResultHolder holder) {
        attached.add(holder);
    }
}

class ConnectTask implements Runnable {
    final Connector connector;
    final ControllerHandle controller;
    final String mediaId;
    final Bundle bundle;

    ConnectTask(Connector connector, ControllerHandle controller, String mediaId, Bundle bundle) {
        this.connector = connector;
        this.controller = controller;
        this.mediaId = mediaId;
        this.bundle = bundle;
    }

    public void run() {
        controller.hints = bundle;
        connector.connected.put(mediaId, controller);
    }
}

class ResultHolder {
    HolderTarget target = new HolderTarget();
    Object value;
}

class HolderTarget {
    Object value;
    boolean notify;

    void set(Object value, boolean notify) {
        this.value = value;
        this.notify = notify;
    }
}

class Target {
    final List received = new ArrayList();
}

class ErrorHandler implements Executor {
    final Cache cache;

    ErrorHandler(int kind, Cache cache) {
        this.cache = cache;
    }

    public void execute(Runnable task) {
        task.run();
    }
}

class ListenerBridge implements Runnable {
    final ListenableFuture<Object> future;
    final CallbackTuple tuple;

    ListenerBridge(ListenableFuture<Object> future, CallbackTuple tuple, int kind) {
        this.future = future;
        this.tuple = tuple;
    }

    public void run() {
        ResultCallback callback = (ResultCallback) tuple.fourth;
        try {
            callback.onSuccess(future.get());
        } catch (ExecutionException e) {
            ((Cache) tuple.first).map.remove(tuple.second);
            callback.onFailure(e.getCause());
        } catch (Exception e) {
            callback.onFailure(e);
        }
    }
}
