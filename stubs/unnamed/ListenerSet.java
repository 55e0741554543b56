/* Stand-in for media3's ListenerSet of Transformer listeners (a adds one). */
package unnamed;

public class ListenerSet {
    public final java.util.List<ExportListener> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();

    public void a(ExportListener listener) {
        listeners.add(listener);
    }
}
