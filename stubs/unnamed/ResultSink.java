/* Stand-in: a settable future TaskRunnable kinds 17 and 25 complete or fail. */
package unnamed;

public class ResultSink extends FutureBase {
}
