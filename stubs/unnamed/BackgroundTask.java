/* Stand-in for React Native's TaskInterface (what ReactHost.start() gives): done, failed or cancelled, awaited off the main thread. */
package unnamed;

import java.util.concurrent.CountDownLatch;

public class BackgroundTask {
    private final CountDownLatch done = new CountDownLatch(1);
    private volatile boolean cancelled;
    private volatile Exception error;

    public void setResult() {
        done.countDown();
    }

    public void setError(Exception error) {
        this.error = error;
        done.countDown();
    }

    public void setCancelled() {
        cancelled = true;
        done.countDown();
    }

    public void await() throws InterruptedException {
        done.await();
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isFaulted() {
        return error != null;
    }

    public Exception getError() {
        return error;
    }
}
