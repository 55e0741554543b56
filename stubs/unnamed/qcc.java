/* Stand-in for an entry of an edited item's list h (media3). */
package unnamed;

public class qcc {
    public final int a;

    public qcc(int a) {
        this.a = a;
    }
}
