/* Stand-in for media3's export watchdog callback: when it fires, the export in progress fails with a timeout. */
package unnamed;

public class e48 {
    public final Transformer a;

    public e48(int kind, Transformer transformer) {
        a = transformer;
    }

    public void run() {
        jr2 session = a.r;
        if (session != null && session.t != null) session.t.fail(new java.util.concurrent.TimeoutException("Export timed out"));
    }
}
