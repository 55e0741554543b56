/* Another name of BaseContinuation (kotlin-stdlib's ContinuationImpl). */
package unnamed;

import kotlin.coroutines.Continuation;

public abstract class ContinuationBase extends BaseContinuation {
    public ContinuationBase(Continuation completion) {
        super(completion);
    }
}
