/*
 * Runs one of thirty jobs chosen by an integer kind, using three untyped arguments whose cast
 * types depend on that kind. The jobs cover result delivery, floating action modes, React host
 * boot resolution, audio release and capture callbacks, camera session configuration, media
 * encoder stopping, event scheduling, emoji font loading, intent handling and messaging token
 * deletion. Callers build it with the generic constructor or a typed one that fixes the kind and
 * fills the slots in the order run reads them, then hand it to an executor or handler. The branch
 * depends only on the final kind field, so an instance always takes the same branch.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;

import androidx.camera.video.internal.compat.quirk.StopCodecAfterSurfaceRemovalCrashMediaServerQuirk;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.dialog.DialogModule;
import com.facebook.react.runtime.ReactHostImpl;
import com.google.firebase.messaging.FirebaseMessaging;
import com.preeternal.reactnativecookiemanager.CookieManagerModule;
import com.galvator.app.MainApplication;
import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.MoreExecutors;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Logger;

public final class TaskDispatchRunnable implements Runnable {
    /**
     * Picks the branch of run: each of 0 to 28 has its own case, and any other value takes the
     * default token deletion branch.
     */
    public final int kind;
    /**
     * Slots cast in run to the types of the chosen kind; for kind 24 the cause sits in arg0 rather
     * than last.
     */
    public final Object arg0, arg1, arg2;
    // Kind 14's schedule callback, told the outcome of scheduling.
    private ScheduleCallback scheduleCallback;

    /**
     * Generic constructor; it does not set scheduleCallback, which only the EventScheduler
     * constructor sets.
     */
    public TaskDispatchRunnable(Object arg0, Object arg1, Object arg2, int kind) {
        this.kind = kind;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        ReactApplicationContext reactContext;
        switch (this.kind) {
            case 0:
                Throwable error = (Throwable) this.arg0;
                ResultDispatcher dispatcher = (ResultDispatcher) this.arg1;
                List list = (List) this.arg2;
                // A non-null error wins and onResult is not called then; with no error the list is
                // passed on as is, null included.
                if (error != null) {
                    dispatcher.callback.onError(error);
                    return;
                } else {
                    dispatcher.callback.onResult(list);
                    return;
                }
            case 1:
                ActionModeHost host = (ActionModeHost) this.arg0;
                ActionModeDelegate delegate = (ActionModeDelegate) this.arg1;
                ActionModeSession session = (ActionModeSession) this.arg2;
                // Type 1 is ActionMode.TYPE_FLOATING; the result is stored on the host even when
                // null, and null means no mode was started, so the session is closed at once.
                host.actionMode = host.view.startActionMode(new ActionModeCallbackWrapper(delegate), 1);
                if (host.actionMode == null) {
                    session.close();
                    return;
                }
                return;
            case 2:
                BackgroundTask task = (BackgroundTask) this.arg0;
                BootCallback bootCallback = (BootCallback) this.arg1;
                Context context = (Context) this.arg2;
                BootCancelled bootCancelled = BootCancelled.INSTANCE;
                try {
                    // Blocks until the task completes; the outcome is then checked in a fixed
                    // order, cancellation before fault before success.
                    task.await();
                    if (task.isCancelled()) {
                        bootCallback.invoke(bootCancelled);
                        return;
                    } else if (task.isFaulted()) {
                        Exception failure = task.getError();
                        // A faulted task with no recorded error still reports a failure, using a
                        // fallback IllegalStateException.
                        if (failure == null) {
                            failure = new IllegalStateException("ReactHost.start() failed");
                        }
                        bootCallback.invoke(new BootFailure(failure));
                        return;
                    } else {
                        // A null context throws here and the outer catch reports it as a
                        // BootFailure.
                        context.getClass();
                        // Only an application object of the MainApplication class can supply a
                        // host; any other context, or a RuntimeException from getLazyHost,
                        // resolves to no host.
                        MainApplication mainApplication = context instanceof MainApplication ? (MainApplication) context : null;
                        ReactHostBase lazyHost;
                        if (mainApplication != null) {
                            try {
                                lazyHost = mainApplication.getLazyHost();
                            } catch (RuntimeException e) {
                                lazyHost = null;
                            }
                        } else {
                            lazyHost = null;
                        }
                        ReactContext reactContext2 = lazyHost != null ? ((ReactHostImpl) lazyHost).g() : null;
                        reactContext = reactContext2 instanceof ReactApplicationContext ? (ReactApplicationContext) reactContext2 : null;
                        ReactApplicationContext activeContext = null;
                        // The context is handed on only if it is a ReactApplicationContext with an
                        // active React instance; otherwise ContextResolution carries null, so a
                        // successful boot can still resolve to no context.
                        if (reactContext != null && reactContext.hasActiveReactInstance()) {
                            activeContext = reactContext;
                        }
                        bootCallback.invoke(new ContextResolution(activeContext));
                        return;
                    }
                } catch (InterruptedException e) {
                    // Restores the thread's interrupt status so code further up still sees it, and
                    // reports the interruption as a cancellation.
                    Thread.currentThread().interrupt();
                    bootCallback.invoke(bootCancelled);
                    return;
                } catch (Exception e) {
                    bootCallback.invoke(new BootFailure(e));
                    return;
                }
            case 3:
                AudioEventDispatcher audioDispatcher = (AudioEventDispatcher) this.arg0;
                TrackFormat trackFormat = (TrackFormat) this.arg1;
                DecoderReuseInfo decoderReuse = (DecoderReuseInfo) this.arg2;
                AudioEventListener audioListener = audioDispatcher.listener;
                EventStamp eventStamp = audioListener.player.analytics.currentEventStamp();
                // Sends analytics event 1009 under the stamp just taken, with a lambda carrying
                // the track format and decoder reuse info.
                audioListener.player.analytics.sendEvent(eventStamp, 1009, new AnalyticsEventLambda(eventStamp, trackFormat, decoderReuse, 1));
                return;
            case 4:
                AudioCapture capture = (AudioCapture) this.arg0;
                Executor executor = (Executor) this.arg1;
                AudioCaptureCallback captureCallback = (AudioCaptureCallback) this.arg2;
                // Registration happens only while the state ordinal is 0: ordinals 1 and 2 fail
                // with the message below, and any other ordinal returns without registering or
                // error.
                int stateOrdinal = EnumOrdinals.ordinal(capture.state);
                if (stateOrdinal != 0) {
                    if (stateOrdinal == 1 || stateOrdinal == 2) {
                        Checks.fail("The audio recording callback must be registered before the audio source is started.");
                        return;
                    }
                    return;
                }
                capture.callbackExecutor = executor;
                capture.callback = captureCallback;
                return;
            case 5:
                AudioTrack audioTrack = (AudioTrack) this.arg0;
                Handler handler = (Handler) this.arg1;
                AudioSinkListener sinkListener = (AudioSinkListener) this.arg2;
                try {
                    // The finally block runs whether or not flush or release throws, so the
                    // listener notice and the count decrement always happen.
                    audioTrack.flush();
                    audioTrack.release();
                    return;
                } finally {
                    // The listener notice is posted only while the handler's looper thread is
                    // alive, since a handler on a finished thread would not run it.
                    if (handler.getLooper().getThread().isAlive()) {
                        handler.post(new ListenerLambda(13, sinkListener));
                    }
                    synchronized (AudioTrackReleaser.releaseLock) {
                        // The shared pending count drops under releaseLock; at 0 the shared
                        // executor is shut down and cleared. Example: with two queued releases it
                        // stays running after the first and is shut after the second.
                        int remaining = AudioTrackReleaser.pendingReleaseCount - 1;
                        AudioTrackReleaser.pendingReleaseCount = remaining;
                        if (remaining == 0) {
                            AudioTrackReleaser.releaseExecutor.shutdown();
                            AudioTrackReleaser.releaseExecutor = null;
                        }
                    }
                }
            case 6:
                AudioSourceWrapper sourceWrapper = (AudioSourceWrapper) this.arg0;
                StreamCallback streamCallback = (StreamCallback) this.arg1;
                OrderedExecutor orderedExecutor = (OrderedExecutor) this.arg2;
                RecordingStream stream = sourceWrapper.stream;
                // The callback may only be set before the stream starts; checkNotReleased also
                // runs before any field is written.
                Guards.checkState("AudioStream can not be started when setCallback.", !stream.started.get());
                stream.checkNotReleased();
                stream.callback = streamCallback;
                stream.callbackExecutor = orderedExecutor;
                // Recording callbacks are wired only on API 29 and above; an existing one is
                // unregistered, then reused because the null check creates one only the first
                // time, and registered again with the new executor.
                if (Build.VERSION.SDK_INT >= 29) {
                    RecordingConfigCallback recordingCallback = stream.recordingCallback;
                    if (recordingCallback != null) {
                        AudioRecordCompat.unregisterRecordingCallback(stream.audioRecord, recordingCallback);
                    }
                    if (stream.recordingCallback == null) {
                        stream.recordingCallback = new RecordingConfigCallback(stream);
                    }
                    AudioRecordCompat.registerRecordingCallback(stream.audioRecord, orderedExecutor, stream.recordingCallback);
                    return;
                }
                return;
            case 7:
                CaptureProcessor processor = (CaptureProcessor) this.arg0;
                CaptureRequestInfo requestInfo = (CaptureRequestInfo) this.arg1;
                CapturedImage image = (CapturedImage) this.arg2;
                // The listener is read before processing; the finally block notifies it and closes
                // the image even if process throws, and that exception still leaves run.
                ProcessingListener processingListener = processor.listener;
                try {
                    processor.process(requestInfo, image);
                } finally {
                    processingListener.onProcessed(requestInfo, image);
                    image.close();
                }
                return;
            case 8:
                CaptureCallbackAdapter adapter = (CaptureCallbackAdapter) this.arg0;
                CaptureRequestTag requestTag = (CaptureRequestTag) this.arg1;
                CaptureResultData resultData = (CaptureResultData) this.arg2;
                // The raw request tag goes through CaptureResults.from before reaching the
                // adapter; kind 9 does the same for failures.
                adapter.onCaptureCompleted(CaptureResults.from(requestTag), resultData);
                return;
            case 9:
                CaptureCallbackAdapter failureAdapter = (CaptureCallbackAdapter) this.arg0;
                CaptureRequestTag failureTag = (CaptureRequestTag) this.arg1;
                CaptureFailureData failureData = (CaptureFailureData) this.arg2;
                failureAdapter.onCaptureFailed(CaptureResults.from(failureTag), failureData);
                return;
            case 10:
                CameraInfoBase cameraInfo = (CameraInfoImpl) this.arg0;
                CameraStateObserver stateObserver = (CameraStateObserver) this.arg1;
                String cameraId = (String) this.arg2;
                try {
                    cameraInfo.getCameraState().observe(stateObserver);
                    return;
                } catch (RuntimeException e) {
                    ContentQueryHelper.warn("CameraPresencePrvdr", "Failed to observe camera state for camera: ".concat(cameraId), e);
                    return;
                }
            case 11:
                StateOwner stateOwner = (StateOwner) this.arg0;
                PlaybackComponent component = (PlaybackComponent) this.arg1;
                StateUpdate stateUpdate = (StateUpdate) this.arg2;
                // The update is not applied here; a lambda holding owner and update is handed to
                // PlatformUtil.postOrRun with the component's handler.
                PlatformUtil.postOrRun(component.handler, new CallbackLambda(stateOwner, stateUpdate, 27));
                return;
            case 12:
                CookieManagerModule.k((CookieManagerModule) this.arg0, (URL) this.arg1, (Promise) this.arg2);
                return;
            case 13:
                CookieManagerModule.i((CookieManager) this.arg0, (Promise) this.arg1, this.arg2);
                return;
            case 14:
                EventScheduler eventScheduler = (EventScheduler) this.arg0;
                TransportTarget transportTarget = (TransportTarget) this.arg1;
                String backendName = transportTarget.backendName;
                TransportEvent event = (TransportEvent) this.arg2;
                eventScheduler.getClass();
                Logger logger = EventScheduler.logger;
                try {
                    // Backends are looked up by the target's name; a missing one is logged and
                    // reported as IllegalArgumentException with the same text, and nothing is
                    // scheduled.
                    TransportBackend backend = eventScheduler.scheduler.get(backendName);
                    if (backend == null) {
                        String format = String.format("Transport backend '%s' is not registered", backendName);
                        logger.warning(format);
                        scheduleCallback.onSchedule(new IllegalArgumentException(format));
                        return;
                    }
                    TransportEvent decorated = ((BackendImpl) backend).decorate(event);
                    // Success is reported with null once execute returns, which need not mean the
                    // submitted lambda has run yet.
                    eventScheduler.fallbackTaskRunner.execute(new SchedulerLambda(eventScheduler, transportTarget, decorated, 2));
                    scheduleCallback.onSchedule(null);
                    return;
                } catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                    scheduleCallback.onSchedule(e);
                    return;
                }
            case 15:
                ViewGroup viewGroup = (ViewGroup) this.arg0;
                View view = (View) this.arg1;
                TransitionOperation operation = (TransitionOperation) this.arg2;
                // Ends the view's transition in its group before telling the owner's listener the
                // operation is done.
                viewGroup.endViewTransition(view);
                ((OperationListener) operation.owner.listener).onOperationDone(operation);
                return;
            case 16:
                CaptureSessionOwner sessionOwner = (CaptureSessionOwner) this.arg0;
                SessionSettings settings = (SessionSettings) this.arg1;
                ResultCompleter completer = (ResultCompleter) this.arg2;
                try {
                    // Passes false, where kind 21 passes true; only a RuntimeException completes
                    // the completer exceptionally, and other throwables leave it unset and
                    // propagate.
                    sessionOwner.session.applyConfig(settings, false);
                    completer.set(null);
                    return;
                } catch (RuntimeException e) {
                    completer.setException(e);
                    return;
                }
            case 17:
                CaptureSessionOwner openOwner = (CaptureSessionOwner) this.arg0;
                Runnable whenOpen = (Runnable) this.arg1;
                Runnable whenClosed = (Runnable) this.arg2;
                // isOpen is read when the runnable runs, not when it was built, and exactly one of
                // the two runnables runs.
                if (openOwner.isOpen) {
                    whenOpen.run();
                    return;
                } else {
                    whenClosed.run();
                    return;
                }
            case 18:
                DialogModule.a((DialogHost) this.arg0, (Bundle) this.arg1, (Callback) this.arg2);
                return;
            case 19:
                MediaPeriodRef periodRef = (MediaPeriodRef) this.arg0;
                SessionEventListener sessionListener = (SessionEventListener) this.arg1;
                Exception sessionError = (Exception) this.arg2;
                // Forwards the error with the period's window index and period id.
                sessionListener.onSessionError(periodRef.windowIndex, periodRef.periodId, sessionError);
                return;
            case 20:
                MediaPeriodRef acquiredRef = (MediaPeriodRef) this.arg0;
                SessionEventListener acquiredListener = (SessionEventListener) this.arg1;
                SessionState sessionState = (SessionState) this.arg2;
                int windowIndex = acquiredRef.windowIndex;
                PeriodId periodId = acquiredRef.periodId;
                // The legacy no-argument callback fires before the one with window index, period
                // id and session state.
                acquiredListener.onSessionAcquiredLegacy();
                acquiredListener.onSessionAcquired(windowIndex, periodId, sessionState);
                return;
            case 21:
                SessionController controller = (SessionController) this.arg0;
                SessionSettings controllerSettings = (SessionSettings) this.arg1;
                ResultCompleter controllerCompleter = (ResultCompleter) this.arg2;
                try {
                    ConfigurableSession configurableSession = controller.session;
                    // After applying, the session and capture callback lists become empty
                    // immutable lists; if applyConfig throws, the lists stay as they were and the
                    // completer gets the exception.
                    configurableSession.applyConfig(controllerSettings, true);
                    configurableSession.sessionCallbacks = ImmutableList.of();
                    configurableSession.captureCallbacks = ImmutableList.of();
                    controllerCompleter.set(null);
                    return;
                } catch (RuntimeException e) {
                    controllerCompleter.setException(e);
                    return;
                }
            case 22:
                SessionController openController = (SessionController) this.arg0;
                Runnable whenControllerOpen = (Runnable) this.arg1;
                Runnable whenControllerClosed = (Runnable) this.arg2;
                // Same choice as kind 17, made on the controller's isOpen at run time.
                if (openController.isOpen) {
                    whenControllerOpen.run();
                    return;
                } else {
                    whenControllerClosed.run();
                    return;
                }
            case 23:
                EmojiLoaderTask loaderTask = (EmojiLoaderTask) this.arg0;
                LoadResultCallback resultCallback = (LoadResultCallback) this.arg1;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.arg2;
                try {
                    // A null provider config becomes a RuntimeException that the catch below
                    // treats like any other failure: it reports it and shuts down the pool.
                    FontProviderConfig config = FontProviders.create(loaderTask.context);
                    if (config != null) {
                        FontMetadataLoader fontLoader = (FontMetadataLoader) config.metadataLoader;
                        // The executor is assigned under the loader's own lock; on success the
                        // pool is not shut down here, and the load callback wraps both the result
                        // callback and the pool.
                        synchronized (fontLoader.lock) {
                            fontLoader.executor = threadPoolExecutor;
                        }
                        ((MetadataLoader) config.metadataLoader).load(new ExecutorLoadCallback(resultCallback, threadPoolExecutor));
                        return;
                    }
                    throw new RuntimeException("EmojiCompat font provider not available on this device.");
                } catch (Throwable e) {
                    resultCallback.onFailed(e);
                    threadPoolExecutor.shutdown();
                    return;
                }
            case 24:
                EncoderCallback encoderCallback = (EncoderCallback) this.arg1;
                String message = (String) this.arg2;
                Throwable cause = (Throwable) this.arg0;
                // Wraps message and cause into one EncodeException; the typed constructor stores
                // the cause in arg0.
                encoderCallback.onEncodeError(new EncodeException(message, cause));
                return;
            case 25:
                MediaEncoder encoder = (MediaEncoder) this.arg0;
                ArrayList returnedBuffers = (ArrayList) this.arg1;
                Runnable afterStop = (Runnable) this.arg2;
                // State 8 skips all codec work, but afterStop and the state handling below still
                // run.
                if (encoder.state != 8) {
                    if (!returnedBuffers.isEmpty()) {
                        ContentQueryHelper.debug(encoder.tag, "encoded data and input buffers are returned");
                    }
                    // The codec is stopped if the input is not a SurfaceInput, the source has
                    // already stopped, or the quirk is present; otherwise it is stopped or flushed
                    // by stopOnReset, and codecReset is set either way.
                    if (!(encoder.input instanceof SurfaceInput) || encoder.sourceStopped || QuirkRegistry.quirks.get(StopCodecAfterSurfaceRemovalCrashMediaServerQuirk.class) != null) {
                        ContentQueryHelper.debug(encoder.tag, "mMediaCodec.stop()");
                        encoder.mediaCodec.stop();
                    } else {
                        if (encoder.stopOnReset) {
                            ContentQueryHelper.debug(encoder.tag, "mMediaCodec.stop()");
                            encoder.mediaCodec.stop();
                        } else {
                            ContentQueryHelper.debug(encoder.tag, "mMediaCodec.flush()");
                            encoder.mediaCodec.flush();
                        }
                        encoder.codecReset = true;
                    }
                }
                afterStop.run();
                // State is read after afterStop runs, so changes it makes count. Example: state 6,
                // SurfaceInput, source running, no quirk, stopOnReset false: flush, codecReset
                // set, reset skipped, state 1, then notifyPaused(-1) and notifyStopped(-1). State
                // 7 releases and returns before setState.
                int encoderState = encoder.state;
                if (encoderState == 7) {
                    encoder.releaseInternal();
                    return;
                }
                if (!encoder.codecReset) {
                    encoder.reset();
                }
                encoder.setState(1);
                if (encoderState == 5 || encoderState == 6) {
                    encoder.notifyPaused(-1L);
                    if (encoderState == 6) {
                        encoder.notifyStopped(-1L);
                        return;
                    }
                    return;
                }
                return;
            case 26:
                StateObservable observable = (StateObservable) this.arg0;
                StateObserver observer = (StateObserver) this.arg1;
                Executor observerExecutor = (Executor) this.arg2;
                Map observers = observable.observers;
                // Null checks on observer and executor before storing; put replaces any executor
                // already held for the same observer.
                observer.getClass();
                observerExecutor.getClass();
                observers.put(observer, observerExecutor);
                // The new observer gets the current state at once on its own executor, without
                // waiting for a change.
                observerExecutor.execute(new NotifyLambda(observer, observable.currentState, 20));
                return;
            case 27:
                EncoderCallbackHolder callbackHolder = (EncoderCallbackHolder) this.arg0;
                Executor postExecutor = (Executor) this.arg1;
                EncoderCallback pendingCallback = (EncoderCallback) this.arg2;
                MediaEncoder heldEncoder = callbackHolder.encoder;
                // Nothing is posted in state 8; otherwise a null callback throws from
                // requireNonNull past the catch, and only a rejected post is logged and swallowed.
                if (heldEncoder.state != 8) {
                    try {
                        Objects.requireNonNull(pendingCallback);
                        postExecutor.execute(new EncoderLambda(pendingCallback, 1));
                        return;
                    } catch (RejectedExecutionException e) {
                        ContentQueryHelper.warn(heldEncoder.tag, "Unable to post to the supplied executor.", e);
                        return;
                    }
                }
                return;
            case 28:
                IntentHandlerService intentService = (IntentHandlerService) this.arg0;
                Intent intent = (Intent) this.arg1;
                TaskSource intentCompletion = (TaskSource) this.arg2;
                try {
                    intentService.handleIntent(intent);
                    return;
                } finally {
                    // The completion is set to null even when handleIntent throws; that exception
                    // still leaves run afterwards.
                    intentCompletion.setResult(null);
                }
            // Reached by every kind outside 0 to 28.
            default:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.arg0;
                TaskSource deleteCompletion = (TaskSource) this.arg1;
                TokenHolder tokenHolder = (TokenHolder) this.arg2;
                try {
                    RpcClient rpc = firebaseMessaging.d;
                    boolean hasGmsCore = rpc.hasGmsCore();
                    PendingTask pendingTask;
                    // From version 261200000 on, deletion goes through the cloud client.
                    if (hasGmsCore && ((MessagingMetadata) rpc.metadata).getVersionCode() >= 261200000) {
                        // A fresh executor runs both follow-up steps of the cloud chain; the other
                        // path sends a bundle with delete set to 1 through the legacy channel and
                        // maps the reply on the direct executor.
                        ExecutorService deleteExecutor = ExecutorFactory.create();
                        pendingTask = ((CloudMessagingClient) rpc.cloudClient).requestDeletion().thenTask(deleteExecutor, new DeletionStep(rpc, deleteExecutor, 0)).thenTask(deleteExecutor, new DeletionResult(rpc, 0));
                    } else {
                        LegacyRpc legacyRpc = (LegacyRpc) rpc.legacyRpc;
                        Bundle bundle = new Bundle();
                        bundle.putString("delete", "1");
                        pendingTask = legacyRpc.send(MessagingMetadata.senderIdOf((AppHandle) legacyRpc.app), bundle, hasGmsCore).then(MoreExecutors.directExecutor(), new ResponseLambda(6, legacyRpc));
                    }
                    // Blocks until deletion finishes; a failed task goes to the catch, so the
                    // local token removal, the completion and the j call happen only after a
                    // successful deletion.
                    TaskAwaiter.await(pendingTask);
                    FirebaseMessaging.e(firebaseMessaging.b).removeToken(firebaseMessaging.f(), MessagingMetadata.senderIdOf(firebaseMessaging.a));
                    deleteCompletion.setResult(null);
                    firebaseMessaging.j((String) tokenHolder.token, true);
                    return;
                } catch (Exception e) {
                    // Any exception from sending, waiting or local removal completes the task
                    // exceptionally instead of leaving it pending.
                    deleteCompletion.setException(e);
                    return;
                }
        }
    }

    /**
     * Fixes kind 16 with owner, settings and completer in the slots run casts; the
     * SessionController constructor does the same for kind 21.
     */
    public TaskDispatchRunnable(CaptureSessionOwner owner, SessionSettings settings, ResultCompleter completer) {
        this.kind = 16;
        this.arg0 = owner;
        this.arg1 = settings;
        this.arg2 = completer;
    }

    /**
     * The only constructor that sets scheduleCallback, which receives every kind 14 outcome; the
     * event goes in arg2 though it is passed last.
     */
    public TaskDispatchRunnable(EventScheduler scheduler, TransportTarget target, ScheduleCallback callback, TransportEvent event) {
        this.kind = 14;
        this.scheduleCallback = callback;
        this.arg0 = scheduler;
        this.arg1 = target;
        this.arg2 = event;
    }

    /**
     * The kind is passed in; run casts data as CaptureResultData for kind 8 and as
     * CaptureFailureData for kind 9, so data must match the kind.
     */
    public TaskDispatchRunnable(CaptureCallbackAdapter adapter, CaptureResults results, CaptureRequestTag tag, Object data, int kind) {
        this.kind = kind;
        this.arg0 = adapter;
        this.arg1 = tag;
        this.arg2 = data;
    }

    public TaskDispatchRunnable(SessionController controller, SessionSettings settings, ResultCompleter completer) {
        this.kind = 21;
        this.arg0 = controller;
        this.arg1 = settings;
        this.arg2 = completer;
    }

    /**
     * Sets kind 24 with the cause in arg0, the callback in arg1 and the message in arg2, the slots
     * run reads them from.
     */
    public TaskDispatchRunnable(EncoderCallback callback, int i, String message, Throwable cause) {
        this.kind = 24;
        this.arg1 = callback;
        this.arg2 = message;
        this.arg0 = cause;
    }
}
