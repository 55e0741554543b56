/* Hands a boot's outcome to RuntimeBootHelper on the main thread, with the boot's id, attempt and reason. */
package unnamed;

import android.content.Context;

public final class BootResultCallback implements BootCallback {
    public final Context context;
    public final long bootId;
    public final int attempt;
    public final BootReason reason;

    public BootResultCallback(Context context, long bootId, int attempt, BootReason reason) {
        this.context = context;
        this.bootId = bootId;
        this.attempt = attempt;
        this.reason = reason;
    }

    @Override
    public void invoke(BootOutcome outcome) {
        RuntimeBootHelper.mainHandler.post(() -> RuntimeBootHelper.onBootFailed(context, bootId, attempt, reason, outcome));
    }
}
