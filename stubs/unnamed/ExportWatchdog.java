/* Stand-in for media3's export watchdog: its timeout, callback, scheduler and scheduled future. */
package unnamed;

public class ExportWatchdog {
    public final long timeoutMs;
    public final ExportTimeoutCallback callback;
    public final Object scheduler = java.util.concurrent.Executors.newSingleThreadScheduledExecutor();
    public java.util.concurrent.ScheduledFuture<?> scheduledFuture;

    public ExportWatchdog(long timeoutMs, ExportTimeoutCallback callback) {
        this.timeoutMs = timeoutMs;
        this.callback = callback;
    }
}
