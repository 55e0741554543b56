/* Adds one command to the manager's queue and drains the queue; runs on the main thread. */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class EnqueueAction implements Loader {
    private final MediaControllerManager manager;
    private final String name;
    private final boolean requiresFlush;
    private final Function1 action;

    public EnqueueAction(MediaControllerManager manager, String name, boolean requiresFlush, Function1 action) {
        this.manager = manager;
        this.name = name;
        this.requiresFlush = requiresFlush;
        this.action = action;
    }

    @Override
    public Object invoke() {
        manager.commandQueue.add(new QueuedCommand(name, requiresFlush, action));
        manager.drainQueue();
        return null;
    }
}
