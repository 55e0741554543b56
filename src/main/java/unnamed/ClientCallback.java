/* Callback of a BridgeClient's join; DispatchingThunk does not keep it. */
package unnamed;

public interface ClientCallback {
}
