/* Stand-in for media3's library-info registry: b() registers the module, a is its lock. */
package unnamed;

public class rm2 {
    public static final Object a = new Object();

    public static void b() {
    }
}
