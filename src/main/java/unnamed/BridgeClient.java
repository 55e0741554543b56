/* A React context that joins the broker (DispatchingThunk kind 5). */
package unnamed;

import com.facebook.react.bridge.ReactApplicationContext;

public final class BridgeClient {
    public final ReactApplicationContext context;

    public BridgeClient(ReactApplicationContext context) {
        this.context = context;
    }
}
