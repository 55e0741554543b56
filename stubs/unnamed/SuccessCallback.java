/* Stand-in: session replay's completion callback, ActionCallback under another name. */
package unnamed;

public interface SuccessCallback extends ActionCallback {
}
