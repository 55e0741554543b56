/* Stand-in for the Runnable that runs an e48 watchdog callback. */
package unnamed;

public class stb implements Runnable {
    private final e48 callback;

    public stb(int kind, e48 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.run();
    }
}
