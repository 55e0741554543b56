/* Stand-in for Guava's ImmediateFailedFuture: a future that has already failed. */
package unnamed;

public class FailedResult extends FutureBase {
    public FailedResult(int kind, Throwable error) {
        fail(error);
    }
}
