/* The boot helper's name for a Loader: an action RuntimeBootHelper runs on the main thread. */
package unnamed;

public interface ZeroArgAction extends Loader {
}
