/* Stand-in for Guava's FutureCallback: told a future's value or failure. */
package unnamed;

public interface ResultCallback {
    void onSuccess(Object value);

    void onFailure(Throwable error);
}
