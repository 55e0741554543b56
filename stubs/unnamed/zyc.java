/* Stand-in for a media3 static read when an export starts (zyc.a). */
package unnamed;

public class zyc {
    public static final Object a = new Object();
}
