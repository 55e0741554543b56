/* A no-argument callback with a result: what the broker runs on the main thread or when it drops an event. */
package unnamed;

import kotlin.jvm.functions.Function0;

public interface Loader extends Function0 {
    // A role with no invoke (the merged mapper) fails as a missing method would.
    @Override
    default Object invoke() {
        throw new AbstractMethodError("invoke");
    }
}
