/*
 * TEMPORARY stand-in, only until the first commit's CameraUtils.java joins the build: its
 * runSafely (CallbackToFutureAdapter.getFuture), which TaskRunnable kind 25 calls, and the SafeParcel
 * writers (a header of field id and size, then the payload) that FourStringParcelable calls.
 */
package unnamed;

public final class CameraUtils {
    public static int writeStart(android.os.Parcel parcel, int fieldId) {
        parcel.writeInt(fieldId | -65536);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void writeEnd(android.os.Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void writeString(android.os.Parcel parcel, int fieldId, String value) {
        if (value != null) {
            int start = writeStart(parcel, fieldId);
            parcel.writeString(value);
            writeEnd(parcel, start);
        }
    }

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
