/* The name DispatchingThunk kind 5 posts under: a ReactContextTask for a BridgeClient's context. */
package unnamed;

public final class BrokerTask extends ReactContextTask {
    public BrokerTask(BridgeClient client, int kind) {
        super(client.context, kind);
    }
}
