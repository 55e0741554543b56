/*
 * TEMPORARY stand-in, only until the first commit's CameraUtils.java joins the build: its
 * runSafely (CallbackToFutureAdapter.getFuture), which TaskRunnable kind 25 calls, and toPx/toDp
 * (dp and px at the screen's density), which RoundedBorderDrawable calls as dpToPx/pxToDp.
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

    public static float toPx(float dp) {
        return Float.isNaN(dp) ? Float.NaN : android.util.TypedValue.applyDimension(1, dp, android.content.res.Resources.getSystem().getDisplayMetrics());
    }

    public static float toDp(float px) {
        return Float.isNaN(px) ? Float.NaN : px / android.content.res.Resources.getSystem().getDisplayMetrics().density;
    }
}
