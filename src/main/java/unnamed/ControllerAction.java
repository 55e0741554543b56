/* Runs a queued-command action once the main thread has the current controller. */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ControllerAction implements Function1<Object, Unit> {
    private final MediaControllerManager manager;
    private final Loader action;
    public final int kind;

    public ControllerAction(MediaControllerManager manager, Loader action, int kind) {
        this.manager = manager;
        this.action = action;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object controller) {
        action.invoke();
        return Unit.INSTANCE;
    }
}
