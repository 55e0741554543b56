/*
 * Saves a suspended call's state for CoroutineOwner. On resume it stores the result, sets label's
 * top bit and re-enters owner.handle with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
public final class OwnerContinuation extends ContinuationImpl {
  public final CoroutineOwner owner;

  public Object result;
  public int label;
  public PendingItem savedValue;
  public boolean savedFlag;

  public OwnerContinuation(
        CoroutineOwner owner,
        Continuation continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override public final Object invokeSuspend(Object $result) {
    this.result = $result;
    label |= Integer.MIN_VALUE;
    return owner.handle(null, this);
  }
}
