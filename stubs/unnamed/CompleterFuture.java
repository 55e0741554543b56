/* Stand-in for androidx concurrent's SafeFuture: the future a FutureCompleter settles. */
package unnamed;

public class CompleterFuture extends FutureBase {
    public final FutureCompleter completer;

    public CompleterFuture(FutureCompleter completer) {
        this.completer = completer;
    }
}
