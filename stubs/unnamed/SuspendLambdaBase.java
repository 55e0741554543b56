/*
 * The base of a compiled suspend lambda, as kotlin-stdlib's SuspendLambda is: a ContinuationImpl
 * with an arity. Declared raw here (SuspendLambda is a FunctionBase<Object>) because the lambdas
 * implement raw Function2.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.SuspendFunction;
import kotlin.jvm.internal.FunctionBase;

public abstract class SuspendLambdaBase extends ContinuationImpl implements FunctionBase, SuspendFunction, CoroutineContinuation {
    private final int arity;

    public SuspendLambdaBase(int arity, Continuation completion) {
        super(completion);
        this.arity = arity;
    }

    /* create under the frame type the merged lambdas use; each lambda overrides it. */
    public CoroutineContinuation create(Object value, CoroutineContinuation completion) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }

    @Override
    public int getArity() {
        return arity;
    }
}
