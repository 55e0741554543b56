/* The broker's name for its drain task: a MultiTaskRunnable of the given kind (6). */
package unnamed;

public class IndexedCallback extends MultiTaskRunnable {
    public IndexedCallback(int kind) {
        super(kind);
    }
}
