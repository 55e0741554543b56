/*
 * Continuation frame for SecureStore.execute. L$0 and L$1 keep a string and SecureStoreOptions
 * across the suspension.
 */
package unnamed;

import expo.modules.securestore.SecureStoreOptions;

public final class SecureStoreContinuation extends BaseContinuation {

    public Object result;
    public int label;
    public String L$0;
    public SecureStoreOptions L$1;
    public final SecureStore owner;

    public SecureStoreContinuation(SecureStore owner, BaseContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // On resume, result is stored and label gets its sign bit. execute is then called again
        // with nulls, and this frame carries the state.
        return this.owner.execute(null, null, null, this);
    }
}
