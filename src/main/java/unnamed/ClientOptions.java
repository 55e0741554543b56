/* Options of a BridgeClient's join; DispatchingThunk does not keep them. */
package unnamed;

public interface ClientOptions {
}
