/* Stand-in for media3's muxer factory for an export: the muxer factory and the output path it writes. */
package unnamed;

public class ExportMuxerFactory {
    public final Object muxerFactory;
    public final boolean b;
    public final String outputPath;

    public ExportMuxerFactory(Object muxerFactory, boolean b, String outputPath, int kind, Object extra) {
        this.muxerFactory = muxerFactory;
        this.b = b;
        this.outputPath = outputPath;
    }
}
