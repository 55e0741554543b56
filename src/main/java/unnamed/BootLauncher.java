/*
 * Starts the app's React host and waits for the start off the main thread (TaskDispatchRunnable
 * kind 2), which hands the outcome to the callback.
 */
package unnamed;

import android.content.Context;

import com.facebook.react.runtime.ReactHostImpl;
import com.galvator.app.MainApplication;

public final class BootLauncher {
    public final int kind;

    public BootLauncher(int kind) {
        this.kind = kind;
    }

    public void launch(Context context, BootResultCallback callback) {
        ReactHostImpl host = (ReactHostImpl) ((MainApplication) context).getReactHost();
        // The host's start, as a task the boot thread awaits.
        BackgroundTask task = new BackgroundTask();
        try {
            host.start();
            task.setResult();
        } catch (RuntimeException e) {
            task.setError(e);
        }
        new Thread(new TaskDispatchRunnable(task, callback, context, 2), "trackplayer-boot").start();
    }
}
