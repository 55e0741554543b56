/* Stand-in for Firebase messaging's RPC client: whether Play services are there, and its clients. */
package unnamed;

public class RpcClient {
    public boolean gmsCore;
    public Object metadata = new MessagingMetadata();
    public Object cloudClient = new CloudMessagingClient();
    public Object legacyRpc = new LegacyRpc();

    public boolean hasGmsCore() {
        return gmsCore;
    }
}
