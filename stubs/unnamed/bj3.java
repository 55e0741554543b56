/* Stand-in for media3's export watchdog: its timeout, scheduler (c) and scheduled future (d). */
package unnamed;

public class bj3 {
    public final long a;
    public final e48 b;
    public final Object c = java.util.concurrent.Executors.newSingleThreadScheduledExecutor();
    public java.util.concurrent.ScheduledFuture<?> d;

    public bj3(long timeoutMs, e48 callback) {
        a = timeoutMs;
        b = callback;
    }
}
