/* Stand-in for Guava's FutureCallback: told a future's value or failure; dispose drops what an owner holds (none here). */
package unnamed;

public interface ResultCallback {
    void onSuccess(Object value);

    // A role with no failure handling fails as a missing method would.
    default void onFailure(Throwable error) {
        throw new AbstractMethodError("onFailure");
    }

    default void dispose() {
    }
}
