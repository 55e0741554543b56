/*
 * Pointer input node that feeds pointer events to suspended handler coroutines.
 * processPointerEvent records the uptime and the Initial-pass changes, and starts a reset job
 * lazily. It then dispatches to handlers waiting for that pass and keeps the changes as pending
 * unless every one is down. runPointerHandler registers a ScopeHandle and starts the handler.
 * dispatchChanges copies registered handles into activeHandlers and resumes those waiting for the
 * pass. onChangesConsumed replays pending presses as released, and detach or cancel completes the
 * reset job with an exception.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

public final class PointerInputNode extends BaseView
        implements ExpoContext, PointerDensity, PointerHandler {

    public ResetJob resetJob;
    public SampleWrapper pendingChanges;
    public Object key1;
    public Object key2;
    public Object[] keys;
    public PointerInputEventHandler pointerHandler;
    public SampleWrapper currentChanges;
    public final HandlerQueue pendingHandlers;
    /**
     * Same object as pendingHandlers, so synchronizing on it guards that queue.
     */
    public final HandlerQueue handlerLock;
    public final HandlerQueue activeHandlers;
    /**
     * Holds the timestamp last passed to processPointerEvent.
     */
    public long uptime;

    public PointerInputNode(Object key1, Object key2, Object[] keys, PointerInputEventHandler pointerHandler) {
        this.key1 = key1;
        this.key2 = key2;
        this.keys = keys;
        this.pointerHandler = pointerHandler;
        this.currentChanges = PointerInputs.EMPTY_DATA;
        this.pendingHandlers = new HandlerQueue(0, new ScopeHandle[16]);
        this.handlerLock = this.pendingHandlers;
        this.activeHandlers = new HandlerQueue(0, new ScopeHandle[16]);
        this.uptime = 0L;
    }

    @Override
    public final void onDetach() {
        cancelPendingJob();
    }

    @Override
    public final void onChangesConsumed() {
        // Acts only if some pending change is down; otherwise pendingChanges is left as it was.
        SampleWrapper sampleWrapper = this.pendingChanges;
        if (sampleWrapper != null) {
            List list = sampleWrapper.changes;
            int size = ((Collection) list).size();
            for (int i = 0; i < size; i++) {
                if (((TrackSample) list.get(i)).down) {
                    // Replay the pending changes as released pointers.
                    ArrayList arrayList = new ArrayList(list.size());
                    int size2 = ((Collection) list).size();
                    for (int i3 = 0; i3 < size2; i3++) {
                        TrackSample sample = (TrackSample) list.get(i3);
                        long id = sample.id;
                        long timestamp = sample.timestamp;
                        long sampleUptime = sample.uptime;
                        float pressure = sample.pressure;
                        boolean down = sample.down;
                        int toolType = sample.toolType;
                        // Each copy keeps the id, times, pressure and tool type, passes false
                        // where the down state goes, and carries the old down value.
                        arrayList.add(new TrackSample(id, sampleUptime, timestamp, false, pressure, sampleUptime, timestamp, down, down, toolType, 0L, 1.0f, 0L));
                    }
                    SampleWrapper sampleWrapper2 = new SampleWrapper(arrayList, null);
                    this.currentChanges = sampleWrapper2;
                    // Runs the three passes in normal event order and then clears pendingChanges,
                    // so the replay happens once.
                    dispatchChanges(sampleWrapper2, DispatcherType.Initial);
                    dispatchChanges(sampleWrapper2, DispatcherType.Main);
                    dispatchChanges(sampleWrapper2, DispatcherType.Final);
                    this.pendingChanges = null;
                    return;
                }
            }
        }
    }

    @Override
    public final void onCancel() {
        cancelPendingJob();
    }

    @Override
    public final float getTouchSlop() {
        return NodeCompat.requireOwner(this).owner.getTouchSlop();
    }

    @Override
    public final void onViewDetached() {
        cancelPendingJob();
    }

    public final Object runPointerHandler(Function2 function2, Continuation continuation) {
        // dispatchChanges later resumes this waiter with a SampleWrapper, and getResult returns
        // its result to the handler.
        CancellableWaiter cancellableContinuation = new CancellableWaiter(1, IntrinsicsKt.intercepted(continuation));
        cancellableContinuation.initCancellability();
        ScopeHandle scopeHandle = new ScopeHandle(this, cancellableContinuation);
        // Adding under the lock means a concurrent dispatch either copies this handle now or on
        // its next call.
        synchronized (this.handlerLock) {
            this.pendingHandlers.add(scopeHandle);
            Unit unit = Unit.INSTANCE;
            // The handler coroutine starts right away, still inside the lock, with scopeHandle as
            // both receiver and completion.
            new ResumeOnce(IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(function2, scopeHandle, scopeHandle)), IntrinsicsKt.getCOROUTINE_SUSPENDED()).resumeWith(unit);
        }
        cancellableContinuation.invokeOnCancellation(new CancelAction(10, scopeHandle));
        return cancellableContinuation.getResult();
    }

    public final void dispatchChanges(SampleWrapper sampleWrapper, DispatcherType dispatcherType) {
        synchronized (this.handlerLock) {
            HandlerQueue handlerQueue = this.activeHandlers;
            HandlerQueue handlerQueue2 = this.pendingHandlers;
            // pendingHandlers is not cleared here, so every dispatch copies all registered
            // handles.
            handlerQueue.addAll(handlerQueue.size, handlerQueue2);
        }
        try {
            int ordinal = dispatcherType.ordinal();
            // Ordinal 0 (Initial) and 2 (Final) resume forward, ordinal 1 (Main) resumes in
            // reverse, and any other value throws. With handles registered A, B, C, Initial
            // resumes A, B, C and Main resumes C, B, A.
            if (ordinal != 0) {
                if (ordinal == 1) {
                    // The main pass reaches the handlers in reverse order.
                    HandlerQueue handlerQueue4 = this.activeHandlers;
                    int i3 = handlerQueue4.size - 1;
                    Object[] items = handlerQueue4.items;
                    if (i3 < items.length) {
                        for (; i3 >= 0; i3--) {
                            ScopeHandle scopeHandle2 = (ScopeHandle) items[i3];
                            if (dispatcherType == scopeHandle2.type) {
                                CancellableWaiter c2 = scopeHandle2.continuation;
                                if (c2 != null) {
                                    // The field is nulled before resuming, so a handle is resumed
                                    // at most once per wait.
                                    scopeHandle2.continuation = null;
                                    c2.resumeWith(sampleWrapper);
                                }
                            }
                        }
                    }
                    return;
                }
                if (ordinal != 2) {
                    throw new UnknownStateException(0);
                }
            }
            HandlerQueue handlerQueue3 = this.activeHandlers;
            Object[] objectArr = handlerQueue3.items;
            int i = handlerQueue3.size;
            for (int i2 = 0; i2 < i; i2++) {
                ScopeHandle scopeHandle = (ScopeHandle) objectArr[i2];
                if (dispatcherType == scopeHandle.type) {
                    CancellableWaiter c = scopeHandle.continuation;
                    if (c != null) {
                        scopeHandle.continuation = null;
                        c.resumeWith(sampleWrapper);
                    }
                }
            }
        } finally {
            // activeHandlers is cleared even when a resumption throws, so the next dispatch
            // rebuilds it from pendingHandlers.
            this.activeHandlers.clear();
        }
    }

    /**
     * Completing the job with PointerCancellationException and dropping it lets the next event
     * launch a fresh one.
     */
    public final void cancelPendingJob() {
        Completer completer = this.resetJob;
        if (completer != null) {
            completer.completeExceptionally(new PointerCancellationException("Pointer input was reset"));
            this.resetJob = null;
        }
    }

    @Override
    public final float getDensity() {
        return NodeCompat.requireOwner(this).owner.getDensity();
    }

    @Override
    public final void processPointerEvent(SampleWrapper sampleWrapper, DispatcherType dispatcherType, long j) {
        this.uptime = j;
        if (dispatcherType == DispatcherType.Initial) {
            this.currentChanges = sampleWrapper;
        }
        if (this.resetJob == null) {
            // Launched UNDISPATCHED, so the job runs on the caller's thread until its first
            // suspension.
            this.resetJob = CoroutineLauncher.launch(getCoroutineScope(), null, StartMode.UNDISPATCHED, new ResetSuspendLambda(this, null, 6), 1);
        }
        dispatchChanges(sampleWrapper, dispatcherType);
        List list = sampleWrapper.changes;
        int size = ((Collection) list).size();
        // The changes stay pending unless every one of them reports isDown.
        SampleWrapper pending = sampleWrapper;
        int i = 0;
        while (true) {
            if (i >= size) {
                pending = null;
                break;
            }
            // Example: if the second of two changes is not down, the wrapper stays pending; if all
            // are down, pending becomes null.
            if (!SampleReader.isDown((TrackSample) list.get(i))) {
                break;
            }
            i++;
        }
        this.pendingChanges = pending;
    }
}
