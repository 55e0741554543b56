/*
 * Continuation for ResumeOwner.resume: invokeSuspend stores the delivered result, sets the top bit
 * of suspendFlags and calls ResumeOwner.resume again with 0.0f and this continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
public final class ResumeContinuation extends ContinuationImpl {
    public final ResumeOwner owner;
    public int suspendFlags;
    public ContinuationState state;
    public Object suspendResult;

    public ResumeContinuation(ResumeOwner resumeOwner, Continuation baseContinuation) {
        super(baseContinuation);
        this.owner = resumeOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.suspendResult = obj;
        this.suspendFlags |= Integer.MIN_VALUE;
        ResumeOwner resumeOwner = this.owner;
        return ResumeOwner.resume(resumeOwner, 0.0f, this);
    }
}
