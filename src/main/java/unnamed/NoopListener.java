/*
 * Implements CallbackListener while declaring no members of its own.
 */
package unnamed;

public final class NoopListener implements CallbackListener {
}
