/* Marks a connection configured and starts draining its queued commands. */
package unnamed;

public final class ConfigurationDone implements Loader {
    private final ConnectionRequest state;
    private final MediaControllerManager manager;
    public final int kind;

    public ConfigurationDone(ConnectionRequest state, MediaControllerManager manager, int kind) {
        this.state = state;
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Both flags are set before drainQueue runs, so the drain reads the connection as
        // configured and no longer connecting.
        state.configured = true;
        manager.connecting = false;
        manager.drainQueue();
        // Returns null because this Loader has no result.
        return null;
    }
}
