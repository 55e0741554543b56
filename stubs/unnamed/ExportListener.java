/* Stand-in for media3's Transformer.Listener: told when an export completes or fails. */
package unnamed;

public interface ExportListener {
    void onCompleted(Object composition, String outputPath);

    void onError(Object composition, String outputPath, Exception error);
}
