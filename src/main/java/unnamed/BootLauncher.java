/*
 * Starts the app's React host and waits for it off the main thread (TaskDispatchRunnable kind 2),
 * which hands the outcome to the callback.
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
        BackgroundTask task = ((ReactHostImpl) ((MainApplication) context).getReactHost()).start();
        new Thread(new TaskDispatchRunnable(task, callback, context, 2), "trackplayer-boot").start();
    }
}
