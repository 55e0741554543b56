/* Stand-in for androidx concurrent's CallbackToFutureAdapter.Completer: settles its future. */
package unnamed;

public class FutureCompleter {
    public ResultSink resolvable;
    public CompleterFuture future;
    public Object tag;

    public boolean set(Object value) {
        return future.set(value);
    }

    public boolean setException(Throwable error) {
        return future.setException(error);
    }
}
