/* Another name of FutureCompleter (androidx concurrent's CallbackToFutureAdapter.Completer). */
package unnamed;

public class CallbackCompleter extends FutureCompleter {
}
