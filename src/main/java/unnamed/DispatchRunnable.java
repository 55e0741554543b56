/*
 * Bundles many small deferred actions into one Runnable. The constructor stores a case number and
 * a payload, and run() casts the payload to the type that case expects and performs one action on
 * it. The case number and payload type must agree where the task is created, because a mismatch
 * only shows up as a ClassCastException when the task runs. Any throwable, checked ones included,
 * leaves run() as the original object. Most cases are a single call; the text input case (6) and
 * the camera stream case (18) hold the real logic.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.norrivo.trackplayer.TrackPlayerModule;
import com.facebook.react.fabric.ViewTransitionSnapshotManager;
import com.facebook.react.fabric.mounting.SurfaceMountingManager;
import com.google.android.material.textfield.TextInputLayout;
import com.swmansion.reanimated.Utils;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.HashSet;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class DispatchRunnable implements Runnable
{
    /**
     * Selects the branch in run(). Values 0 to 20 each have their own case, and any other value
     * falls to the default, which expects a QueuedTask payload.
     */
    public final int caseId;
    /**
     * Never checked before the cast in run(), so its runtime type must be the one the chosen case
     * casts to.
     */
    public final Object payload;
    
    public DispatchRunnable(final int caseId, final Object payload) {
        this.caseId = caseId;
        this.payload = payload;
    }
    
    @Override
    public final void run() {
        // Catching Throwable lets the branches call methods that declare checked exceptions. The
        // same object is rethrown, so callers see the original type and not a wrapper.
        try {
            switch (this.caseId) {
                case 0: {
                    SurfaceMountingManager.b((SurfaceMountingManager)this.payload);
                    return;
                }
                case 1: {
                    final AbstractMap map = (EntryMap)((MapOwner)this.payload).entries;
                    // A null map means no entries were registered, so there is nothing to dispose.
                    if (map != null) {
                        for (final DisposableValue value : (Collection<DisposableValue>)map.values()) {
                            value.dispose();
                        }
                    }
                    return;
                }
                case 2: {
                    ((DeferredTask)this.payload).execute();
                    return;
                }
                case 3: {
                    final PendingCallback pendingCallback = (PendingCallback)this.payload;
                    // The flag is cleared before the callback runs, so the callback and anything
                    // it calls already see the request as not pending.
                    pendingCallback.pending = false;
                    ((Action)pendingCallback.callback).invoke();
                    return;
                }
                case 4: {
                    ((Updatable)this.payload).update();
                    return;
                }
                case 5: {
                    ((TextInputLayout)this.payload).u0.requestLayout();
                    return;
                }
                case 6: {
                    final TextInputSession session = (TextInputSession)this.payload;
                    final InputMethodAccess inputAccess = session.inputAccess;
                    // The stored runnable is cleared before any early return, so the session no
                    // longer refers to this run on either path.
                    session.scheduledRunnable = null;
                    final ObjectVector pendingCommands = session.pendingCommands;
                    final View view = session.view;
                    // If focus has moved to another text editor, the queued commands are dropped
                    // without showing, hiding or restarting input for this view.
                    if (!view.isFocused()) {
                        final View focus = view.getRootView().findFocus();
                        if (focus != null && focus.onCheckIsTextEditor()) {
                            pendingCommands.clear();
                            return;
                        }
                    }
                    // Collapse the queued commands into one visibility change and one restart decision.
                    final Object[] content = pendingCommands.content;
                    final int size = pendingCommands.size;
                    Boolean showKeyboard = null;
                    Object restart = null;
                    // Ordinals 0 and 1 set both the visibility and the restart decision. Ordinals
                    // 2 and 3 change only the visibility, and they are ignored after a 1 has set
                    // restart to FALSE. Example: queue [0, a non-ShowKeyboard command with ordinal
                    // 2] gives restart TRUE and showKeyboard false. Queue [1, 2] gives FALSE for
                    // both.
                    for (int i = 0; i < size; ++i) {
                        final TextInputCommand command = (TextInputCommand)content[i];
                        final int ordinal = command.ordinal();
                        if (ordinal == 0) {
                            showKeyboard = Boolean.TRUE;
                            restart = showKeyboard;
                        }
                        else if (ordinal == 1) {
                            showKeyboard = Boolean.FALSE;
                            restart = showKeyboard;
                        }
                        else if (ordinal == 2 || ordinal == 3) {
                            if (!Intrinsics.areEqual(restart, Boolean.FALSE)) {
                                showKeyboard = (command == TextInputCommand.ShowKeyboard);
                            }
                        }
                        else {
                            UnreachableGuard.noMatch();
                            return;
                        }
                    }
                    // The queue is cleared before acting, so a later run does not apply the same
                    // commands again.
                    pendingCommands.clear();
                    // A TRUE restart happens before the show or hide call, and a FALSE restart
                    // happens after it. When only ordinals 2 or 3 were queued, restart stays null
                    // and input is not restarted at all.
                    if (Intrinsics.areEqual(restart, Boolean.TRUE)) {
                        ((InputMethodManager)((Lazy)inputAccess.inputMethodManager).getValue()).restartInput((View)inputAccess.targetView);
                    }
                    if (showKeyboard != null) {
                        if (showKeyboard) {
                            ((KeyboardVisibility)((InsetsHolder)inputAccess.insetsHolder).controller).show();
                        }
                        else {
                            ((KeyboardVisibility)((InsetsHolder)inputAccess.insetsHolder).controller).hide();
                        }
                    }
                    if (Intrinsics.areEqual(restart, Boolean.FALSE)) {
                        ((InputMethodManager)((Lazy)inputAccess.inputMethodManager).getValue()).restartInput((View)inputAccess.targetView);
                    }
                    return;
                }
                case 7: {
                    final ExecutorService executorService = (ExecutorService)this.payload;
                    executorService.shutdownNow();
                    // shutdownNow interrupts the running tasks. The wait is bounded to one second
                    // and its boolean result is not read, so run() returns whether or not every
                    // task has stopped.
                    executorService.awaitTermination(1L, TimeUnit.SECONDS);
                    return;
                }
                case 8: {
                    TrackPlayerModule.clearCacheOf((TrackPlayerModule)this.payload);
                    return;
                }
                case 9: {
                    final PlaybackControl playback = (PlaybackControl)this.payload;
                    playback.pause();
                    return;
                }
                case 10: {
                    Utils.a((Runnable[])this.payload);
                    return;
                }
                case 11: {
                    ((PendingUpdate)this.payload).apply();
                    return;
                }
                case 12: {
                    ((CompletionHolder)this.payload).completer.complete(null);
                    return;
                }
                case 13: {
                    final VsyncListener listener = (VsyncListener)this.payload;
                    // The listener posts itself as the vsync callback on its own choreographer.
                    listener.choreographer.postVsyncCallback(listener);
                    return;
                }
                case 14: {
                    ((ViewAction)this.payload).invoke();
                    return;
                }
                case 15: {
                    ((ViewAction)this.payload).invoke();
                    return;
                }
                case 16: {
                    ((DeferredAction)this.payload).invoke();
                    return;
                }
                case 17: {
                    ViewTransitionSnapshotManager.b((ViewTransitionSnapshotManager)this.payload);
                    return;
                }
                case 18: {
                    final VirtualCamera camera = (VirtualCamera)this.payload;
                    // Several requests collapse into one. The first run clears the flag, so
                    // further runs do nothing until the flag is set again.
                    if (camera.pendingUpdate) {
                        camera.pendingUpdate = false;
                        final SharingControl control = camera.control;
                        control.getClass();
                        final SharedStream stream = (SharedStream)control.target;
                        ReflectionUtil.checkMainThread();
                        // Without an attached camera nothing is rebuilt, and the pending flag
                        // stays cleared.
                        if (stream.getCamera() != null) {
                            ContentQueryHelper.debug("StreamSharing", "StreamSharing.Control updateConfigAndOutput");
                            final String cameraId = stream.getCameraId();
                            String secondaryCameraId = null;
                            if (stream.getSecondaryCamera() != null) {
                                secondaryCameraId = stream.getSecondaryCamera().getCameraInfo().getId();
                            }
                            final SessionConfig config = stream.config;
                            final StreamSpecification streamSpec = stream.streamSpec;
                            // Throws NullPointerException before any outputs change if no stream
                            // specification exists.
                            Objects.requireNonNull(streamSpec);
                            stream.updateSessionOutputs(cameraId, secondaryCameraId, config, streamSpec, stream.secondaryStreamSpec);
                            stream.notifyReset();
                            final VirtualCamera virtualCamera = stream.virtualCamera;
                            virtualCamera.getClass();
                            ReflectionUtil.checkMainThread();
                            // The children are refreshed only after the outputs are rebuilt and
                            // the reset is sent, in that order.
                            for (final ChildUseCase child : (HashSet<ChildUseCase>)virtualCamera.children) {
                                virtualCamera.updateChild(child);
                            }
                        }
                    }
                    return;
                }
                case 19: {
                    final SampleMuxer muxer = (SampleMuxer)((TimeoutTask)this.payload).target;
                    final long maxDelayMs = muxer.maxDelayMs;
                    synchronized (TraceRegistry.class) {}
                    // The message embeds maxDelayMs, the delay that passed without any output
                    // sample.
                    final String message = TextConcat.concat(maxDelayMs, "Abort: no output sample written in the last ", " milliseconds. DebugTrace: \"Tracing disabled\"");
                    final IllegalStateException cause = new IllegalStateException(message);
                    final ExportError error = new ExportError("Muxer error", cause, 7002, 0);
                    final ExportSession session = muxer.session;
                    // The error goes to the session listener when a session exists, and otherwise
                    // to the muxer's error handler, so exactly one of them receives it.
                    if (session != null) {
                        final ErrorListener listener = session.listener;
                        listener.getClass();
                        listener.onError(error);
                    }
                    else {
                        muxer.errorHandler.reportError(new ErrorInfoBuilder().build(), error);
                    }
                    return;
                }
                case 20: {
                    final IntentTimeoutTask task = (IntentTimeoutTask)this.payload;
                    final StringBuilder sb = new StringBuilder("Service took too long to process intent: ");
                    sb.append(task.intent.getAction());
                    sb.append(" finishing.");
                    Log.w("FirebaseMessaging", sb.toString());
                    // Completing with null releases anything waiting on this completion once the
                    // warning has been logged.
                    task.completion.setResult(null);
                    return;
                }
                default: {
                    final QueuedTask task = (QueuedTask)this.payload;
                    ((TaskExecutor)task.executor).post(new TaskRunnable(4, task));
                    return;
                }
            }
        }
        catch (final Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    
    // Rethrows checked exceptions (such as from awaitTermination) unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // Because of erasure the cast to T is unchecked, so the throwable is thrown as it is and
        // the declared RuntimeException is never actually returned.
        throw (T)thrown;
    }
}
