/* The connection timeout: a connection still without a controller is reported as failed. */
package unnamed;

import java.util.concurrent.TimeoutException;

public final class ConnectionTimeoutTask implements Runnable {
    public final int kind;
    private final MediaControllerManager manager;

    public ConnectionTimeoutTask(int kind, MediaControllerManager manager) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public void run() {
        ConnectionRequest state = manager.connectionState;
        // Only the connection that is current when the timeout fires is checked; a null state, or
        // one that already has a controller, is left alone, so a timeout firing after a successful
        // connection does nothing.
        if (state != null && state.connectedController == null) {
            manager.reportError("Controller connection timed out", new TimeoutException("No controller after 10 s"));
        }
    }
}
