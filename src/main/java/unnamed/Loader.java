/* A no-argument callback with a result: what the broker runs on the main thread or when it drops an event. */
package unnamed;

public interface Loader extends bp4 {
    // A role with no invoke (the merged mapper) fails as a missing method would.
    @Override
    default Object invoke() {
        throw new AbstractMethodError("invoke");
    }
}
