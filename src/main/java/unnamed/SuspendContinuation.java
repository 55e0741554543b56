/*
 * Continuation that saves the value it is resumed with and then passes itself to
 * owner.continueWith, or, for a CoroutineRunner's frame, re-enters CoroutineRunner.resume with
 * itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public CoroutineRunner coroutine;
    public ScopeHandle scope;
    public Object result;
    public int state;
    public final SuspendOwner owner;
    public final CoroutineRunner runner;

    public SuspendContinuation(SuspendOwner owner, Continuation completion) {
        super(completion);
        this.owner = owner;
        this.runner = null;
    }

    public SuspendContinuation(CoroutineRunner coroutineRunner, Continuation baseContinuation) {
        super(baseContinuation);
        this.owner = null;
        this.runner = coroutineRunner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of state and keeps the lower bits as they were.
        this.state |= Integer.MIN_VALUE;
        if (owner == null) {
            return CoroutineRunner.resume(this.runner, this);
        }
        return owner.continueWith(this);
    }
}
