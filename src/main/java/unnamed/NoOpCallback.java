/*
 * Implements Listener with an empty onEvent, so delivered events have no effect.
 */
package unnamed;

public final class NoOpCallback implements Listener {
    @Override
    public final void onEvent() {
    }
}
