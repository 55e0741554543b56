/*
 * Continuation that saves the value it is resumed with and then passes itself to
 * owner.continueWith.
 */
package unnamed;

public final class SuspendContinuation extends u62 {
    public Object result;
    public int state;
    public final SuspendOwner owner;

    public SuspendContinuation(SuspendOwner owner, u62 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of state and keeps the lower bits as they were.
        this.state |= Integer.MIN_VALUE;
        return owner.continueWith(this);
    }
}
