/* Stand-in for a library future type (ListenableFuture) that library code awaits or chains. */
package unnamed;

public interface PendingResult extends ObservableFuture {
}
