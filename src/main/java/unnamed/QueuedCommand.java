/* A named controller command waiting in the manager's queue, and whether a flush must follow it. */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class QueuedCommand {
    public final String name;
    public final boolean requiresFlush;
    public final Function1 action;

    public QueuedCommand(String name, boolean requiresFlush, Function1 action) {
        this.name = name;
        this.requiresFlush = requiresFlush;
        this.action = action;
    }
}
