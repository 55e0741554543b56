/* Stand-in for Guava's FutureCallback: told a future's value or failure; dispose drops what an owner holds (none here). */
package unnamed;

public interface ResultCallback {
    void onSuccess(Object value);

    void onFailure(Throwable error);

    default void dispose() {
    }
}
