/* Stand-in for media3's muxer factory for an export: the output path it writes (c). */
package unnamed;

public class d78 {
    public final Object a;
    public final boolean b;
    public final String c;

    public d78(Object muxerFactory, boolean b, String outputPath, int kind, Object extra) {
        a = muxerFactory;
        this.b = b;
        c = outputPath;
    }
}
