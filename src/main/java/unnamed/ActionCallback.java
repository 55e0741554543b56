/*
 * Declares a single no-argument completion callback, onComplete, returning nothing.
 */
package unnamed;

public interface ActionCallback {
    void onComplete();
}
