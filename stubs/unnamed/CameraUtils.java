/*
 * TEMPORARY stand-in, only until the first commit's CameraUtils.java joins the build: its
 * runSafely (CallbackToFutureAdapter.getFuture), which TaskRunnable kind 25 calls.
 */
package unnamed;

public final class CameraUtils {
    public static CompleterFuture runSafely(CompleterResolver resolver) {
        FutureCompleter completer = new FutureCompleter();
        completer.resolvable = new ResultSink();
        CompleterFuture future = new CompleterFuture(completer);
        completer.future = future;
        completer.tag = resolver.getClass();
        try {
            Object tag = resolver.attach(completer);
            if (tag != null) {
                completer.tag = tag;
            }
        } catch (Exception e) {
            future.fail(e);
        }
        return future;
    }
}
