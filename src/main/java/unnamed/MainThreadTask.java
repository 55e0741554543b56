/* Hands the manager's current controller (or null) to an action, on the main thread. */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class MainThreadTask implements Runnable {
    private final Function1 action;
    private final MediaControllerManager manager;
    public final int kind;

    public MainThreadTask(Function1 action, MediaControllerManager manager, int kind) {
        this.action = action;
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void run() {
        action.invoke(manager.controller);
    }
}
