/* Another name of BaseContinuation (kotlin-stdlib's ContinuationImpl). */
package unnamed;

import kotlin.coroutines.Continuation;

public abstract class u62 extends BaseContinuation {
    public u62(Continuation completion) {
        super(completion);
    }
}
