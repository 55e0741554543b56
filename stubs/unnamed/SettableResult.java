/* Another name of ResultSink, the settable future behind a completer. */
package unnamed;

public class SettableResult extends ResultSink {
}
