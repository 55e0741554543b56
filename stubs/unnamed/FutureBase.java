/* Stand-in: the settable future (ResultFuture) as library code awaits and chains it (PendingResult). */
package unnamed;

public class FutureBase extends ResultFuture implements PendingResult {
}
