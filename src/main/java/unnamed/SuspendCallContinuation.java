/*
 * Continuation frame for owner.suspendCall. When resumed, it stores the result, sets the sign bit
 * of label and calls suspendCall again with itself. L$0 keeps a Function1 across the suspension.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendCallContinuation extends ContinuationImpl {

    public int label;
    public Function1 L$0;
    public Object result;
    public final SuspendCallOwner owner;

    public SuspendCallContinuation(SuspendCallOwner owner,
            Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumption, and the lower bits of label keep the state.
        this.label |= Integer.MIN_VALUE;
        return this.owner.suspendCall(null, this);
    }
}
