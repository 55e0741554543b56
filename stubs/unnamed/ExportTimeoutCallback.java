/* Stand-in for media3's export watchdog callback: when it fires, the export in progress fails with a timeout. */
package unnamed;

public class ExportTimeoutCallback {
    public final Transformer transformer;

    public ExportTimeoutCallback(int kind, Transformer transformer) {
        this.transformer = transformer;
    }

    public void run() {
        TransformerExportSession session = transformer.exportSession;
        if (session != null && session.transformerInternal != null) session.transformerInternal.fail(new java.util.concurrent.TimeoutException("Export timed out"));
    }
}
