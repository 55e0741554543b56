/* A deferred action or value, called with no arguments. */
package unnamed;

public interface Loader {
    Object invoke();
}
