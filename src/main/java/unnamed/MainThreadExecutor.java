/* The manager's main-thread executor: runs what it is given on the manager's handler. */
package unnamed;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    public final int kind;
    private final MediaControllerManager manager;

    public MainThreadExecutor(int kind, MediaControllerManager manager) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public void execute(Runnable command) {
        manager.handler.post(command);
    }
}
