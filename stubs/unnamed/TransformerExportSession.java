/* Stand-in for media3's export session: the transformer's settings for one export (a..q), the output path
 * and the internal task. */
package unnamed;

public class TransformerExportSession {
    public final Object a;
    public final SequenceBuilderFactory.Composition b;
    public final Object c;
    public final ListenerSet d;
    public final Object e;
    public final Object f;
    public final TransformationRequest g;
    public final long h;
    public final Object j;
    public final ExportProgressHolder k;
    public final Object l;
    public final android.os.Looper m;
    public final Object n;
    public final Object o;
    public final boolean p;
    public final Object q;
    public final String outputPath;
    public TransformerInternal transformerInternal;

    public TransformerExportSession(Object a, SequenceBuilderFactory.Composition b, Object c, ListenerSet d, Object e, Object f,
            TransformationRequest g, long h, Object j, ExportProgressHolder k, Object l, android.os.Looper m, Object n, Object o,
            boolean p, Object q, String outputPath) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
        this.outputPath = outputPath;
    }
}
