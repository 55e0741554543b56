/* Stand-in: a settable future TaskRunnable kinds 17 and 25 complete or fail, and remote calls complete with setResult. */
package unnamed;

public class ResultSink extends FutureBase {
    public void setResult(Object value) {
        set(value);
    }
}
