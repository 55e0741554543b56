/* Stand-in for androidx concurrent's CallbackToFutureAdapter.Resolver: attaches work to a completer. */
package unnamed;

public interface CompleterResolver {
    Object attach(FutureCompleter completer) throws Exception;
}
