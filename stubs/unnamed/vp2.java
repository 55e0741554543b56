/* Stand-in for the default composition setting (vp2.M0). */
package unnamed;

public class vp2 {
    public static final vp2 M0 = new vp2();
}
