/* Stand-in for a settable library future (AbstractFuture / SettableFuture): complete, fail, listen. */
package unnamed;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public class FutureBase extends CompletableFuture<Object> implements PendingResult {
    public void fail(Throwable error) {
        completeExceptionally(error);
    }

    public void setException(Throwable error) {
        completeExceptionally(error);
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        whenComplete((value, error) -> executor.execute(listener));
    }
}
