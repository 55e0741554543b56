/* Runs the second boot attempt, if the boot is still waiting to be retried. */
package unnamed;

import android.content.Context;

public final class RetryRunnable implements Runnable {
    public final long bootId;
    public final Context context;

    public RetryRunnable(long bootId, Context context) {
        this.bootId = bootId;
        this.context = context;
    }

    @Override
    public void run() {
        BootState state = RuntimeBootHelper.bootState;
        if (state instanceof RetryingBootState && ((RetryingBootState) state).bootId == bootId) {
            RuntimeBootHelper.startBoot(context, 2);
        }
    }
}
