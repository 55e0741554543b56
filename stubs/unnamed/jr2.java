/* Stand-in for media3's export session: the transformer's settings for one export (a..q), the output path
 * (s) and the internal task (t). */
package unnamed;

public class jr2 {
    public final Object a;
    public final SequenceBuilderFactory.Composition b;
    public final Object c;
    public final ListenerSet d;
    public final Object e;
    public final Object f;
    public final TransformationRequest g;
    public final long h;
    public final Object j;
    public final bx2 k;
    public final Object l;
    public final android.os.Looper m;
    public final Object n;
    public final Object o;
    public final boolean p;
    public final Object q;
    public final String s;
    public rjc t;

    public jr2(Object a, SequenceBuilderFactory.Composition b, Object c, ListenerSet d, Object e, Object f,
            TransformationRequest g, long h, Object j, bx2 k, Object l, android.os.Looper m, Object n, Object o,
            boolean p, Object q, String s) {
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
        this.s = s;
    }
}
