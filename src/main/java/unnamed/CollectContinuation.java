/*
 * Continuation for TorchController.collect: invokeSuspend stores the delivered result, sets the
 * top bit of labelBits, and calls collect on the owner again with null, 0L, 0, null and this
 * continuation as arguments.
 */
package unnamed;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {
    public AutoCloseable closeable;
    public List collectedValues;
    public ResultCollector collector;
    public int count;
    public TorchController flow;
    public long index;
    public final TorchController owner;
    public Object result;
    public int labelBits;

    public CollectContinuation(TorchController torchController, Continuation baseContinuation) {
        super(baseContinuation);
        this.owner = torchController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        TorchController torchController = this.owner;
        return torchController.collect(null, 0L, 0, null, this);
    }
}
