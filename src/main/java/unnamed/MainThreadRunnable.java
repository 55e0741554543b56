/* Runs a Loader when the main thread takes it from its queue. */
package unnamed;

public final class MainThreadRunnable implements Runnable {
    public final Loader action;
    public final int kind;

    public MainThreadRunnable(Loader action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void run() {
        action.invoke();
    }
}
