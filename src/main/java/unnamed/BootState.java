/*
 * A state of the track player's React boot (BootStateSentinels, StartingBootState,
 * RetryingBootState). Library code reaches its futures helpers under the same name: complete a
 * callback, send a pending intent, call a callback when a future is done, and hand a future on.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public class BootState {
    public static void completeWith(ResultCallback callback) {
        callback.onSuccess(null);
    }

    public static void addCallback(PendingResult future, ResultCallback callback, Executor executor) {
        future.addListener(() -> {
            try {
                callback.onSuccess(future.get());
            } catch (ExecutionException e) {
                callback.onFailure(e.getCause());
            } catch (Exception e) {
                callback.onFailure(e);
            }
        }, executor);
    }

    public static void send(android.app.PendingIntent intent) {
        try {
            intent.send();
        } catch (android.app.PendingIntent.CanceledException e) {
            android.util.Log.e("BootState", "send", e);
        }
    }

    public static PendingResult propagate(PendingResult future) {
        return future;
    }
}
