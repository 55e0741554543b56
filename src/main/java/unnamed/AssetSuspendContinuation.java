/*
 * Resumes a suspended asset call: it records the resumed value, flags the label, calls the asset's
 * H again with itself and wraps a non-suspended result, cast to String, in a TextResult.
 */
package unnamed;

import expo.modules.medialibrary.next.objects.asset.Asset;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class AssetSuspendContinuation extends BaseContinuation {
    public int label;
    public Object result;
    public final Asset asset;

    public AssetSuspendContinuation(Asset asset, BaseContinuation completion) {
        super(completion);
        this.asset = asset;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws AssetException {
        this.result = obj;
        // Setting the sign bit of label marks this continuation as being resumed.
        this.label |= Integer.MIN_VALUE;
        Object value = this.asset.H(this);
        if (value == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return value;
        }
        return new TextResult((String) value);
    }
}
