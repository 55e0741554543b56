/*
 * Bundles many unrelated callbacks behind a single Runnable: each instance holds up to four
 * untyped arguments and an integer kind, and run() casts the arguments back to the types that kind
 * expects and performs one task. The tasks include forwarding camera capture results, queuing
 * browse events, registering callbacks on the main thread, media-session controller commands,
 * assembling item lists once several bitmap loads finish, turning logcat output into
 * session-replay console events, finding Compose nodes to mask, setting up a video encoder session
 * and releasing a preview surface. Callers must place arguments in the slot order that run() reads
 * for the chosen kind. A wrong order or type only shows up as a ClassCastException when run()
 * executes. The fields are final, so an instance can be built on one thread and posted to any
 * executor or handler.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Bundle;
import android.os.Looper;
import android.util.Range;
import android.util.Size;
import android.view.Surface;
import android.view.View;

import androidx.camera.video.internal.compat.quirk.MediaCodecDefaultDataSpaceQuirk;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.camera.ImageStoreManager;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.posthog.internal.replay.RRPluginEvent;
import com.posthog.internal.replay.RRUtilsKt;
import com.swmansion.reanimated.pseudoSelectors.PseudoSelectorManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TaskRunnable implements Runnable {
    // Selects which task run() performs.
    public final int kind;
    /**
     * Arguments for the selected task. What each slot must hold depends on kind, and only the
     * casts in run() check it.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    // Kind 9's search query, handed on with the sender.
    public final String query;

    /**
     * Stores the arguments in slot order. The kind picks the branch of run() that will read them,
     * so the order must match what that branch casts.
     */
    public TaskRunnable(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.query = null;
    }

    /** A queued callback registration: its registry, owner, executor and callback fill the four slots. */
    public TaskRunnable(int kind, QueuedTask task) {
        this(task.registry, task.owner, task.executor, task.callback, kind);
    }

    /**
     * Fills the four slots from the three Serializable values and fourthValue, in that order, and
     * records the given kind.
     */
    public TaskRunnable(Object owner, Serializable firstValue, Serializable secondValue, Serializable thirdValue, Object fourthValue, int kind) {
        this.kind = kind;
        this.first = firstValue;
        this.second = secondValue;
        this.third = thirdValue;
        this.fourth = fourthValue;
        this.query = null;
    }

    /**
     * Fixes kind to 9 and fills the slots in the order case 9 reads them: host, key, sender, then
     * bundle; the search query is kept beside them.
     */
    public TaskRunnable(MediaSessionHost host, ControllerKey key, ResultSender sender, String value, Bundle bundle) {
        this.kind = 9;
        this.first = host;
        this.second = key;
        this.third = sender;
        this.fourth = bundle;
        this.query = value;
    }

    /**
     * Fixes kind to 12 and stores the slots in the order case 12 casts them: connector, media id,
     * bundle, controller.
     */
    public TaskRunnable(Connector connector, Request request, String mediaId, Bundle bundle, ControllerHandle controller) {
        this.kind = 12;
        this.first = connector;
        this.second = mediaId;
        this.third = bundle;
        this.fourth = controller;
        this.query = null;
    }

    @Override
    public final void run() {
        // Loop index shared by the list-building branches (7 and 18). Each starts counting from
        // zero.
        int i = 0;
        switch (this.kind) {
            case 0:
                {
                    CaptureCallbackHolder holder = (CaptureCallbackHolder) this.first;
                    CameraCaptureSession cameraCaptureSession = (CameraCaptureSession) this.second;
                    CaptureRequest captureRequest = (CaptureRequest) this.third;
                    TotalCaptureResult captureResult = (TotalCaptureResult) this.fourth;
                    // Passes a completed capture straight through to the wrapped camera callback,
                    // with the same session, request and result.
                    holder.callback.onCaptureCompleted(cameraCaptureSession, captureRequest, captureResult);
                    return;
                }
            case 1:
                {
                    CaptureCallbackHolder holder = (CaptureCallbackHolder) this.first;
                    CameraCaptureSession cameraCaptureSession = (CameraCaptureSession) this.second;
                    CaptureRequest captureRequest = (CaptureRequest) this.third;
                    CaptureFailure captureFailure = (CaptureFailure) this.fourth;
                    // Failure counterpart of case 0: the wrapped callback receives the original
                    // session and request together with the CaptureFailure.
                    holder.callback.onCaptureFailed(cameraCaptureSession, captureRequest, captureFailure);
                    return;
                }
            case 2:
                throw null;
            case 3:
                {
                    Context context = (Context) this.first;
                    BrokerEvent event = (BrokerEvent) this.second;
                    ReactApplicationContext reactContext = (ReactApplicationContext) this.third;
                    BrowseEventListener listener = (BrowseEventListener) this.fourth;
                    EventDeque pending = BrowseEventQueue.pending;
                    // The application context is stored rather than the given one, so the queue
                    // holds only an app-wide context.
                    BrowseEventQueue.appContext = context.getApplicationContext();
                    // When a refresh is requested, pending entries that match EventFilter(22) are
                    // dropped before the new event is added. Other event types keep everything
                    // already queued.
                    if (event.getType() == BrowseEventType.BROWSE_REFRESH_REQUESTED) {
                        CollectionOps.removeIf(pending, new EventFilter(22));
                    }
                    long time = BrowseEventQueue.currentTime();
                    // Post-increment: the event takes the current counter value and the counter
                    // moves on. Events queued in the same millisecond therefore still get
                    // distinct, increasing sequence numbers, for example 7 and then 8.
                    long sequence = BrowseEventQueue.sequence++;
                    // A WeakReference does not keep the React context alive while the event waits
                    // in the queue. A null context yields a null reference, not a reference to
                    // null.
                    WeakReference reference = reactContext != null ? new WeakReference<>(reactContext) : null;
                    QueuedEvent queuedEvent = new QueuedEvent(event, time, sequence, reference, listener);
                    pending.addLast(queuedEvent);
                    BrowseEventQueue.trace(queuedEvent, "accepted", null, null, 12);
                    // Drain work is posted to the handler instead of run here, so the caller
                    // returns as soon as the event is appended and traced.
                    BrowseEventQueue.handler.post(BrowseEventQueue.drainTask);
                    return;
                }
            case 4:
                {
                    CallbackRegistry registry = (CallbackRegistry) this.first;
                    CallbackOwner owner = (CallbackOwner) this.second;
                    Executor executor = (Executor) this.third;
                    RegisteredCallback callback = (RegisteredCallback) this.fourth;
                    // registry.addCallback runs only when the current looper is the main looper.
                    // On any other thread, the same four arguments are re-posted as a new kind-4
                    // task through ThreadExecutors.mainThread(), and that copy performs the
                    // registration.
                    if (Looper.getMainLooper() != Looper.myLooper()) {
                        ThreadExecutors.mainThread().execute(new TaskRunnable(registry, owner, executor, callback, 4));
                    } else {
                        registry.addCallback(executor, null, callback, owner);
                    }
                    return;
                }
            case 5:
                ImageStoreManager.a((ImageStoreManager) this.first, (String) this.second, (Callback) this.third, (Callback) this.fourth);
                return;
            case 6:
                {
                    MediaSessionHost host = (MediaSessionHost) this.first;
                    ControllerKey controllerKey = (ControllerKey) this.second;
                    Bundle bundle = (Bundle) this.third;
                    String parentId = (String) this.fourth;
                    SessionController controller = host.controller;
                    ControllerRegistry controllerRegistry = host.registry;
                    ControllerInfo controllerInfo = controllerRegistry.findInfo(controllerKey);
                    // The command is sent only if the key resolves to a registered controller that
                    // holds permission code 50001. Otherwise the branch does nothing and reports
                    // nothing back.
                    if (controllerInfo != null && controllerRegistry.hasPermission(controllerInfo, 50001)) {
                        // The bundle is passed through MediaUtils.applyBundle with the
                        // controller's context before it reaches sendCommand.
                        controller.sendCommand(controllerInfo, parentId, MediaUtils.applyBundle(controller.context, bundle));
                    }
                    return;
                }
            case 7:
                {
                    AtomicInteger loadedCount = (AtomicInteger) this.first;
                    ItemList items = (ItemList) this.second;
                    ArrayList pendingResults = (ArrayList) this.third;
                    FutureBase deferredCompleter = (DeferredCompleter) this.fourth;
                    // Every finished load calls this task, and each call bumps the shared counter.
                    // Only the call that brings the counter to items.size() builds the list. With
                    // three items, the first two calls return at once and the third builds all
                    // three entries.
                    if (loadedCount.incrementAndGet() == items.size()) {
                        ArrayList browserItems = new ArrayList<>();
                        for (; i < pendingResults.size(); i++) {
                            PendingResult pendingResult = (PendingResult) pendingResults.get(i);
                            Bitmap bitmap = null;
                            // A null slot means no bitmap was requested for that position, so the
                            // item is created without one.
                            if (pendingResult != null) {
                                try {
                                    bitmap = (Bitmap) FutureHelpers.await(pendingResult);
                                } catch (CancellationException | ExecutionException e) {
                                    // A failed or cancelled bitmap load is logged, and the item is
                                    // still created with a null bitmap, so the result list always
                                    // has one entry per item.
                                    LogUtils.logError(e, "MLSLegacyStub", "Failed to get bitmap");
                                }
                            }
                            // Items and pending results are paired by index, so both lists must be
                            // in the same order and the results list must not be longer than
                            // items.
                            browserItems.add(MediaUtils.createItem((MediaEntry) items.get(i), bitmap));
                        }
                        // The completer receives the whole list at once, and only on the call that
                        // reached the count.
                        deferredCompleter.complete(browserItems);
                    }
                    return;
                }
            case 8:
                {
                    MediaSessionHost host = (MediaSessionHost) this.first;
                    ControllerKey controllerKey = (ControllerKey) this.second;
                    ResultFuture resultFuture = (ResultFuture) this.third;
                    String mediaId = (String) this.fourth;
                    ControllerRegistry controllerRegistry = host.registry;
                    ControllerInfo controllerInfo = controllerRegistry.findInfo(controllerKey);
                    // A missing controller and a missing permission 50004 both complete the
                    // caller's future with null, so the caller cannot tell these two cases apart.
                    if (controllerInfo == null) {
                        resultFuture.complete(null);
                    } else if (!controllerRegistry.hasPermission(controllerInfo, 50004)) {
                        resultFuture.complete(null);
                    } else {
                        SessionController controller = host.controller;
                        // The lookup future is created on the controller's executor for the id
                        // resolved from this controller and the given string.
                        ListenableFuture<Object> createFuture = controller.repository.createFuture(controller.executor, controller.resolveId(controllerInfo), mediaId);
                        // ItemLookupListener is attached with ControllerFailure as its executor
                        // argument, so these callbacks run wherever ControllerFailure dispatches
                        // them.
                        createFuture.addListener(new ItemLookupListener(controller, createFuture, controllerInfo, 0), new ControllerFailure(controller, 0));
                        // The raw future is mapped through ControllerMapper. ResultForwarder then
                        // copies the mapped outcome into resultFuture on the direct executor, which
                        // means on whichever thread completes the mapped future.
                        DeferredCompleter wrapFuture = FutureUtils.wrapFuture(createFuture, new ControllerMapper(host, 0));
                        wrapFuture.addListener(new ResultForwarder(wrapFuture, resultFuture, 0), MoreExecutors.directExecutor());
                    }
                    return;
                }
            case 9:
                {
                    MediaSessionHost host = (MediaSessionHost) this.first;
                    ControllerKey controllerKey = (ControllerKey) this.second;
                    ResultFuture resultSender = (ResultSender) this.third;
                    Bundle bundle = (Bundle) this.fourth;
                    ControllerInfo controllerInfo = host.registry.findInfo(controllerKey);
                    // Three guards each complete the sender with null: an unknown controller, a
                    // payload that is not SessionData, and missing permission 50005.
                    if (controllerInfo == null) {
                        resultSender.complete(null);
                    } else if (!(controllerInfo.payload instanceof SessionData)) {
                        resultSender.complete(null);
                    } else if (!host.registry.hasPermission(controllerInfo, 50005)) {
                        resultSender.complete(null);
                    } else {
                        SessionData sessionData = (SessionData) controllerInfo.payload;
                        // The payload's own lock guards pendingTasks, because other threads may
                        // add to or drain the same list.
                        synchronized (sessionData.lock) {
                            sessionData.pendingTasks.add(new CommandTask(18, this.query, bundle, resultSender));
                        }
                        MediaUtils.applyBundle(host.controller.context, bundle);
                        // The controller info is removed only after the CommandTask has been
                        // queued on its session data.
                        host.controller.removeInfo(controllerInfo);
                    }
                    return;
                }
            case 10:
                {
                    SessionController controller = (SessionController) this.first;
                    ControllerInfo controllerInfo = (ControllerInfo) this.second;
                    String str = (String) this.third;
                    ControllerCallback controllerCallback = (ControllerCallback) this.fourth;
                    // A connected controller that owns the given info redirects the task to
                    // controller.findFirst(). If that finds nothing, the task is dropped without a
                    // callback.
                    if (controller.connected && controller.isOwned(controllerInfo)) {
                        controllerInfo = controller.findFirst();
                        if (controllerInfo == null) {
                            return;
                        }
                    }
                    // The task is submitted with Integer.MAX_VALUE as its numeric argument,
                    // together with the string and the caller's callback.
                    controller.submit(controllerInfo, new ControllerTask(controller, str, Integer.MAX_VALUE, controllerCallback));
                    return;
                }
            case 11:
                {
                    SessionController controller = (SessionController) this.first;
                    DeferredCompleter deferredCompleter = (DeferredCompleter) this.second;
                    ControllerInfo controllerInfo = (ControllerInfo) this.third;
                    String str = (String) this.fourth;
                    // Waits for the deferred result. Both a null wrapper and any non-zero code
                    // count as failure and go to handleError with the original info and string.
                    ResultWrapper resultWrapper = (ResultWrapper) SessionController.awaitResult(deferredCompleter);
                    if (resultWrapper == null || resultWrapper.code != 0) {
                        controller.handleError(controllerInfo, str);
                    }
                    return;
                }
            case 12:
                {
                    Connector connector = (Connector) this.first;
                    String mediaId = (String) this.second;
                    Bundle bundle = (Bundle) this.third;
                    ControllerHandle controller = (ControllerHandle) this.fourth;
                    // Only moves the connect work onto the connector's own executor. The
                    // ConnectTask takes controller, id and bundle in that order.
                    connector.executor.execute(new ConnectTask(connector, controller, mediaId, bundle));
                    return;
                }
            case 13:
                {
                    Connector connector = (Connector) this.first;
                    FutureBase controllerFuture = (ControllerFuture) this.second;
                    ResultHolder resultHolder = (ResultHolder) this.third;
                    Request request = (Request) this.fourth;
                    try {
                        // A zero timeout makes get return only if the future is already complete.
                        // A pending future throws TimeoutException and goes to the failure path,
                        // as does a cancelled or failed one.
                        ControllerHandle controller = (ControllerHandle) controllerFuture.get(0L, TimeUnit.MILLISECONDS);
                        // The holder's value is written to its target before attach, and only
                        // while the connector still treats this request as active.
                        if (connector.isActive(request)) {
                            resultHolder.target.set(resultHolder.value, false);
                        }
                        controller.attach(resultHolder);
                    } catch (CancellationException | ExecutionException | InterruptedException | TimeoutException e) {
                        // All four exception types are handled the same way, by failing the
                        // request through the connector's handler.
                        connector.handler.fail(request);
                    }
                    return;
                }
            case 14:
                {
                    Target target = (Target) this.first;
                    ((Dispatcher) this.second).dispatchTo(target, (Options) this.third, (ArrayList) this.fourth);
                    return;
                }
            case 15:
                {
                    Target target = (Target) this.first;
                    ((Dispatcher) this.second).dispatchTo(target, (Options) this.third, (Collection) this.fourth);
                    return;
                }
            case 16:
                {
                    SessionController controller = (SessionController) this.first;
                    ControllerInfo controllerInfo = (ControllerInfo) this.second;
                    Session session = (Session) this.third;
                    Token token = (Token) this.fourth;
                    SessionHandler sessionHandler = controller.sessionHandler;
                    ControllerRegistry controllerRegistry = controller.holder.registry;
                    // For a registered info that the controller owns, the session handler is
                    // prepared first. The first controller found then receives the session and
                    // token, either through the handler's fallback (mode 0) or through the
                    // registry (any other mode).
                    if (controllerRegistry.isRegistered(controllerInfo)) {
                        if (controller.isOwned(controllerInfo)) {
                            sessionHandler.prepare(session, token);
                            ControllerInfo findFirst = controller.findFirst();
                            if (findFirst != null) {
                                (findFirst.mode == 0 ? sessionHandler.fallback : controllerRegistry).apply(findFirst, session, token);
                            }
                        }
                        // Registered infos always get the session applied and the registry flushed
                        // before the entry's token is read back.
                        controllerRegistry.apply(controllerInfo, session, token);
                        controllerRegistry.flush();
                        Token entryToken = null;
                        // A ControllerNotice goes out and the notifier updates only if the
                        // registry entry for this info now carries a token. With no entry, or an
                        // entry without a token, nothing is sent.
                        Entry entry = (Entry) ((ControllerMap) controllerRegistry.controllers).get(controllerInfo);
                        if (entry != null) {
                            entryToken = entry.token;
                        }
                        if (entryToken != null) {
                            controller.submit(controllerInfo, new ControllerNotice(session, entryToken));
                            controller.notifier.update(false, false);
                        }
                    } else if (controllerInfo.mode == 0) {
                        sessionHandler.fallback.apply(controllerInfo, session, token);
                    }
                    return;
                }
            case 17:
                {
                    SessionController controller = (SessionController) this.first;
                    ResultSink resultSink = (ResultSink) this.second;
                    ControllerInfo controllerInfo = (ControllerInfo) this.third;
                    FutureJoiner futureJoiner = (FutureJoiner) this.fourth;
                    try {
                        // Only a RuntimeException is routed into the sink's failure path. Errors
                        // and checked throwables are not caught here.
                        resultSink.complete(controller.resolve(controllerInfo, futureJoiner));
                    } catch (RuntimeException e) {
                        resultSink.fail(e);
                    }
                    return;
                }
            case 18:
                {
                    ListHandler listHandler = (ListHandler) this.first;
                    AtomicInteger loadedCount = (AtomicInteger) this.second;
                    ArrayList items = (ArrayList) this.third;
                    ArrayList pendingResults = (ArrayList) this.fourth;
                    // Same counting gate as case 7: only the call that makes the counter equal to
                    // items.size() publishes the queue.
                    if (loadedCount.incrementAndGet() == items.size()) {
                        ArrayList queueEntries = new ArrayList<>();
                        for (; i < pendingResults.size(); i++) {
                            PendingResult pendingResult = (PendingResult) pendingResults.get(i);
                            Bitmap bitmap = null;
                            if (pendingResult != null) {
                                try {
                                    bitmap = (Bitmap) FutureHelpers.await(pendingResult);
                                } catch (CancellationException | ExecutionException e) {
                                    // As in case 7, a failed load is logged and the entry is still
                                    // built with a null bitmap.
                                    LogUtils.logError(e, "MediaSessionLegacyStub", "Failed to get bitmap");
                                }
                            }
                            ItemDescription description = MediaUtils.createItemInfo((MediaEntry) items.get(i), bitmap);
                            // Because i starts at 0, each queue id is simply the item's index, so
                            // the third item gets id 2.
                            long id = i == -1 ? -1L : i;
                            queueEntries.add(new QueueEntry(null, description, id));
                        }
                        // The complete list of queue entries is published in one call to the
                        // handler's queued target.
                        SessionHandler.publishAll(((SessionHandler) listHandler.sessionHandler).queued, queueEntries);
                    }
                    return;
                }
            case 19:
                {
                    SessionController controller = (SessionController) this.first;
                    Notifier notifier = (Notifier) this.second;
                    ControllerInfo controllerInfo = (ControllerInfo) this.third;
                    List items = (List) this.fourth;
                    // A closed controller skips both prepare and publish, so nothing is sent after
                    // close.
                    if (!controller.isClosed()) {
                        // prepare runs before publish, so the notifier receives the state that
                        // prepare leaves behind.
                        controller.prepare();
                        notifier.publish(controller.state, controllerInfo, items);
                    }
                    return;
                }
            case 20:
                {
                    Cache cache = (Cache) this.first;
                    SessionController controller = (SessionController) this.second;
                    ControllerInfo controllerInfo = (ControllerInfo) this.third;
                    ResultCallback resultCallback = (ResultCallback) this.fourth;
                    // When the controller is closed, the cached entry is removed and the callback
                    // is completed without connecting. Otherwise the result of connect is reported
                    // through ListenerBridge, with ErrorHandler as its second argument.
                    if (controller.isClosed()) {
                        cache.map.remove(controllerInfo);
                        BootState.completeWith(resultCallback);
                    } else {
                        ListenableFuture<Object> connect = controller.connect(controllerInfo);
                        CallbackTuple tuple = new CallbackTuple(cache, controllerInfo, controller, resultCallback, 8, false);
                        ErrorHandler errorHandler = new ErrorHandler(6, cache);
                        connect.addListener(new ListenerBridge(connect, tuple, 0), errorHandler);
                    }
                    return;
                }
            case 21:
                {
                    SessionController controller = (SessionController) this.first;
                    FutureBase deferredCompleter = (DeferredCompleter) this.second;
                    ResultConsumer consumer = (ResultConsumer) this.third;
                    PendingResult pendingResult = (PendingResult) this.fourth;
                    // A closed controller completes the future with null without calling the
                    // consumer. Any throwable from the consumer fails the future instead of
                    // escaping run().
                    if (controller.isClosed()) {
                        deferredCompleter.complete(null);
                    } else {
                        try {
                            consumer.accept(pendingResult);
                            deferredCompleter.complete(null);
                        } catch (Throwable e) {
                            deferredCompleter.fail(e);
                        }
                    }
                    return;
                }
            case 22:
                {
                    Collection command = (ArrayList) this.first;
                    LogcatRecorder recorder = (LogcatRecorder) this.second;
                    LogLineParser parser = (LogLineParser) this.third;
                    CaptureSink captureSink = (CaptureSink) this.fourth;
                    Process process = null;
                    try {
                        // The collection supplies the full command line, and each element becomes
                        // one argument of the started process.
                        process = Runtime.getRuntime().exec((String[]) command.toArray(new String[0]));
                        InputStream inputStream = process.getInputStream();
                        Charset charset = CharsetHolder.charset;
                        // The process output is read with an 8192-character buffer in
                        // CharsetHolder's charset.
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, charset), 8192);
                        try {
                            // The running flag keeps the loop going, so setting recorder.running
                            // to false elsewhere stops capture after the current line.
                            recorder.running = true;
                            String line = null;
                            do {
                                try {
                                    line = reader.readLine();
                                    CaptureSink sink = recorder.sink;
                                    // A line is captured only if the recorder has a sink that
                                    // reports enabled, the line is non-empty, and it does not
                                    // start with either excluded prefix. The prefix check keeps
                                    // the library's own log output out of the captured stream. A
                                    // null line means end of output and is never parsed.
                                    if ((sink != null ? sink.isEnabled() : false) && line != null && line.length() != 0
                                            && !StringsKt.startsWith(line, "PostHog", false) && !StringsKt.startsWith(line, "StrictMode", false)) {
                                        CallbackTuple parsed = parser.parse(line);
                                        // Lines the parser cannot split into parts yield null and
                                        // are skipped.
                                        if (parsed != null) {
                                            Map<String, Object> properties = new LinkedHashMap<>();
                                            properties.put("level", (String) parsed.second);
                                            String message = (String) parsed.third;
                                            String messageText;
                                            // Missing message or data parts become empty strings,
                                            // and present ones are trimmed. A message " Tap " with
                                            // data "ok" becomes the payload "Tap: ok", and a
                                            // missing data part gives "Tap: ".
                                            if (message == null || (messageText = StringsKt.trim(message).toString()) == null) {
                                                messageText = "";
                                            }
                                            String data = (String) parsed.fourth;
                                            String dataText;
                                            if (data == null || (dataText = StringsKt.trim(data).toString()) == null) {
                                                dataText = "";
                                            }
                                            properties.put("payload", CollectionsKt.listOf(messageText + ": " + dataText));
                                            Calendar calendar = (GregorianCalendar) parsed.first;
                                            long time;
                                            Date date;
                                            // The parsed timestamp is used when the line has one.
                                            // Otherwise the recorder's clock supplies the event
                                            // time.
                                            if (calendar != null && (date = calendar.getTime()) != null) {
                                                time = date.getTime();
                                            } else {
                                                time = recorder.env.clock.now();
                                            }
                                            // Each captured line becomes one console plugin event
                                            // holding the level and payload, passed to the given
                                            // capture sink.
                                            RRUtilsKt.capture(CollectionsKt.listOf(new RRPluginEvent("rrweb/console@1", properties, time)), captureSink);
                                        }
                                    }
                                } catch (Throwable e) {
                                    // A line that fails to be read or captured is skipped.
                                }
                            } while (line != null && recorder.running);
                        } catch (Throwable e) {
                            // On an error inside the read loop, the reader is closed with the
                            // error attached and the error is rethrown to the outer handler.
                            ResourceCloser.closeFinally(reader, e);
                            throw e;
                        }
                        // The reader is closed here on normal exit from the loop: end of output or
                        // running turned false.
                        reader.close();
                    } catch (Throwable e) {
                        // Failures while starting or reading the process end the capture.
                    }
                    // The process is destroyed on every path, including failures while starting
                    // it, as long as it was started.
                    if (process != null) {
                        process.destroy();
                    }
                    return;
                }
            case 23:
                {
                    View view = (View) this.first;
                    SessionConfig config = ((SessionRecorder) this.second).config;
                    ScanState scanState = (ScanState) this.third;
                    ArrayList maskRegions = (ArrayList) this.fourth;
                    try {
                        ComposeRoot composeRoot = null;
                        // Only views that are ComposeRoot instances can be scanned. Any other view
                        // falls through to the warning below without touching maskRegions.
                        if (view instanceof ComposeRoot) {
                            composeRoot = (ComposeRoot) view;
                        }
                        if (composeRoot != null) {
                            SemanticsTree semanticsOwner = composeRoot.getSemanticsOwner();
                            if (semanticsOwner != null) {
                                LinkedHashMap nodesById = new LinkedHashMap<>();
                                SemanticsEntry rootNode = SemanticsHelper.createNode(semanticsOwner.root, true);
                                // A root that merges its descendants is not expanded, so the map
                                // stays empty and no regions are added, although found is still
                                // set.
                                if (!rootNode.config.mergeDescendants) {
                                    LogUtils.collectInto(nodesById, rootNode);
                                }
                                for (SemanticsEntry node : (List<SemanticsEntry>) CollectionsKt.toList((Iterable) nodesById.values())) {
                                    boolean isFocused = node.configuration().entries.contains(SemanticsKeys.Focused);
                                    boolean isEditable = node.configuration().entries.contains(SemanticsKeys.Editable);
                                    boolean hasMaskKey = node.configuration().entries.contains(SemanticsKeys.Mask);
                                    boolean isHidden = node.configuration().entries.contains(SemanticsKeys.Hidden);
                                    boolean isMasked = SessionRecorder.hasTag(node, ReplayTags.maskTag);
                                    Flags flags = config.flags;
                                    // The unmask tag overrides every other rule. Otherwise the
                                    // mask tag always masks, while focused or editable nodes are
                                    // masked when text masking is on or the node carries the Mask
                                    // key, and hidden nodes are masked when image masking is on.
                                    if (!SessionRecorder.hasTag(node, ReplayTags.unmaskTag)) {
                                        if (isMasked) {
                                            // Each rule adds one region built from the node's
                                            // bounds. Only the first matching rule applies, so a
                                            // node is added at most once.
                                            maskRegions.add(SessionRecorder.toMaskRegion(node.bounds()));
                                        } else if ((isFocused || isEditable) && (flags.maskText || hasMaskKey)) {
                                            maskRegions.add(SessionRecorder.toMaskRegion(node.bounds()));
                                        } else if (isHidden && flags.maskImages) {
                                            maskRegions.add(SessionRecorder.toMaskRegion(node.bounds()));
                                        }
                                    }
                                }
                                // found is set only after a successful scan. The warning paths and
                                // the exception path leave it unchanged.
                                scanState.found = true;
                                return;
                            }
                        }
                        config.logger.warn("View is not a RootForTest: " + view);
                    } catch (Throwable e) {
                        // Any failure during the scan is logged as a warning and not rethrown.
                        // Regions added before the failure stay in the list.
                        config.logger.warn("Session Replay findMaskableComposeWidgets (main thread) failed: " + e);
                    }
                    return;
                }
            case 24:
                PseudoSelectorManager.g((Map) this.first, (View) this.second, (PseudoSelectorManager) this.third, (View) this.fourth);
                return;
            case 25:
                {
                    RecordingSession recordingSession = (RecordingSession) this.first;
                    SurfaceHandle surfaceHandle = (SurfaceHandle) this.second;
                    RecordingRequest recordingRequest = (RecordingRequest) this.third;
                    OutputSurface outputSurface = (OutputSurface) this.fourth;
                    // A surface request that is already serviced goes straight to the warning
                    // below and never gets an encoder session.
                    if (!surfaceHandle.completion.future.isDone()) {
                        EncoderSession encoderSession = recordingSession.state.encoderSession;
                        int stateCode = StateUtils.stateCode(encoderSession.state);
                        // Only state codes 0 to 4 are handled. Any other code calls
                        // Checks.failWith with the state's name and the task ends.
                        if (stateCode != 0 && stateCode != 1 && stateCode != 2 && stateCode != 3 && stateCode != 4) {
                            Checks.failWith(StateNames.nameOf(encoderSession.state), " is not handled", "State ");
                            return;
                        }
                        // A session that already serves this surface is kept while the recording is active.
                        boolean alreadyConfigured = (stateCode == 1 || stateCode == 3)
                                && encoderSession.surfaceHandle == surfaceHandle && !recordingSession.state.isPaused();
                        // A new encoder session is built only when the current one is not already
                        // serving this surface in state 1 or 3 with recording not paused.
                        if (!alreadyConfigured) {
                            RecorderState recorderState = recordingSession.state;
                            EncoderSession newSession = new EncoderSession(recorderState.encoderFactory, recorderState.sequentialExecutor, recorderState.ioExecutor);
                            MediaSpec mediaSpec = (MediaSpec) RecorderState.unwrap(recordingSession.state.mediaSpecSource);
                            ColorRange colorRange = surfaceHandle.colorRange;
                            VideoSettings videoSettings = recordingRequest.videoSettings;
                            VideoSpec videoSpec = mediaSpec.videoSpec;
                            Size resolution = surfaceHandle.resolution;
                            Range frameRateRange = surfaceHandle.frameRateRange;
                            ProfileSpec profile = videoSettings.profile;
                            ConfigSupplier configSupplier;
                            // A profile in the video settings selects ProfileConfigSupplier.
                            // Without one, DefaultConfigSupplier builds the configuration from the
                            // spec, resolution, color range and frame-rate range alone.
                            if (profile != null) {
                                configSupplier = new ProfileConfigSupplier(videoSettings.encoderType, outputSurface, videoSpec, resolution, profile, colorRange, frameRateRange);
                            } else {
                                configSupplier = new DefaultConfigSupplier(videoSettings.encoderType, outputSurface, videoSpec, resolution, colorRange, frameRateRange);
                            }
                            EncoderConfig encoderConfig = (EncoderConfig) configSupplier.get();
                            boolean retainBuffer = recordingSession.state.retainBuffer;
                            // When the supplied config leaves its data space unspecified, the
                            // buffer is retained and MediaCodecDefaultDataSpaceQuirk is
                            // registered, the config is rebuilt with the STANDARD data space. All
                            // other fields are copied unchanged.
                            if (Intrinsics.areEqual(encoderConfig.dataSpace, DataSpaceInfo.UNSPECIFIED)) {
                                MediaCodecDefaultDataSpaceQuirk quirk = (MediaCodecDefaultDataSpaceQuirk) QuirkRegistry.quirks.get(MediaCodecDefaultDataSpaceQuirk.class);
                                if (retainBuffer && quirk != null) {
                                    DataSpaceInfo standard = DataSpaceInfo.STANDARD;
                                    ConfigBuilder builder = new ConfigBuilder(2);
                                    builder.mimeType = encoderConfig.mimeType;
                                    builder.profile = encoderConfig.profile;
                                    builder.inputTimebase = encoderConfig.inputTimebase;
                                    builder.resolution = encoderConfig.resolution;
                                    builder.colorFormat = encoderConfig.colorFormat;
                                    builder.dataSpace = encoderConfig.dataSpace;
                                    builder.frameRate = encoderConfig.frameRate;
                                    builder.captureFrameRate = encoderConfig.captureFrameRate;
                                    builder.iFrameInterval = encoderConfig.iFrameInterval;
                                    builder.bitrate = encoderConfig.bitrate;
                                    // This second assignment overrides the copied data space, so
                                    // the rebuilt config differs from the supplied one only in
                                    // data space.
                                    builder.dataSpace = standard;
                                    encoderConfig = builder.build();
                                }
                            }
                            // The chosen config is stored on the recorder state before configure
                            // starts, whether or not configure then succeeds.
                            recordingSession.state.encoderConfig = encoderConfig;
                            PendingResult configured;
                            // configure is valid only from state code 0. Any other state gives an
                            // already-failed result carrying an IllegalStateException, and the
                            // session fields are left unset.
                            if (StateUtils.stateCode(newSession.state) != 0) {
                                IllegalStateException e = new IllegalStateException("configure() shouldn't be called in "
                                        .concat(StateNames.nameOf(newSession.state)));
                                configured = new FailedResult(1, e);
                            } else {
                                // The session moves to state 2 and is bound to this surface before
                                // its futures exist, so the setup task sees the final surface.
                                newSession.state = 2;
                                newSession.surfaceHandle = surfaceHandle;
                                ContentQueryHelper.debug("VideoEncoderSession", "Create VideoEncoderSession: " + newSession);
                                // The released future is wired in both directions: the completer
                                // points at its future, and the session keeps both. If wiring
                                // throws, the future is failed at once.
                                FutureCompleter releasedCompleter = new FutureCompleter();
                                releasedCompleter.resolvable = new ResultSink();
                                CompleterFuture releasedFuture = new CompleterFuture(releasedCompleter);
                                releasedCompleter.future = releasedFuture;
                                releasedCompleter.tag = StateUtils.class;
                                try {
                                    newSession.releasedCompleter = releasedCompleter;
                                    releasedCompleter.tag = "ReleasedFuture " + newSession;
                                } catch (Exception e) {
                                    releasedFuture.fail(e);
                                }
                                newSession.releasedFuture = releasedFuture;
                                // The ready-to-release future follows the same pattern as the
                                // released one, under its own tag.
                                FutureCompleter readyCompleter = new FutureCompleter();
                                readyCompleter.resolvable = new ResultSink();
                                CompleterFuture readyFuture = new CompleterFuture(readyCompleter);
                                readyCompleter.future = readyFuture;
                                readyCompleter.tag = StateUtils.class;
                                try {
                                    newSession.readyCompleter = readyCompleter;
                                    readyCompleter.tag = "ReadyToReleaseFuture " + newSession;
                                } catch (Exception e) {
                                    readyFuture.fail(e);
                                }
                                newSession.readyFuture = readyFuture;
                                // Setup runs through CameraUtils.runSafely as a kind-22
                                // TaskHandle. A SessionCallback is attached on the session's
                                // executor, and the caller receives the propagated setup future.
                                CompleterFuture setupFuture = CameraUtils.runSafely(new TaskHandle(newSession, surfaceHandle, encoderConfig, 22));
                                BootState.addCallback(setupFuture, new SessionCallback(4, newSession), newSession.executor);
                                configured = BootState.propagate(setupFuture);
                            }
                            RecorderState currentState = recordingSession.state;
                            // The new session replaces the previous one on the recorder state
                            // before the configure result arrives. RecorderCallback then handles
                            // that result on the sequential executor.
                            currentState.encoderSession = newSession;
                            BootState.addCallback(configured, new RecorderCallback(recordingSession, newSession, recordingRequest, 5), currentState.sequentialExecutor);
                            return;
                        }
                    }
                    // The surface is logged and ignored, either because it is already serviced or
                    // because the current session already serves it.
                    ContentQueryHelper.warn("Recorder",
                            "Ignore the SurfaceRequest " + surfaceHandle + " isServiced: " + surfaceHandle.completion.future.isDone()
                            + " VideoEncoderSession: " + recordingSession.state.encoderSession
                            + " is already configured and the active recording does not need to be retained.");
                    return;
                }
            default:
                {
                    SurfaceProvider surfaceProvider = (SurfaceProvider) this.first;
                    Surface surface = (Surface) this.second;
                    CompleterFuture completerFuture = (CompleterFuture) this.third;
                    SurfaceHandle surfaceHandle = (SurfaceHandle) this.fourth;
                    ContentQueryHelper.debug("TextureViewImpl", "Safe to release surface.");
                    // Any pending cancelable is cancelled and cleared before the surface is
                    // released, so it cannot act on a surface that is already released.
                    TaskHandle cancelable = surfaceProvider.cancelable;
                    if (cancelable != null) {
                        cancelable.cancel();
                        surfaceProvider.cancelable = null;
                    }
                    surface.release();
                    // The provider's fields are cleared only if they still hold this future and
                    // this request. A newer future or request stored in the meantime is kept.
                    if (surfaceProvider.state == completerFuture) {
                        surfaceProvider.state = null;
                    }
                    if (surfaceProvider.request == surfaceHandle) {
                        surfaceProvider.request = null;
                    }
                    return;
                }
        }
    }
}
