/* Ends a boot that has not answered in time as cancelled. */
package unnamed;

import android.content.Context;

/**
 * Runs onBootFailed directly rather than posting to mainHandler as BootResultCallback does, so it
 * runs on whichever thread runs this Runnable, with the id, attempt and reason captured when it
 * was built.
 */
public final class BootTimeoutRunnable implements Runnable {
    public final Context context;
    public final long bootId;
    public final int attempt;
    public final BootReason reason;

    public BootTimeoutRunnable(Context context, long bootId, int attempt, BootReason reason) {
        this.context = context;
        this.bootId = bootId;
        this.attempt = attempt;
        this.reason = reason;
    }

    @Override
    public void run() {
        RuntimeBootHelper.onBootFailed(context, bootId, attempt, reason, BootCancelled.INSTANCE);
    }
}
