/*
 * Wraps an ActionHandler and an ActionEvent as a Runnable, so that running it hands the stored
 * event to the stored handler.
 */
package unnamed;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final ActionHandler action;
    public final ActionEvent event;

    public ActionRunnable(ActionHandler action, ActionEvent event, int kind) {
        this.kind = kind;
        this.action = action;
        this.event = event;
    }

    @Override
    public final void run() {
        // Kind 0 and every other kind value end in the same handle(event) call.
        switch (this.kind) {
            case 0:
                this.action.handle(this.event);
                break;
            default:
                this.action.handle(this.event);
                break;
        }
    }
}
