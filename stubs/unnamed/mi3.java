/* Stand-in for the default edited-item mode (mi3.Q0). */
package unnamed;

public class mi3 {
    public static final mi3 Q0 = new mi3();
}
