/* Stand-in for an entry naming an edited item's mode (media3). */
package unnamed;

public class lgb {
    public final Object a;
    public final boolean b;

    public lgb(Object mode, boolean b) {
        a = mode;
        this.b = b;
    }
}
