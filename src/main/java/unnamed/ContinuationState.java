/*
 * Suspension frame for SourceController.resolve, holding that method's locals (lists, entries,
 * index, count) between suspension points. invokeSuspend stores the resumed value and sets the
 * high bit of label, which marks the frame as resuming. It then calls resolve again with
 * placeholder arguments, so resolve continues from the saved fields rather than its parameters.
 */
package unnamed;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationState extends ContinuationImpl {
    public StateHolder holder;
    public List targetList;
    public SourceEntry targetEntry;
    public int index;
    public int count;
    public Object result;
    public int label;
    public List sourceList;
    public SourceEntry sourceEntry;
    public final SourceController owner;

    public ContinuationState(SourceController owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return owner.resolve(null, 0, null, this);
    }
}
