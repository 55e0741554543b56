/* Stand-in for the default edited-item mode (mi3.Q0), and, under the same shrunk name, Compose's Alignment.Top (mi3.x0). */
package unnamed;

public class mi3 {
    public static final mi3 Q0 = new mi3();
    public static final pd x0 = TopAlignment.INSTANCE;
}
