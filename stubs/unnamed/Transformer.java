/* Stand-in for media3's Transformer: the builder's settings under the builder's letters, and the export
 * in progress (exportSession), its compositions (composition, exportComposition), output path and watchdog. */
package unnamed;

public class Transformer {
    public final Object a;
    public final Object b = new Object();
    public final TransformationRequest c;
    public final Object d;
    public final Object e;
    public final long f;
    public final Object g;
    public final ListenerSet h;
    public final Object i;
    public final Object j;
    public final Object k;
    public final Object l;
    public final android.os.Looper m;
    public final Object n;
    public final Object o;
    public final Object p;
    public TransformerExportSession exportSession;
    public SequenceBuilderFactory.Composition exportComposition;
    public SequenceBuilderFactory.Composition composition;
    public String outputPath;
    public ExportWatchdog watchdog;

    public Transformer(Object a, TransformationRequest c, Object d, Object e, long f, Object g, ListenerSet h, Object i,
            Object j, Object k, Object l, android.os.Looper m, Object n, Object o, Object p) {
        this.a = a;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
    }

    /** The log session id, none here. */
    public Object b() {
        return null;
    }
}
