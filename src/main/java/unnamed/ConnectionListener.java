/*
 * Watches one connection. As a controller listener it reports a disconnect of the current
 * connection. As a Runnable it runs when the configure command completes: if the connection is
 * still current, a failed result is reported, otherwise the done callback runs.
 */
package unnamed;

import java.util.concurrent.ExecutionException;

public final class ConnectionListener implements ControllerListener, Runnable {
    private final MediaControllerManager manager;
    private final ConnectionRequest state;
    private final boolean configure;
    private final ResultFuture task;
    private final ConfigurationDone done;

    public ConnectionListener(MediaControllerManager manager, PendingConnection state) {
        this(manager, state, false, null, null);
    }

    public ConnectionListener(MediaControllerManager manager, ConnectionRequest state, boolean configure, ResultFuture task, ConfigurationDone done) {
        this.manager = manager;
        this.state = state;
        this.configure = configure;
        this.task = task;
        this.done = done;
    }

    @Override
    public void onDisconnected(SessionController controller) {
        if (manager.connectionState == state) manager.reportError("Controller disconnected", null);
    }

    @Override
    public void run() {
        if (!configure || manager.connectionState != state) return;
        try {
            task.get();
        } catch (ExecutionException | InterruptedException | RuntimeException e) {
            manager.reportError("Controller configuration failed", e instanceof ExecutionException && e.getCause() instanceof Exception ? (Exception) e.getCause() : e);
            return;
        }
        done.invoke();
    }
}
