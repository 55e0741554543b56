/* Stand-in for the Runnable that runs an ExportTimeoutCallback. */
package unnamed;

public class ExportTimeoutRunnable implements Runnable {
    private final ExportTimeoutCallback callback;

    public ExportTimeoutRunnable(int kind, ExportTimeoutCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.run();
    }
}
