/* Stand-in: the settable future TaskRunnable kinds 8 and 9 complete (complete(Object) from FutureBase). */
package unnamed;

public class ResultFuture extends FutureBase {
}
