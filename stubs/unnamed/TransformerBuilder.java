/* Stand-in for media3's Transformer.Builder, with its defaults: the calling looper (m), no
 * timeout (f), no request (c), an empty listener set (h) and the muxer support table (l). */
package unnamed;

public class TransformerBuilder {
    public static final Object q = new Object();
    public final Object a;
    public String b;
    public TransformationRequest c;
    public Object d;
    public Object e;
    public long f = -9223372036854775807L;
    public Object g;
    public final ListenerSet h = new ListenerSet();
    public Object i;
    public Object j;
    public Object k;
    public final EncoderSupport l = new EncoderSupport();
    public final android.os.Looper m;
    public Object n;
    public Object o;
    public Object p;

    public TransformerBuilder(android.content.Context context) {
        a = context;
        android.os.Looper looper = android.os.Looper.myLooper();
        m = looper != null ? looper : android.os.Looper.getMainLooper();
    }
}
