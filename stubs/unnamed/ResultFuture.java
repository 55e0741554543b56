/*
 * Stand-in for Guava's SettableFuture as media3 uses it: set once with a value (set, complete) or a
 * failure (setException, fail); get() waits for it; listeners run on their executors once it is done.
 */
package unnamed;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public class ResultFuture extends CompletableFuture<Object> {
    public boolean set(Object value) {
        return complete(value);
    }

    public boolean setException(Throwable error) {
        return completeExceptionally(error);
    }

    public boolean fail(Throwable error) {
        return setException(error);
    }

    public void addListener(Runnable listener, Executor executor) {
        whenComplete((value, error) -> executor.execute(listener));
    }
}
