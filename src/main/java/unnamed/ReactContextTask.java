/* Kind 2: attaches a live React context to the broker and drains what waits for it. */
package unnamed;

import com.facebook.react.bridge.ReactApplicationContext;

public class ReactContextTask implements Runnable {
    public final ReactApplicationContext context;
    public final int kind;

    public ReactContextTask(ReactApplicationContext context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        PlaybackEventBroker.onBootRuntimeReady(context);
    }
}
