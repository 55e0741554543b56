/*
 * Holds the frame for a suspending call of CoroutineRunner: it stores the resumed value in result,
 * sets the sign bit of state, and re-enters CoroutineRunner.resume with itself.
 */
package unnamed;

public final class SuspendContinuation extends BaseContinuation {
    public CoroutineRunner coroutine;
    public ScopeHandle scope;
    public Object result;
    public int state;
    public final CoroutineRunner runner;

    public SuspendContinuation(CoroutineRunner coroutineRunner, BaseContinuation baseContinuation) {
        super(baseContinuation);
        this.runner = coroutineRunner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption
        this.state |= Integer.MIN_VALUE;
        return CoroutineRunner.resume(this.runner, this);
    }
}
