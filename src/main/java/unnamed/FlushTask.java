/* Resumes draining after a flush, if the connection and controller are still the same. */
package unnamed;

/**
 * Resumes the manager's queue drain only when the connection state and controller it captured are
 * still current, clearing connecting first.
 */
public final class FlushTask implements Runnable {
    private final MediaControllerManager manager;
    private final ConnectionRequest state;
    private final MediaController controller;
    public final int kind;

    public FlushTask(MediaControllerManager manager, ConnectionRequest state, MediaController controller, int kind) {
        this.manager = manager;
        this.state = state;
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Compared by identity: if either object changed since this task was made, it returns and
        // leaves the manager's flags as they are.
        if (manager.connectionState != state || manager.controller != controller) return;
        manager.connecting = false;
        manager.drainQueue();
    }
}
